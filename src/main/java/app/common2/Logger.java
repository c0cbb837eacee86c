/*
 * Switchable wrapper over android.util.Log. debug and info write nothing until setEnabled(true) is
 * called, and both pass the tag and the message through formatMessage first.
 */
package app.common2;

import android.util.Log;

public class Logger
{
    public static boolean enabled = false;

    /**
     * 设置是否啟用App的log訊息，預設false，不啟用
     *
     */
    static public void setEnabled( boolean open )
    {
        enabled = open;
    }

    /**
     * 處理log啟用與否
     *
     */
    static public void debug( Object tag, Object msg )
    {
        if( !enabled )
            return;

        tag = formatMessage( tag );
        msg = formatMessage( msg );
        Log.d( String.valueOf(tag), String.valueOf(msg) );
    }

    /**
     * 處理log格式
     *
     */
    static public Object formatMessage( Object msgOrTag )
    {
        // null becomes [null], whitespace-only text becomes [""], and anything else becomes its
        // trimmed toString(), so "  hi " logs as hi.
        if( msgOrTag == null )
        {
            msgOrTag = "[null]";
        } else if( msgOrTag.toString().trim().length() == 0 )
        {
            msgOrTag = "[\"\"]";
        } else
        {
            msgOrTag = msgOrTag.toString().trim();
        }
        return msgOrTag;
    }

    /**
     * 處理log啟用與否
     *
     */
    static public void info( Object tag, Object msg )
    {
        if( !enabled )
            return;

        tag = formatMessage( tag );
        msg = formatMessage( msg );
        Log.i( String.valueOf(tag), String.valueOf(msg) );
    }

}

/*
 * Keeps the application Context and reads and writes strings in the default shared preferences.
 * getInstance creates the single instance on its first call.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    public static PrefsHelper instance;
    public static Context context;
    public static PrefsHelper getInstance(Context context) {

        if (instance == null)
            instance = new PrefsHelper(context);

        return instance;
    }

    public PrefsHelper(Context context)
    {
        // The context field is static, so every constructed instance overwrites the same
        // application context.
        this.context = context.getApplicationContext();
    }


    public final SharedPreferences getPreferences()
    {
      return   PreferenceManager.getDefaultSharedPreferences(context);
    }


    public boolean putString(String key,String value)
    {
       // commit writes synchronously and returns whether the write succeeded.
       return getPreferences().edit().putString(key,value).commit();
    }

    public String getString(String key)
    {
       // A missing key yields an empty string, not null.
       return getPreferences().getString(key,"");


    }

}

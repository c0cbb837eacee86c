/*
 * Shares one Gson instance through the nested GsonHolder and parses a streaming JSON reader into
 * any given Type with it.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class GsonUtils {


    public static class GsonHolder{
        public static Gson gson = new Gson();
        public static Gson getGson()
        {
            return  gson;
        }
    }

    public static Gson getGson()
    {
        return GsonHolder.getGson();
    }

    /**
     * The result is an unchecked generic, so a type mismatch only shows up when the caller uses
     * the value.
     */
    public static <T> T fromJson(JsonReader reader, Type typeOfT)  {
        return getGson().fromJson(reader, typeOfT);
    }




}

/*
 * Every call goes through getSp, which opens the private file "share_data" from
 * MyApplication.context, so none of these work before MyApplication.onCreate has set that context.
 * put chooses the Editor method from the runtime type of the value, and get chooses the getter
 * from the runtime type of the default. A reader must pass a default of the same type the writer
 * stored. The remaining methods are named wrappers over put, get and contains.
 */
package app.common2;

import android.content.Context;
import android.content.SharedPreferences;

import velmefen.education.base.MyApplication;

/**
 * Static access to the app's SharedPreferences file. A value is stored under the type of the
 * value given and read back under the type of the default given.
 */
public class SpUtils {

    public static final String FILE_NAME = "share_data";

    public static SharedPreferences getSp() {
        return MyApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its text, so a Double 2.5 becomes "2.5" and must be read
            // back with a String default. A null value goes to putString, which the
            // SharedPreferences docs define as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after put already sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = getSp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default makes a missing key read as null, and a default of any other type, such
        // as a Double, is turned into text first.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * True when the key is stored, even with an empty value.
     */
    public static boolean contains(String key) {
        return getSp().contains(key);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key, String defaultValue) {
        // The cast holds because a String or null default always reaches the getString branch of
        // get.
        return (String) get(key, defaultValue);
    }

    public static boolean hasKey(String key) {
        return contains(key);
    }

    public static void save(String key, String value) {
        put(key, value);
    }

    public static boolean isSaved(String key) {
        return contains(key);
    }
}

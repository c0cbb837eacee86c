package app.common2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name.
 */
public class VersionUtils {

    /**
     * versionName from the package info, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

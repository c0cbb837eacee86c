/*
 * Checks and requests runtime permissions for an Activity. hasPermission and hasAllPermissions
 * answer from the current grant state and turn any exception into false. requestPermissions passes
 * the given list through getDeniedPermissions and asks the system only for the permissions not yet
 * granted, so when everything is already granted no request is made.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    /**
     * Any exception from the check is printed and reported as not granted.
     */
    public static boolean hasPermission(Activity context, String permission){
        try{
            int selfPermission = ContextCompat.checkSelfPermission(context, permission);
            return selfPermission == PackageManager.PERMISSION_GRANTED;

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Stops at the first permission that is not granted. An empty array returns true. A null array
     * throws inside the try, so it returns false.
     */
    public static boolean hasAllPermissions(Activity context,String... permissions){

        try{
            for(int i = 0;i<permissions.length;i++)
            {
                int selfPermission = ContextCompat.checkSelfPermission(context, permissions[i]);
                if(selfPermission != PackageManager.PERMISSION_GRANTED) return false;
            }


        }catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 动态申请权限
     * @param context
     * @param requestCode
     * @param permissions 权限列表
     */
    @TargetApi(23)
    public static void requestPermissions(Activity context, int requestCode, String... permissions) {
        if(permissions == null || permissions.length == 0) {
            return;
        }
        // Only the denied subset is requested, and the user's answer comes back through the
        // Activity's permission-result callback tagged with requestCode.
        List<String> needApplyPermissions = getDeniedPermissions(context, Arrays.asList(permissions));
        if(needApplyPermissions != null && needApplyPermissions.size() > 0) {
            context.requestPermissions(needApplyPermissions.toArray(new String[needApplyPermissions.size()]), requestCode);
        }
    }

    /**
     * 获取权限列表中所有需要动态申请的权限
     * @param context
     * @param permissionsList
     * @return
     */
    @TargetApi(23)
    public static List<String> getDeniedPermissions(Activity context, List<String> permissionsList) {
        // Gives null, not an empty list, for null or empty input, which is why requestPermissions
        // checks for null.
        if (permissionsList == null || permissionsList.size() == 0) {
            return null;
        }
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissionsList) {
            try {
                // A permission whose check throws is printed and left out of the result, so it is
                // never requested.
                if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(perm);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        return needRequestPermissionList;

    }
}

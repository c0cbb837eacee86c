/*
 * Static helpers with no shared state. getNetworkType maps the active connection reported by
 * ConnectivityManager to -1, 0 or 1. The phone helpers check a number against a pattern and mask
 * its middle digits. hideKeyboard asks InputMethodManager to close the keyboard for a window of
 * the activity. The storage helpers measure the external storage root with StatFs and format the
 * bytes with Formatter. getNetworkState, isValidPhone and hideSoftInput only forward to
 * getNetworkType, isPhoneNumber and hideKeyboard.
 */
package app.common2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * Small helpers the screens share: network type, phone-number checks and display, the soft
 * keyboard and storage sizes.
 */
public class NetworkUtil {

    /**
     * -1 no network, 0 mobile data, 1 Wi-Fi.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as no network.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit: "13812345678" passes, "12812345678" fails on its
        // second digit, and a number written with a "+86" prefix or spaces fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * Hides the middle four digits of an 11-digit number, so 13812345678 shows as 138****5678.
     */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Any other length comes back unchanged, so a 10-digit number shows in full.
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Null-safe display text: null becomes "".
     */
    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view's window token is used, so the request still
        // targets this activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static String getAvailableSdSize(Context context) {
        StatFs stat = new StatFs(getSdPath(context).getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }

    public static String getTotalSdSize(Context context) {
        StatFs stat = new StatFs(getSdPath(context).getPath());
        return Formatter.formatFileSize(context, stat.getTotalBytes());
    }

    private static File getSdPath(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        // When the external root is null or missing, the internal files directory is used, and
        // both sizes then describe the storage that holds it.
        return dir != null && dir.exists() ? dir : context.getFilesDir();
    }
}

package common.utils.toast;

/**
 * Shows a short message through the hjq toast library.
 */
public class ToastUtils {

    public static void showToast(String text) {
        com.hjq.toast.ToastUtils.show(text);
    }

    public static void show(String text) {
        com.hjq.toast.ToastUtils.show(text);
    }
}

package app.common2;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import velmefen.education.base.MyApplication;

public class DensityUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context  上下文的对象
     * @param dipValue 要转的 dp 的值
     * @return 像素值，context为空时返回0
     */
    public static int dp2px(Context context, float dipValue) {
        // A null context returns 0 instead of throwing.
        if (context != null) {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds non-negative results to nearest. For example,
            // 13dp at density 2.75 is 35.75, which becomes 36.
            return (int) (dipValue * scale + 0.5F);
        } else {
            return 0;
        }
    }

    /**
     * Returns the width or the height of the screen in pixels (depending on a argument)
     *
     * @param which Dimension type indicator
     *              1 == screen width
     *              otherwise screen height
     * @return the width or the height of the screen in pixels (depending on a argument)
     */
    public static int getScreenSize(int which) {
        WindowManager windowManager = (WindowManager) MyApplication.context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return which == 1 ? MyApplication.context.getResources().getDisplayMetrics().widthPixels : MyApplication.context.getResources().getDisplayMetrics().heightPixels;
        } else {
            Point realSize = new Point();
            windowManager.getDefaultDisplay().getRealSize(realSize);
            return which == 1 ? realSize.x : realSize.y;
        }
    }
}

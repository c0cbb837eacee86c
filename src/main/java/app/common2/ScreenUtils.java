package app.common2;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import velmefen.education.base.MyApplication;

public class ScreenUtils {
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
            // getRealSize includes the system bars. The DisplayMetrics fallback may not, so the
            // two branches can return different values.
            windowManager.getDefaultDisplay().getRealSize(realSize);
            return which == 1 ? realSize.x : realSize.y;
        }
    }
}

package app.common2.display;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.WindowManager;

/**
 * Screen helpers for the player's touch gestures.
 */
public class DisplayUtils {

    /**
     * Width of the band along each screen edge where gestures are left to the system.
     */
    public static final int EDGE_DP = 40;

    public static boolean isEdgeTouch(Context context, MotionEvent e) {
        int edge = (int) (EDGE_DP * context.getResources().getDisplayMetrics().density + 0.5F);
        int width = getScreenWidth(context, true);
        int height = getScreenHeight(context, true);
        float x = e.getRawX();
        float y = e.getRawY();
        return x < edge || x > width - edge || y < edge || y > height - edge;
    }

    /**
     * Unwraps context until it reaches the Activity, or null if there is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * With real true this is the whole display, including any system bars; otherwise the usable
     * width.
     */
    public static int getScreenWidth(Context context, boolean real) {
        return real ? getRealSize(context).x : context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int getScreenHeight(Context context, boolean real) {
        return real ? getRealSize(context).y : context.getResources().getDisplayMetrics().heightPixels;
    }

    private static Point getRealSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            size.set(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        } else {
            wm.getDefaultDisplay().getRealSize(size);
        }
        return size;
    }
}

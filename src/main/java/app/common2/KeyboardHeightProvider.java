package app.common2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes an activity's content frame so it stays above the soft keyboard. The constructor
 * registers a global-layout listener on the content view. The first layout records the full
 * height. Every layout, the first included, then calls possiblyResizeChildOfContent. That method
 * compares the visible window height with the root view height and either shrinks the content
 * height or restores it. All state lives in the public fields, and this class never removes the
 * listener.
 */
public class KeyboardHeightProvider {

    public boolean initialLayout = true;
    public View contentView;
    public ViewGroup.LayoutParams layoutParams;
    public int usableHeightPrevious;
    public int fullHeight;
    public int statusBarHeight;

    public KeyboardHeightProvider(Activity activity) {
        // Must run after the activity has set its content view, because the content view is cast
        // to FrameLayout and used straight away.
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);

        //获取StatusBar的高度，这里用资源文件的方法获取。
        statusBarHeight = getStatusBarHeight(activity);

        contentView = content;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (initialLayout) {//首次布局时记录内容的完整高度
                            fullHeight = contentView.getHeight();
                            initialLayout = false;
                        }
                        possiblyResizeChildOfContent();
                    }
                });

        // These are the view's own layout params, so changing their height later resizes this same
        // view.
        layoutParams = contentView.getLayoutParams();
        //最底层的背景颜色，当layout变化后最底层的颜色（专指在软键盘的位置轻弹露出最底层）。
        contentView.setBackgroundColor(Color.WHITE);
    }

    /**
     * The instance is not stored; it stays reachable through the listener registered on the view
     * tree observer.
     */
    public static void create(Activity activity) {
        new KeyboardHeightProvider(activity);
    }

    /**
     * called when the layout of the child of the content changes
     * 当layout变化时候调用。
     */
    public final void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        //当弹出或收起时布局需要重新调整高度。
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;//键盘高度
            // Root 2000 px and visible 1200 px give a difference of 800, which is above 2000/4 =
            // 500, so the height becomes 1200 plus a status bar of, say, 60, which is 1260;
            // visible 1940 gives 60, so fullHeight is restored.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                layoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
            } else {
                // keyboard probably just became hidden
                layoutParams.height = fullHeight;
            }
            contentView.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }

    }

    /**
     * 计算当前窗口可视区域的高度。
     *
     * @return 可视区域的高度
     */
    public final int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);//返回当前窗口可视部分显示到显示器的矩形
        return (r.bottom - r.top);
    }

    /**
     * 得到StatusBar的高度
     *
     * @param context
     * @return StatusBar的高度
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; if it is not found the id
        // is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}

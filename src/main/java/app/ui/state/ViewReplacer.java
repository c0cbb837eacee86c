/*
 * Replaces a view in its parent at the same child index with the same layout params, and can put
 * the original back. The constructor records the parent, index and params once, so the view must
 * already be in its parent. If the view is not found among the children, index stays 0.
 */
package app.ui.state;

import android.view.View;
import android.view.ViewGroup;

public class ViewReplacer
        implements ViewSwapper
{
    public ViewGroup.LayoutParams layoutParams;
    public ViewGroup parent;
    public int index;
    public View view;

    public ViewReplacer(View view)
    {
        this.view = view;
        layoutParams = view.getLayoutParams();
        if (view.getParent() != null) {
            parent = ((ViewGroup)view.getParent());
        } else {
            parent = ((ViewGroup)view.getRootView());
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (view == parent.getChildAt(i))
            {
                index = i;
                break;
            }
        }
    }

    @Override
    public void restore()
    {
        replaceView(view);
    }

    @Override
    public void replaceView(View newView)
    {
        if (newView == null) {
            return;
        }
        // Does nothing when the slot already holds newView, so repeated calls do not rebuild the
        // slot.
        if (parent.getChildAt(index) != newView)
        {
            // A view can be added only after it is detached from any current parent.
            ViewGroup oldParent = (ViewGroup)newView.getParent();
            if (oldParent != null) {
                oldParent.removeView(newView);
            }
            parent.removeViewAt(index);
            parent.addView(newView, index, layoutParams);
        }
    }
}

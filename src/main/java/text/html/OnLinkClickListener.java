/*
 * Callback taking the clicked view, link target and tag, returning a boolean.
 */
package text.html;

import android.view.View;

public interface OnLinkClickListener {
    boolean onLinkClick(View widget, String href, String tag);
}

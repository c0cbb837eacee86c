/*
 * Binds BaseActivity's title-bar fields from a view tree and clears them again on unbind. Every
 * lookup is optional, so a layout without a given id leaves that field null instead of failing,
 * which is why BaseActivity null-checks these views.
 */
package velmefen.education.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velmefen.education.R;

/**
 * @Package velmefen.education.base
 * @Description: base-activity-view-binding
 */
public class BaseActivity_ViewBinding implements Unbinder {

    public BaseActivity target;


    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
        // findOptionalViewAsType returns null when the id is missing and fails only when it finds
        // a view of the wrong type.
        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_left_icon = Utils.findOptionalViewAsType(source, R.id.iv_left_icon, "field 'iv_left_icon'", ImageView.class);
        // BaseActivity 不持有该控件，只查找不赋值
        Utils.findOptionalViewAsType(source, R.id.tv_left_text, "field 'tv_left_text'", TextView.class);
        target.tv_right_text = Utils.findOptionalViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
        // Looked up only for the type check, because BaseActivity has no field for this view.
        Utils.findOptionalViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
        target.tool_bar = Utils.findOptionalViewAsType(source, R.id.tool_bar, "field 'tool_bar'", LinearLayout.class);
    }

    /**
     * Only the four fields set in the constructor are cleared. Because target is nulled on the
     * first call, a second unbind throws IllegalStateException.
     */
    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_left_icon = null;
        target.tv_right_text = null;
        target.tool_bar = null;
    }


}

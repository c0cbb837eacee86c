/*
 * Binding for BaseFragment that looks up the common title-bar ids without storing any of them,
 * since BaseFragment has no such fields. unbind only drops the target reference.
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
 * @Description: BaseFragment-ViewBinding
 */
public class BaseFragment_ViewBinding implements Unbinder {

    public BaseFragment target;


    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;
        // BaseFragment 不持有这些控件，只查找不赋值
        Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Each lookup is optional: a missing id yields null, and only a found view of the wrong
        // type fails.
        Utils.findOptionalViewAsType(source, R.id.iv_left_icon, "field 'iv_left_icon'", ImageView.class);
        Utils.findOptionalViewAsType(source, R.id.tv_left_text, "field 'tv_left_text'", TextView.class);
        Utils.findOptionalViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
        Utils.findOptionalViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
        Utils.findOptionalViewAsType(source, R.id.tool_bar, "field 'tool_bar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseFragment target = this.target;
        // A second unbind throws IllegalStateException, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }


}

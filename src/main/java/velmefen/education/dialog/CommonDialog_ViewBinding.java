/*
 * Binds CommonDialog's title and content views as required fields and routes taps on the cancel
 * and confirm views to its onClick through debouncing listeners. unbind nulls the two fields,
 * detaches both listeners and clears target, so a second unbind throws IllegalStateException.
 */
package velmefen.education.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;

public class CommonDialog_ViewBinding implements Unbinder {

    public CommonDialog target;

    public View cancelView;
    public View sureView;


    public CommonDialog_ViewBinding(CommonDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks the id or if the view is
        // not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        // 对话框不持有按钮控件，只做类型检查
        Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        // Kept so that unbind can remove the listener later.
        cancelView = view;
        // Each click is forwarded to target.onClick, which tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
        Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_content = null;
        // Detaching the listeners stops the views from holding the dialog through the anonymous
        // listener classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;

    }
}

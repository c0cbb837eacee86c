/*
 * Binds AgreementDialog's content view and routes taps on the cancel and confirm views to its
 * onClick through debouncing listeners. All lookups are required, so a layout missing any of the
 * four ids makes binding fail. The two clickable views are kept so that unbind can detach their
 * listeners.
 */
package velmefen.education.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;

public class AgreementDialog_ViewBinding implements Unbinder {

    public AgreementDialog target;

    public View cancelView;
    public View sureView;


    public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
        this.target = target;

        // 对话框不持有标题和按钮控件，只做必需控件的查找与类型检查
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        // castView only checks the type; the result is discarded because the dialog has no field
        // for this view.
        Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener suppresses a rapid second click, so a double tap does not reach
        // onClick twice.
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
        AgreementDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // listener classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}

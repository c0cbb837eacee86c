/*
 * Binds PayActivity's two check boxes and two text views by id. It attaches debouncing listeners
 * to the alipay row, the wechect row and the pay button, all forwarding to target.onClick. Only
 * the click views are kept in fields here, because unbind clears the target's fields but must
 * still reach these views to detach their listeners. unbind throws if called a second time.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * unbind clears this first, which makes a second call throw.
     */
    public PayActivity target;
    public View viewLlAlipay;
    public View viewLlWechect;
    public View viewTvPay;

    public PayActivity_ViewBinding(PayActivity target, View source) {
        super(target, source);
        this.target = target;

        target.cb_wechect = Utils.findRequiredViewAsType(source, R.id.cb_wechect, "field 'cb_wechect'", CheckBox.class);
        target.cb_alipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        // ll_alipay and ll_wechect exist only as click targets, so they are looked up with
        // findRequiredView and never stored on the activity.
        View ll_alipay = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
        this.viewLlAlipay = ll_alipay;
        ll_alipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View ll_wechect = Utils.findRequiredView(source, R.id.ll_wechect, "method 'onClick'");
        this.viewLlWechect = ll_wechect;
        ll_wechect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The pay button goes to the same onClick as the rows, and the activity tells them apart
        // by view id.
        View tv_pay = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        this.viewTvPay = tv_pay;
        tv_pay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cb_wechect = null;
        target.cb_alipay = null;
        target.tv_price = null;
        target.tv_class_name = null;
        // Detaching each listener drops its captured reference to the activity.
        viewLlAlipay.setOnClickListener(null);
        viewLlAlipay = null;
        viewLlWechect.setOnClickListener(null);
        viewLlWechect = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;

        super.unbind();
    }
}

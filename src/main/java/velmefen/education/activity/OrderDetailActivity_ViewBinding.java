/*
 * Connects OrderDetailActivity's layout to its fields and its click handler. The constructor looks
 * up each required view by id in source and stores it on the target. It also attaches debouncing
 * listeners to the express and chat views, which forward to target.onClick. unbind reverses this
 * by nulling the target's view fields and detaching both listeners. unbind can run only once,
 * because it clears target first.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

/**
 * 订单详情
 */
public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields, and null after unbind.
     */
    public OrderDetailActivity target;
    /**
     * Kept apart from target.tv_express so the listener can still be removed after unbind has
     * nulled that field.
     */
    public View viewTvExpress;
    /**
     * tv_chat has no field on the activity, so this is the only reference unbind has to it.
     */
    public View viewTvChat;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is absent or the view
        // has the wrong type, so a layout missing any of these views stops binding.
        target.iv_header_user = Utils.findRequiredViewAsType(source, R.id.iv_header_user, "field 'iv_header_user'", ImageView.class);
        target.tv_name_user = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'tv_name_user'", TextView.class);
        target.tv_phone_user = Utils.findRequiredViewAsType(source, R.id.tv_phone_user, "field 'tv_phone_user'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.tv_name_class = Utils.findRequiredViewAsType(source, R.id.tv_name_class, "field 'tv_name_class'", TextView.class);
        target.tv_detail_class = Utils.findRequiredViewAsType(source, R.id.tv_detail_class, "field 'tv_detail_class'", TextView.class);
        target.tv_price_class = Utils.findRequiredViewAsType(source, R.id.tv_price_class, "field 'tv_price_class'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_creat_time = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tv_creat_time'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.tv_actually_pay = Utils.findRequiredViewAsType(source, R.id.tv_actually_pay, "field 'tv_actually_pay'", TextView.class);
        // tv_express is both a field and a click target. It is looked up once as a plain View,
        // cast for the field, and reused for the listener.
        View tv_express = Utils.findRequiredView(source, R.id.tv_express, "field 'tv_express' and method 'onClick'");
        target.tv_express = Utils.castView(tv_express, R.id.tv_express, "field 'tv_express'", TextView.class);
        this.viewTvExpress = tv_express;
        // DebouncingOnClickListener drops taps that arrive before the previous one is handled, so
        // a quick double tap does not start two screens.
        tv_express.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View tv_chat = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
        this.viewTvChat = tv_chat;
        tv_chat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_header_user = null;
        target.tv_name_user = null;
        target.tv_phone_user = null;
        target.tv_address = null;
        target.iv_cover = null;
        target.tv_name_class = null;
        target.tv_detail_class = null;
        target.tv_price_class = null;
        target.tv_order_number = null;
        target.tv_creat_time = null;
        target.tv_pay_time = null;
        target.tv_actually_pay = null;
        target.tv_express = null;
        // The anonymous listeners capture the target, so removing them stops the views from
        // holding the activity.
        viewTvExpress.setOnClickListener(null);
        viewTvExpress = null;
        viewTvChat.setOnClickListener(null);
        viewTvChat = null;

        // Parent cleanup runs last, after this class has cleared its own fields.
        super.unbind();
    }
}

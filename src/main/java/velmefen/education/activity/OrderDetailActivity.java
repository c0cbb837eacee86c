/*
 * Shows one order that arrives as JSON. onCreate sets the layout and calls bindOrderData, which
 * parses the intent extra into the order field and fills the user, address, course and time views
 * from it. The binding class assigns the view fields and sends clicks on the chat and express
 * views to onClick. onClick reads the same order field to choose between a toast and the logistics
 * screen. If parsing gives null, order stays null and the express branch does nothing.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;
import app.common2.NetworkUtil;
import app.common2.TimeUtil;
import app.common2.UserManager;

import com.hjq.toast.ToastUtils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.UsersOrdersBean;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_header_user)
    public ImageView iv_header_user;
    @BindView(R.id.tv_name_user)
    public TextView tv_name_user;
    @BindView(R.id.tv_phone_user)
    public TextView tv_phone_user;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.tv_name_class)
    public TextView tv_name_class;
    @BindView(R.id.tv_detail_class)
    public TextView tv_detail_class;
    @BindView(R.id.tv_price_class)
    public TextView tv_price_class;
    @BindView(R.id.tv_order_number)
    public TextView tv_order_number;
    @BindView(R.id.tv_creat_time)
    public TextView tv_creat_time;
    @BindView(R.id.tv_pay_time)
    public TextView tv_pay_time;
    @BindView(R.id.tv_actually_pay)
    public TextView tv_actually_pay;
    @BindView(R.id.tv_express)
    public TextView tv_express;
    /**
     * Parsed order. bindOrderData sets it and onClick reads it again, so it must outlive the
     * binding step.
     */
    public UsersOrdersBean order;

    /**
     * The order JSON travels under the key coursespricesBean, the same key bindOrderData reads, so
     * the two must change together.
     */
    public static Intent createIntent(Context mContext, String orderJson) {
        return new Intent(mContext, OrderDetailActivity.class)
                .putExtra("coursespricesBean", orderJson);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout first, because bindOrderData writes into the bound view fields.
        setContentView(R.layout.activity_order_detail);
        resetStatusBar();
        setTitleText("订单详情");
        bindOrderData();

    }

    public final void bindOrderData() {
        String orderBeanGson = getIntent().getStringExtra("coursespricesBean");
        Gson gson = new Gson();
        // A missing extra makes Gson return null, and the check below handles that.
        order = gson.fromJson(orderBeanGson, new TypeToken<UsersOrdersBean>() {}.getType());
        // With no user object nothing is bound and every view keeps its layout default, but order
        // itself stays set for onClick.
        if (order == null || order.users_id == null) {
            return;
        }
        //用户信息
        ImageLoadUtils.loadPlaceholderImage(iv_header_user, UserManager.getInstance().getHeadImageUrl());
        // The name falls back to an empty string rather than leaving the layout text.
        tv_name_user.setText(TextUtils.isEmpty(order.users_id.username) ? "" : order.users_id.username);
        if (!TextUtils.isEmpty(order.users_id.phonenumber)) {
            tv_phone_user.setText(NetworkUtil.formatText(order.users_id.phonenumber));
        }

        if (order.addresses_id != null) {
            // Address parts are joined with single spaces before formatting, so province A, city
            // B, area C and other D give "A B C D".
            tv_address.setText(NetworkUtil.formatText(order.addresses_id.province + " " + order.addresses_id.city + " " + order.addresses_id.area + " " + order.addresses_id.other));
        }
        if (order.courseprices_id != null) {
            // The cover is loaded centre-cropped, and its 12 dp value is converted to pixels for
            // this screen's density.
            ImageLoadUtils.loadCenterCroppedImage(activity, iv_cover, order.courseprices_id.cover, DensityUtils.dp2px(activity, 12.0F));
            tv_name_class.setText(order.courseprices_id.name);
            tv_detail_class.setText("总课时约:" + order.courseprices_id.count + "课时   总时长约:" + order.courseprices_id.timelength
                    + "小时");
            // The list price shows originalprice and the actual-pay view shows payamount, and both
            // are set only when the course object exists.
            tv_price_class.setText("￥" + order.courseprices_id.originalprice);
            tv_actually_pay.setText("￥" + order.payamount);
        }
        tv_order_number.setText(!TextUtils.isEmpty(order._id) ? "订单编号:" + order._id : "订单编号:");
        // The string is parsed as a long and divided by 1000 before TimeUtil formats it, so
        // "1700000000000" becomes 1700000000. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        tv_creat_time.setText(!TextUtils.isEmpty(order.ordertime) ? "创建时间:" + TimeUtil.formatTimestamp(Long.parseLong(order.ordertime) / 1000) : "创建时间:");
        tv_pay_time.setText(!TextUtils.isEmpty(order.paytime) ? "付款时间:" + TimeUtil.formatTimestamp(Long.parseLong(order.paytime) / 1000) : "付款时间:");
        // A null express shows the not-shipped label. Any non-null value, even an empty one, shows
        // the view-logistics label.
        tv_express.setText(order.express == null ? "暂未发货" : "查看物流");
    }

    @OnClick({R.id.tv_chat,R.id.tv_express})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_chat:
                // Opens the chat page in WebActivity, using the stored presale URL when there is
                // one and the fixed chat address otherwise.
                startActivity(WebActivity.createIntent(activity,
                        TextUtils.isEmpty(UserManager.getInstance().getPresale()) ?
                                "https://chat.example/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn" : UserManager.getInstance().getPresale()));
                break;
            case R.id.tv_express:
                // A null express only shows a toast. A non-empty express plus an address phone
                // number opens LookLogisticsActivity with both. An empty express or a missing
                // phone matches neither branch, so nothing happens.
                if(order != null && order.express == null){
                    ToastUtils.show("暂未发货");
                }else if(order!=null && !TextUtils.isEmpty(order.express) && order.addresses_id!=null && !TextUtils.isEmpty(order.addresses_id.phonenumber)){
                    startActivity(LookLogisticsActivity.createIntent(activity,order.express,order.addresses_id.phonenumber));
                }
                break;
        }
    }
}

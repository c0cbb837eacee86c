/*
 * Pays for a course directly (payfrom 1, with course JSON) or for an existing order (any other
 * payfrom, with order JSON), through WeChat or Alipay as chosen by payType. onCreate registers
 * with EventBus and calls initData, which parses the extra into coursesPrice or usersOrder and
 * reads addressId. pay then checks those values and calls one of four request methods. The Alipay
 * paths run PayTask on a worker thread and post the result to handler. The WeChat paths only send
 * a request, and onEvent reacts to an EventMessage of type 1 posted from elsewhere. Both success
 * routes end in handlePaySuccess, which uses the usersOrdersId that the request methods saved.
 */
package velmefen.education.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common2.ActivityStack;
import app.common2.ApiRequests;
import app.common2.EventMessage;
import app.common.utils.PayResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.AlipayModel;
import velmefen.education.model.CoursespricesBean;
import velmefen.education.model.UsersOrdersBean;
import velmefen.education.model.WechectPayModel;
import velmefen.education.net.GlobalBeanModel;

public class PayActivity extends BaseActivity {
    @BindView(R.id.cb_wechect)
    public CheckBox cb_wechect;
    @BindView(R.id.cb_alipay)
    public CheckBox cb_alipay;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_class_name)
    public TextView tv_class_name;
    /**
     * Set only when payfrom is 1, while usersOrder is set only otherwise, so at most one of them
     * is in use on a given screen.
     */
    public CoursespricesBean coursesPrice;
    public UsersOrdersBean usersOrder;

    /**
     * The order id that handlePaySuccess confirms. Whichever request method succeeds fills it in,
     * and until then it is null, which skips the confirm call.
     */
    public String usersOrdersId;
    public String addressId;
    /**
     * Read by the payment thread to get data.url.
     */
    public GlobalBeanModel<AlipayModel> alipayResult;
    /**
     * Defaults to 1 to match the WeChat box that onCreate marks as selected.
     */
    public int payType = 1;//1、微信支付，2、支付宝支付

    /**
     * payfrom decides how initData parses coursespricesBean: 1 means course JSON and any other
     * value means order JSON. A value of 2 also makes handlePaySuccess close MyOrderActivity.
     */
    public static Intent createIntent(Context mContext, String coursespricesBean, String addressId, int PayFrom) {
        return new Intent(mContext, PayActivity.class)
                .putExtra("coursespricesBean", coursespricesBean)
                .putExtra("addressId", addressId)
                .putExtra("payfrom", PayFrom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Registered here and unregistered in onDestroy, so onEvent receives events only while
        // this screen exists.
        EventBus.getDefault().register(this);
        setTitleText("支付订单");
        // The choice is shown through setSelected rather than the checked state, matching
        // payType's default of 1.
        cb_wechect.setSelected(true);
        cb_alipay.setSelected(false);
        initData();
    }

    public final void initData() {
        // A missing payfrom extra reads as 0 and takes the order branch.
        if (getIntent().getIntExtra("payfrom", 0) == 1) {
            String coursespricesBean = getIntent().getStringExtra("coursespricesBean");
            Gson gson = new Gson();
            coursesPrice = gson.fromJson(coursespricesBean, new TypeToken<CoursespricesBean>() {}.getType());
            // On a null parse the method returns before addressId is read, so pay later refuses
            // with a toast.
            if (coursesPrice == null) {
                return;
            }
            tv_price.setText(coursesPrice.presentprice);
            tv_class_name.setText(coursesPrice.name);

        } else {
            String orderBeanGson = getIntent().getStringExtra("coursespricesBean");
            Gson gson = new Gson();
            usersOrder = gson.fromJson(orderBeanGson, new TypeToken<UsersOrdersBean>() {}.getType());
            if (usersOrder == null) {
                return;
            }
            // In this branch the price is the order's payamount, and the name comes from its
            // nested course object.
            tv_price.setText(usersOrder.payamount);
            tv_class_name.setText(usersOrder.courseprices_id.name);
        }

        // Both branches read addressId the same way, and pay requires it.
        addressId = getIntent().getStringExtra("addressId");

    }

    @OnClick({R.id.ll_alipay, R.id.ll_wechect, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                cb_wechect.setSelected(false);
                cb_alipay.setSelected(true);
                payType = 2;
                break;
            case R.id.ll_wechect:
                cb_wechect.setSelected(true);
                cb_alipay.setSelected(false);
                payType = 1;
                break;
            case R.id.tv_pay: {
                pay();
            }
            default:
                break;
        }
    }

    public final void pay() {
        if (getIntent().getIntExtra("payfrom", 0) == 1) {
            // Each branch refuses with the same toast when its parsed object or addressId is
            // missing, and no request is made.
            if (coursesPrice == null || TextUtils.isEmpty(addressId)) {
                ToastUtils.show("暂时不能购买");
                return;
            }
            if (payType == 1) {
                payWechat();
            } else {
                payAlipay();
            }
        } else {
            if (usersOrder == null || TextUtils.isEmpty(addressId)) {
                ToastUtils.show("暂时不能购买");
                return;
            }
            if (payType == 1) {
                payWechatForOrder();
            } else {
                payAlipayForOrder();
            }
        }

    }

    /**
     * Creates the order on the server from the course id and address, then passes the returned
     * signed parameters to the WeChat SDK. Both callbacks dismiss the loading dialog.
     */
    public final void payWechat() {
        loadingDialog.show();
        ApiRequests.getWechatPayParams(coursesPrice._id, addressId, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                loadingDialog.dismiss();
                GlobalBeanModel<WechectPayModel> result = (GlobalBeanModel<WechectPayModel>) object;
                IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, result.data.appid);
                msgApi.registerApp(result.data.appid);
                PayReq request = new PayReq();
                request.appId = result.data.appid;
                request.partnerId = result.data.partnerid;
                request.prepayId = result.data.prepayid;
                request.nonceStr = result.data.noncestr;
                // PayReq fields are strings, so timestamp goes through String.valueOf whatever its
                // model type is.
                request.timeStamp = String.valueOf(result.data.timestamp);
                request.sign = result.data.sign;
                // The fixed package value the WeChat SDK takes for app payments.
                request.packageValue = "Sign=WXPay";
                // The new order's id is saved before sending, so handlePaySuccess can confirm it
                // when the type 1 event arrives.
                usersOrdersId = result.data.usersorders_id;
                msgApi.sendReq(request);
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.dismiss();
            }
        });

    }

    public final void payWechatForOrder() {
        loadingDialog.show();
        // Without an order id the dialog is closed again and nothing is sent.
        if (TextUtils.isEmpty(usersOrder._id)) {
            loadingDialog.dismiss();
            return;
        }
        // Fetches payment parameters for the existing order. Here usersOrdersId is the order's own
        // id rather than one the server returns.
        ApiRequests.getWechatPayResult(usersOrder._id, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                loadingDialog.dismiss();
                GlobalBeanModel<WechectPayModel> result = (GlobalBeanModel<WechectPayModel>) object;
                IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, result.data.appid);
                msgApi.registerApp(result.data.appid);
                PayReq request = new PayReq();
                request.appId = result.data.appid;
                request.partnerId = result.data.partnerid;
                request.prepayId = result.data.prepayid;
                request.nonceStr = result.data.noncestr;
                request.timeStamp = String.valueOf(result.data.timestamp);
                request.sign = result.data.sign;
                request.packageValue = "Sign=WXPay";
                usersOrdersId = usersOrder._id;
                msgApi.sendReq(request);
            }

            @Override
            public void onFailure(Object object) {
                loadingDialog.dismiss();
            }
        });
    }

    public final void payAlipay() {
        // No loading dialog is shown on the Alipay paths, and onFailure does nothing, so a failed
        // request leaves the screen unchanged.
        ApiRequests.getAlipayParams(coursesPrice._id, addressId, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                alipayResult = (GlobalBeanModel<AlipayModel>) object;
                usersOrdersId = alipayResult.data.usersorders_id;
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                        // result map goes back through handler with what set to 1.
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(alipayResult.data.url, true);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(Object object) {

            }
        });
    }

    public final void payAlipayForOrder() {
        // Works like payAlipay, but requests parameters for the existing order id.
        ApiRequests.getAlipayResult(usersOrder._id, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                alipayResult = (GlobalBeanModel<AlipayModel>) object;
                usersOrdersId = alipayResult.data.usersorders_id;
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(alipayResult.data.url, true);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(Object object) {

            }
        });

    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the order is confirmed, MyOrderActivity is opened, a toast is
                        // shown and this screen finishes. Any other status only shows the failure
                        // toast.
                        handlePaySuccess();
                        openActivity(activity, MyOrderActivity.class);
                        ToastUtils.show("支付成功");
                        finish();
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Subscribe
    public void onEvent(EventMessage event) {
        // Only type 1 is handled. This route does not call finish itself; that is left to the
        // confirm callback in handlePaySuccess.
        if (event.type == 1) {
            handlePaySuccess();
            openActivity(activity, MyOrderActivity.class);
        }
    }

    public void handlePaySuccess() {
        // When paying an existing order (payfrom 2), the earlier MyOrderActivity is closed so the
        // one opened after payment takes its place.
        if (getIntent().getIntExtra("payfrom", 0) == 2) {
            ActivityStack.getInstance().finishActivity(MyOrderActivity.class);
        }

        //刷新用户信息
        ApiRequests.getUserInfo(new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFailure(Object object) {
            }
        });

        // Confirmation needs the id set by a request method. If it is null, no confirm call is
        // made and this method does not finish the screen.
        if (usersOrdersId != null) {
            ApiRequests.confirmOrderReceived(usersOrdersId, new ApiRequests.ResultCallback() {

                @Override
                public void onSuccess(Object object) {
                    ToastUtils.show("支付成功");
                    finish();
                    Log.d("surebuy", "sucess: dddddd");
                }

                @Override
                public void onFailure(Object object) {
                }
            });

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus drops this activity.
        EventBus.getDefault().unregister(this);
    }
}

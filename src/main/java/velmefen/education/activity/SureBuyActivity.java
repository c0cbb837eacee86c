/*
 * Order-confirmation screen: it receives a course as a JSON string in its intent, parses it with
 * Gson and shows the course's cover, name, lesson count, duration and price. A delivery address
 * must be chosen before paying. addressId holds the current one and is set either by loadAddress,
 * which reruns on every onResume and falls back to the first saved address, or by a type-4
 * EventBus event carrying a chosen address. Confirming payment re-serialises the course and passes
 * it with addressId to PayActivity.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import common.utils.toast.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common2.ApiRequests;
import app.common2.EventMessage;
import app.common2.ImageLoadUtils;
import app.common2.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.CoursespricesBean;
import velmefen.education.model.ReceivedAddressModel;
import velmefen.education.net.GlobalListModel;

public class SureBuyActivity extends BaseActivity {
    @BindView(R.id.iv_cover_product)
    public ImageView iv_cover_product;
    @BindView(R.id.tv_title_product)
    public TextView tv_title_product;
    @BindView(R.id.tv_des_product)
    public TextView tv_des_product;
    @BindView(R.id.tv_price_goods)
    public TextView tv_price_goods;
    @BindView(R.id.tv_pay_price)
    public TextView tv_pay_price;

    @BindView(R.id.ll_received_address)
    public LinearLayout ll_received_address;
    @BindView(R.id.tv_province)
    public TextView tv_province;
    @BindView(R.id.tv_detial_address)
    public TextView tv_detial_address;
    @BindView(R.id.tv_name_phone)
    public TextView tv_name_phone;
    @BindView(R.id.tv_add_address)
    public TextView tv_add_address;


    public CoursespricesBean coursePrices;
    public String addressId;


    /**
     * The course travels as a JSON string under the key "CoursespricesBean", which onCreate reads
     * back, so callers pass the serialised bean.
     */
    public static Intent newIntent(Context mContext, String coursePrices) {
        return new Intent(mContext, SureBuyActivity.class).putExtra("CoursespricesBean", coursePrices);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_buy);
        setTitleText("填写订单");
        // Registered here and unregistered in onDestroy, so onEvent receives address events for
        // the whole life of the screen; EventBus rejects a second registration of the same object.
        EventBus.getDefault().register(this);
        String prices = getIntent().getStringExtra("CoursespricesBean");
        // Gson returns null when the extra is absent, which leaves coursePrices null;
        // showProductInfo then fills nothing and the pay button stops at the data-error toast.
        coursePrices = new Gson().fromJson(prices, new TypeToken<CoursespricesBean>() {
        }.getType());
        showProductInfo();
    }

    /**
     * Product views are filled only when both the bean and its cover are present; otherwise they
     * keep what the layout sets. The same present price is shown as both the item price and the
     * amount to pay.
     */
    public final void showProductInfo() {
        if (coursePrices != null && coursePrices.cover != null) {
            ImageLoadUtils.loadCenterCroppedImage(activity, iv_cover_product, coursePrices.cover, 0);
            tv_title_product.setText(coursePrices.name);
            tv_des_product.setText("总课时约:" + coursePrices.count + "课时 总时长约:" + coursePrices.timelength + "小时");
            tv_price_goods.setText(coursePrices.presentprice);
            tv_pay_price.setText(coursePrices.presentprice);
        }
    }

    @OnClick({R.id.tv_sure_pay, R.id.tv_add_address, R.id.ll_received_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
            case R.id.ll_received_address:
                // Both the empty-address prompt and the filled address box open the address screen
                // with mode 1.
                startActivity(ReceivingAddressActivity.createIntent(activity, 1));
                break;
            //确认支付
            case R.id.tv_sure_pay:
                // The address check runs before the data check, so with neither present the user
                // is asked for an address first.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.show("请添加收货地址");
                    return;
                }
                if (coursePrices == null) {
                    ToastUtils.show("数据错误");
                    return;
                }
                // PayActivity receives the bean as JSON again, together with the chosen addressId
                // and mode 1.
                startActivity(PayActivity.createIntent(activity, new Gson().toJson(coursePrices), addressId, 1));
                break;
        }
    }


    /**
     * Last list returned by getReceivedAddresses; it is assigned and read only inside
     * loadAddress's callback.
     */
    public GlobalListModel<ReceivedAddressModel> addressList;

    /**
     * Decides which address to show. A null or empty result shows the add prompt and clears
     * addressId, which blocks payment. With no current id, the first entry is shown and adopted.
     * With a current id, it is kept while some listed id contains it; otherwise the first entry
     * replaces it. Example: addressId "a2" with ids [a1, a2] leaves the view unchanged, but after
     * a2 is removed the list [a1] shows a1 and sets addressId to a1.
     */
    public final void loadAddress() {
        ApiRequests.getReceivedAddresses(new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                addressList = (GlobalListModel<ReceivedAddressModel>) obj;
                if (addressList == null || addressList.data == null || addressList.data.size() <= 0) {
                    tv_add_address.setVisibility(View.VISIBLE);
                    ll_received_address.setVisibility(View.GONE);
                    addressId = null;
                } else {
                    tv_add_address.setVisibility(View.GONE);
                    ll_received_address.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(addressId)) {
                        tv_province.setText(addressList.data.get(0).province + addressList.data.get(0).city + addressList.data.get(0).area);
                        tv_detial_address.setText(addressList.data.get(0).other);
                        String phone = NetworkUtil.formatPhone(addressList.data.get(0).phonenumber);
                        tv_name_phone.setText(addressList.data.get(0).name + "  " + phone);
                        addressId = addressList.data.get(0)._id;
                    } else {
                        boolean isHas = false;
                        for (int i = 0; i < addressList.data.size(); i++) {
                            Log.d("SureBuyActivity", "sucess: ddd" + addressList.data.get(i)._id + "/" + addressId);
                            // The match test is substring containment of addressId in each listed
                            // id, and the loop runs over the whole list even after a match.
                            if (addressList.data.get(i)._id.contains(addressId)) {
                                isHas = true;
                            }
                        }
                        // When the current id is still listed, nothing is redrawn, so the address
                        // box keeps the text set earlier by onEvent or a previous load.
                        if (!isHas) {
                            tv_province.setText(addressList.data.get(0).province + addressList.data.get(0).city + addressList.data.get(0).area);
                            tv_detial_address.setText(addressList.data.get(0).other);
                            String phone = NetworkUtil.formatPhone(addressList.data.get(0).phonenumber);
                            tv_name_phone.setText(addressList.data.get(0).name + "  " + phone);
                            addressId = addressList.data.get(0)._id;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object obj) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added, edited or deleted on the address
        // screen before the user comes back here.
        loadAddress();
    }

    /**
     * 接收收货地址事件
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        // Only type 4 is handled, and its data is cast to ReceivedAddressModel; a null payload is
        // ignored, and any other event type has no effect.
        switch (event.type) {
            case 4: {
                ReceivedAddressModel addressModel = (ReceivedAddressModel) event.data;
                if (addressModel != null) {
                    tv_province.setText(addressModel.province + addressModel.city + addressModel.area);
                    tv_detial_address.setText(addressModel.other);
                    String phone = NetworkUtil.formatPhone(addressModel.phonenumber);
                    tv_name_phone.setText(addressModel.name + "  " + phone);
                    // Setting addressId here lets the next loadAddress keep this choice instead of
                    // reverting to the first saved address.
                    addressId = addressModel._id;
                    tv_add_address.setVisibility(View.GONE);
                    ll_received_address.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding and calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

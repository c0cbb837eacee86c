/*
 * Lists the user's orders, fetched once at creation. Tapping an unpaid order opens payment, and
 * tapping any other order opens its details. onCreate shows a loading state and builds the adapter
 * over orderList before loadOrders starts. A successful load replaces the whole list. Each row's
 * course fields and paid label come from the order's courseprices_id and state, and the order is
 * passed on to the next screen as Gson JSON.
 */
package velmefen.education.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import app.common2.ApiRequests;
import app.common2.EmptyView;
import app.common2.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.MyOrderModel;
import velmefen.education.model.UsersOrdersBean;
import velmefen.education.net.GlobalBeanModel;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.rv_my_order)
    public RecyclerView rv_my_order;

    /**
     * The adapter is built over this same list instance, so loadOrders only needs to refill it and
     * notify.
     */
    public List<UsersOrdersBean> orderList;
    public OrderListAdapter orderAdapter;

    public MyOrderActivity() {
        orderList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        resetStatusBar();
        setTitleText("我的订单");

        // Loading shows until a callback of loadOrders calls showContent.
        showPopupWindow(R.id.rv_my_order);
        if(popupWindow != null) {
            popupWindow.showLoading();
        }
        // The adapter must exist before the request, because the success callback calls
        // orderAdapter.notifyDataSetChanged.
        setupRecycler();
        loadOrders();
    }

    public final void loadOrders() {
       ApiRequests.getMyOrders(new ApiRequests.ResultCallback() {

           @Override
           public void onSuccess(Object result) {
               GlobalBeanModel<MyOrderModel> myOrderModel=(GlobalBeanModel<MyOrderModel>) result;
               if(popupWindow != null) {
                   popupWindow.showContent();
               }
               // 刷新数据
               orderList.clear();
               // Unlike the live list, an empty result still clears the rows, so the empty view
               // appears.
               orderList.addAll(myOrderModel.data.usersorders);
               orderAdapter.notifyDataSetChanged();
           }

           @Override
           public void onFailure(Object error) {
               if(popupWindow != null) {
                   popupWindow.showContent();
               }
           }
       });
    }

    public final void setupRecycler() {
        rv_my_order.setLayoutManager(new LinearLayoutManager(activity));

        orderAdapter = new OrderListAdapter(orderList);
        orderAdapter.setEmptyView(EmptyView.createEmptyView(activity, "暂无订单", R.mipmap.ico_no_order));
        rv_my_order.setAdapter(orderAdapter);
    }

    public class OrderListAdapter extends BaseQuickAdapter<UsersOrdersBean, BaseViewHolder> {

        public OrderListAdapter(List<UsersOrdersBean> data) {
            super(R.layout.my_order_item, data);

            setOnItemClickListener((adapter, view, position) -> {
                // State "0" is the unpaid case, matching the label in convert. An unpaid order
                // without an address id does nothing when tapped.
                if(data != null && data.get(position).state.equals("0")) {
                    if(data.get(position).addresses_id != null &&!TextUtils.isEmpty(data.get(position).addresses_id._id)) {
                       // 去支付
                        startActivity(PayActivity.createIntent(activity, new Gson().toJson(data.get(position)) , data.get(position).addresses_id._id, 2));
                    }
                }else {
                    // 查看订单详情
                    startActivity(OrderDetailActivity.createIntent(activity,new Gson().toJson(data.get(position))) );
                }
            });

        }

        @Override
        public void convert(BaseViewHolder helper, UsersOrdersBean item) {
           // Title, price, number and state are set whenever the order has its course, with or
           // without a cover.
           if(item.courseprices_id != null) {
               helper.setText(R.id.tv_order_title, item.courseprices_id.name);
               helper.setText(R.id.tv_order_price, "￥" + item.payamount);
               helper.setText(R.id.tv_order_number, item._id);
               // "0" is labelled unpaid, and any other state is labelled paid.
               helper.setText(R.id.tv_order_state, item.state.equals("0") ? "未支付" : "已支付");
           }
          // With no course or no cover, an empty string is passed instead; the last argument is 0.
          ImageLoadUtils.loadCenterCroppedImage(activity, helper.getView(R.id.iv_avatar), item.courseprices_id != null && !TextUtils.isEmpty(item.courseprices_id.cover) ? item.courseprices_id.cover : "", 0);
        }

    }
}

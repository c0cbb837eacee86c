/*
 * Lists the user's saved receiving addresses and lets the user add, edit or delete them, or pick
 * one. The list is fetched in onResume, so it refreshes whenever the screen returns from the add
 * or edit screen. The "type" extra from createIntent decides what a row tap does. Type 1 posts the
 * address on EventBus as an EventMessage with code 4 and closes the screen, and other values do
 * nothing. Deleting goes through a confirm dialog, whose right button calls the delete API and
 * drops the row on success.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;

import app.listener.SwipeListener;
import app.common2.ApiRequests;
import app.common2.EmptyView;
import app.common2.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.dialog.CommonDialog;
import velmefen.education.model.ReceivedAddressModel;
import velmefen.education.net.GlobalListModel;

public class ReceivingAddressActivity extends BaseActivity {


    @BindView(R.id.rv_address)
    public RecyclerView rv_address;

    public AddressAdapter addressAdapter;
    /**
     * Shared with the adapter, so every change to it must be followed by notifyDataSetChanged.
     */
    public List<ReceivedAddressModel> addresses = new ArrayList<>();

    public CommonDialog confirmDialog;

    public static Intent createIntent(Context context, int type) {
        return new Intent(context, ReceivingAddressActivity.class).putExtra("type", type);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_recevice);
        resetStatusBar();
        setTitleText("收货地址");
        //收货地址
        setupList();

    }

    public final void setupList() {
        rv_address.setLayoutManager(new LinearLayoutManager(activity));
        addressAdapter = new AddressAdapter(addresses);
        // The empty view shows whenever the list is empty, including before the first fetch
        // returns.
        addressAdapter.setEmptyView(EmptyView.createEmptyView(activity, "", 0));
        rv_address.setAdapter(addressAdapter);
    }

    public final void loadAddresses() {
        ApiRequests.getReceivedAddresses(new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                GlobalListModel<ReceivedAddressModel> receivedAddressModel = (GlobalListModel<ReceivedAddressModel>) data;
                // The shown rows are replaced only when the response has at least one address. A
                // null or empty response, or a failure, leaves the current rows in place.
                if (receivedAddressModel != null && receivedAddressModel.data != null && receivedAddressModel.data.size() > 0) {
                    addresses.clear();
                    addresses.addAll(receivedAddressModel.data);
                    addressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object data) {

            }
        });
    }

    /**
     * The row position is captured when the dialog opens. Both the id sent for deletion and the
     * row removed on success come from that index.
     */
    public final void showDeleteDialog(int postion) {
        confirmDialog = new CommonDialog(activity, new SwipeListener() {
            @Override
            public void left() {
                // The left button only closes the dialog, with no request.
                confirmDialog.dismiss();
            }

            @Override
            public void right() {
                ApiRequests.deleteAddress(addresses.get(postion)._id, new ApiRequests.ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success, the row is removed locally instead of being refetched.
                        addresses.remove(postion);
                        addressAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Object data) {

                    }
                });
            }
        });
        confirmDialog.show();
        confirmDialog.setContentText("确定要删除地址吗？");
    }

    @OnClick({R.id.tv_add_receiving_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_receiving_address:
                // New addresses open the add screen with code 1, while edits pass 2 along with the
                // address as JSON.
                startActivity(AddReceivingAddressActivity.newIntent(activity, 1));
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list after the add or edit screen
        // closes.
        loadAddresses();
    }

    public class AddressAdapter extends BaseQuickAdapter<ReceivedAddressModel, BaseViewHolder> {

        public AddressAdapter(List<ReceivedAddressModel> data) {
            super(R.layout.item_address_receive, data);
            // Child clicks only arrive for the views registered in convert with
            // addOnClickListener, which are the edit and delete icons.
            setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_delete_address:
                        showDeleteDialog(position);
                        break;
                    case R.id.iv_edit_address:
                        startActivity(AddReceivingAddressActivity.newEditIntent(activity, new Gson().toJson(data.get(position)), 2));
                        break;
                }

            });

            setOnItemClickListener((adapter, view, position) -> {
                handleSelect(data, adapter, view, position);
            });
        }

        private void handleSelect(List data, BaseQuickAdapter adapter, View view, int position) {
            // Defaults to 0 when the extra is absent, so a row tap then does nothing.
            int type = getIntent().getIntExtra("type", 0);
            if (type == 1) {
                // hand the chosen address back to the caller
                EventBus.getDefault().post(new EventMessage(4, data.get(position)));
                finish();
            }
        }

        @Override
        public void convert(BaseViewHolder helper, ReceivedAddressModel item) {
            helper.addOnClickListener(R.id.iv_edit_address);
            helper.addOnClickListener(R.id.iv_delete_address);
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_phone_number, item.phonenumber);
            // The parts are joined with no separator. For example, province "A", city "B", area
            // "C" and other "D" show as "ABCD", and a null part shows as "null".
            helper.setText(R.id.tv_address, item.province + item.city + item.area + item.other);
        }
    }
}

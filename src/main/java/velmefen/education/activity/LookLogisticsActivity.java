/*
 * Shows a shipment's tracking steps. The caller builds the Intent with createIntent, onCreate sets
 * up a RecyclerView backed by logisticsList, and loadLogistics fills that list from
 * ApiRequests.getLogistics. The callback changes the list the adapter was built with in place and
 * then notifies the adapter.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.ApiRequests;
import app.common2.EmptyView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.LogisticsModel;
import velmefen.education.net.GlobalListModel;

/**
 * 职责：查看物流信息
 **/
public class LookLogisticsActivity extends BaseActivity {

    public LogisticsAdapter adapter;
    public List<LogisticsModel> logisticsList = new ArrayList<>();

    @BindView(R.id.rv_logistics)
    public RecyclerView rv_logistics;

    /**
     * Both extras must be non-empty, or loadLogistics sends no request and the empty view stays.
     */
    public static Intent createIntent(Context mContext, String logisticsNum, String phoneNumber) {
        return new Intent(mContext, LookLogisticsActivity.class).putExtra("logisticsNum", logisticsNum).putExtra("phoneNumber", phoneNumber);
    }


    /**
     * 物流信息适配器
     */
    public class LogisticsAdapter extends BaseQuickAdapter<LogisticsModel, BaseViewHolder> {

        public LogisticsAdapter(List<LogisticsModel> list) {
            super(R.layout.item_logistics, list);
        }

        @Override
        public void convert(BaseViewHolder holder, LogisticsModel model) {
            // The marker views change by row: v_line1 and iv_point1 get one flag and iv_point gets
            // its opposite, so the first row looks different from all others. With three items,
            // tv_bottom_line gets true for rows 0 and 1 and false only for row 2, the last.
            holder.setGone(R.id.v_line1, holder.getLayoutPosition() != 0);
            holder.setGone(R.id.iv_point, holder.getLayoutPosition() == 0);
            holder.setGone(R.id.iv_point1, holder.getLayoutPosition() != 0);
            holder.setGone(R.id.tv_bottom_line, holder.getLayoutPosition() != logisticsList.size() - 1);
            // Description and time go on two lines of one TextView.
            String logistics = model.desc + "\n" + model.time;
            holder.setText(R.id.tv_logistics, logistics);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_logistics);
        setTitleText("物流信息");
        // The callback below relies on the adapter showing this same list: it changes the list in
        // place and then calls notifyDataSetChanged.
        adapter = new LogisticsAdapter(logisticsList);
        rv_logistics.setLayoutManager(new LinearLayoutManager(activity));
        // The empty view appears while the list has no rows. That holds until a successful load,
        // and for good when an extra is missing.
        adapter.setEmptyView(EmptyView.createEmptyView(activity, "暂无物流信息", 0));
        rv_logistics.setAdapter(adapter);
        loadLogistics();
    }

    public final void loadLogistics() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("logisticsNum")) && !TextUtils.isEmpty(getIntent().getStringExtra("phoneNumber"))) {
            ApiRequests.getLogistics(getIntent().getStringExtra("logisticsNum"), getIntent().getStringExtra("phoneNumber"), new ApiRequests.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The callback hands back an Object, which is cast here to the list wrapper. A
                    // null result or null data leaves the current rows unchanged, as does a
                    // failure.
                    GlobalListModel<LogisticsModel> result = (GlobalListModel<LogisticsModel>) o;
                    if (result != null && result.data != null) {
                        // Clearing first replaces the rows rather than appending to them, so
                        // calling loadLogistics again shows no duplicated steps.
                        logisticsList.clear();
                        logisticsList.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Object o) {

                }
            });
        }
    }
}

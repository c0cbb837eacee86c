/*
 * Shows a host activity's live-playback entries as a list and keeps at most one of them
 * highlighted. The entries come from the "data" argument as JSON. Selection lives both in each
 * entry's isSelector flag and in selectedPosition, and every path updates the two together. A user
 * tap selects an entry and asks SingleSubjectDetailActivity to play it, while selectItem lets the
 * host move or clear the highlight without starting playback.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.SingleSubjectDetailActivity;
import velmefen.education.base.BaseFragment;
import velmefen.education.model.SignDetailModel;

public class LivePlaybackFragment extends BaseFragment {
    @BindView(R.id.rv_playback)
    public RecyclerView rv_playback;
    /**
     * Replaced in initView by the parsed argument list, and the adapter is built on that
     * replacement.
     */
    public List<SignDetailModel.CourseslivebacksBean> playbacks = new ArrayList<>();
    public PlaybackAdapter adapter;
    /**
     * Index into playbacks of the highlighted entry, or -1 when no entry is highlighted.
     */
    public int selectedPosition = -1;
    public SingleSubjectDetailActivity detailActivity;

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_live_playback,null);
    }

    @Override
    public void initView() {
        super.initView();
        // The arguments must hold a "data" string containing a JSON array of playback entries.
        playbacks = new Gson().fromJson(getArguments()
                .getString("data"),new TypeToken<ArrayList<SignDetailModel.CourseslivebacksBean>>() {}.getType());
        // The cast means this fragment must be hosted by SingleSubjectDetailActivity.
        detailActivity = (SingleSubjectDetailActivity) getActivity();
        rv_playback.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PlaybackAdapter(playbacks);
        rv_playback.setAdapter(adapter);
    }
    /**
     * Example: with entry 2 selected, selectItem(4) clears entry 2, flags entry 4 and redraws.
     * selectItem(4) again changes nothing. selectItem(-1) clears entry 4 and resets the selection
     * to none. Unlike a tap, this never calls playItem.
     */
    public void selectItem(int position){
        if(position == -1 && selectedPosition != -1 && selectedPosition < playbacks.size()){
            playbacks.get(selectedPosition).isSelector = false;
            selectedPosition = -1;
            adapter.notifyDataSetChanged();
            return;
        }
        if (selectedPosition != -1 && selectedPosition != position && selectedPosition < playbacks.size()){
            playbacks.get(selectedPosition).isSelector = false;
        }
        if (selectedPosition != position && position < playbacks.size()){
            selectedPosition = position;
            playbacks.get(position).isSelector = true;
            // adapter stays null until initView has run.
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class PlaybackAdapter extends BaseQuickAdapter<SignDetailModel.CourseslivebacksBean, BaseViewHolder> {

        public PlaybackAdapter(List<SignDetailModel.CourseslivebacksBean> data) {
            super(R.layout.item_live_playback, data);
            this.setOnItemClickListener((adapter, view, position) -> {
                onItemClick(data, adapter, view, position);
            });
        }

        /**
         * Tapping the entry already selected neither replays it nor redraws. A tap on a new entry
         * clears the old flag, sets the new one, starts playback with true, and only then records
         * the position.
         */
        private void onItemClick(List<SignDetailModel.CourseslivebacksBean> data, BaseQuickAdapter adapter, View view, int position) {
            if (selectedPosition != -1 && selectedPosition < data.size() && selectedPosition != position){
                data.get(selectedPosition).isSelector = false;
            }
            if (position < data.size() && selectedPosition != position){
                data.get(position).isSelector = true;
                if (detailActivity != null){
                    detailActivity.playItem(position,true);
                }
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            }

        }


        @Override
        public void convert(BaseViewHolder helper, SignDetailModel.CourseslivebacksBean item) {
            helper.setText(R.id.tv_item_live_playback,item.name);
            // The selected entry is shown in red and all others in dark gray. The color is set on
            // every bind because rows are recycled.
            helper.setTextColor(R.id.tv_item_live_playback,item.isSelector ? androidx.core.content.ContextCompat.getColor(activity,R.color.text_red):
                    androidx.core.content.ContextCompat.getColor(activity,R.color.text_dark_gray));
        }
    }
}

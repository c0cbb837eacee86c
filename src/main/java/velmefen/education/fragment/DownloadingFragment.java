/*
 * Shows the videos that VideoDownloadManager reports as still downloading, updates their progress
 * from EventBus messages, and lets the user delete one through a confirmation dialog. initView
 * registers on the default EventBus, keeps the host MyDownloadActivity and calls initData.
 * initData queries the list, wraps it in DownloadAdapter and attaches it to the RecyclerView. The
 * fragment, the adapter and the event handler share one list object, downloads, so removals and
 * reloads made in onEvent or the delete dialog appear once the adapter is notified. A type-8 event
 * stores one progress and video id pair in fields that convert reads, type 9 reloads the whole
 * list, and onDestroy unregisters from the bus.
 */
package velmefen.education.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.database.VideoDownloadManager;
import app.listener.SwipeListener;
import app.video.model.VideoInfo;
import app.common2.DensityUtils;
import app.common2.EmptyView;
import app.common2.EventMessage;
import app.image.transform.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.MyDownloadActivity;
import velmefen.education.base.BaseFragment;
import velmefen.education.dialog.CommonDialog;

public class DownloadingFragment extends BaseFragment{
    @BindView(R.id.rv_my_download)
    public RecyclerView rv_my_download;
    /**
     * Created in initData over the same list object that downloads holds.
     */
    public DownloadAdapter adapter;
    /**
     * Changed in place (remove, clear, addAll) by the delete dialog and onEvent, so the adapter,
     * which holds this same object, sees each change once it is notified.
     */
    public List<VideoInfo> downloads;
    /**
     * Latest percentage and video id from a type-8 event. Only the row whose id equals currentId
     * shows this value; the other rows show their stored getDownProgress.
     */
    public int progress;
    public String currentId = "";
    public MyDownloadActivity downloadActivity;
    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_my_download, null);
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the EventBus.getDefault().unregister(this) call in onDestroy, so both calls must stay together.
        EventBus.getDefault().register(this);
        // The cast throws ClassCastException if another activity hosts this fragment. The
        // reference is used to refresh the downloaded list when a download reaches 100.
        downloadActivity = (MyDownloadActivity) getActivity();
        initData();
    }

    @Override
    public void initData() {

        downloads = VideoDownloadManager.getInstance().queryDownloading();
        adapter = new DownloadAdapter(downloads);
        rv_my_download.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setEmptyView(EmptyView.createEmptyView(activity, "暂无下载中视频~", 0));
        rv_my_download.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public class DownloadAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder>{
        public DownloadAdapter(List<VideoInfo> data) {
            super(R.layout.item_mydown, data);
            new RoundedCornersTransformation(activity,
                    DensityUtils.dp2px(mContext,5)).setCorners(true,true,false,false);

            glideOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(10));
            // Child clicks arrive only for views registered with addOnClickListener in convert,
            // which here is ll_delete. data is the list passed in, the same object as downloads.
            setOnItemChildClickListener((baseAdapter, view, i) -> showDeleteDialog(data,baseAdapter, view, i));
        }

        private void showDeleteDialog(List<VideoInfo> data,BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.ll_delete:
                    CommonDialog deleteDialog = new CommonDialog(activity, new SwipeListener() {
                        @Override
                        public void left() {//取消

                        }

                        @Override
                        public void right() {//确定
                            // Posts type 18 with the video id before the row is removed, because
                            // after removal position would point at a different item.
                            EventBus.getDefault().post(new EventMessage(18,data.get(position).getVideoId()));
                            downloads.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    deleteDialog.show();
                    deleteDialog.setContentText("确定要删除该视频？");
                    break;
            }
        }

        @Override
        public void convert(BaseViewHolder helper, VideoInfo item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_subtitle, item.getDetailTitle());
            helper.addOnClickListener(R.id.ll_delete);
            com.bumptech.glide.RequestBuilder<Drawable> load = com.bumptech.glide.Glide.with(activity).load(item.getImaUrl());
            load.apply( glideOptions);
            load.into((ImageView) helper.getView(R.id.iv));
            // The row for the download now reporting progress uses the live value. For example,
            // after the event "45/v1" the row with id v1 shows 45 and "45%", while another row
            // whose stored progress is 30 shows 30%.
            if (item.getVideoId().equals(currentId)){
                SeekBar seekBar = helper.getView(R.id.sb_downloading);
                seekBar.setProgress(progress);
                // The label reads the value back from the seek bar, so it shows the progress as
                // clamped to the bar's range.
                helper.setText(R.id.tv_progress, seekBar.getProgress() + "%");
            }else {
                SeekBar seekBar = helper.getView(R.id.sb_downloading);
                seekBar.setProgress(item.getDownProgress());
                helper.setText(R.id.tv_progress, seekBar.getProgress() + "%");
            }
        }
    }

    /**
     * Shared with DownloadAdapter: its constructor sets this, and convert applies it to every
     * thumbnail load.
     */
    public RequestOptions glideOptions;
    @Subscribe
    public void onEvent(EventMessage event) {
        switch (event.type) {
            case 8://数据格式为 "进度/视频id"
                String proAndId = (String) event.data;
                // Ignores events that arrive with no payload, or before initData has filled
                // downloads.
                if (TextUtils.isEmpty(proAndId)||downloads ==null){
                    return;
                }
                String[] split = proAndId.split("/");
                // For "45/v1", split gives ["45", "v1"], so progress becomes 45 and currentId
                // becomes "v1".
                progress = Integer.valueOf(split[0]);
                currentId = split[1];
                if (downloads !=null){
                    for (int i = 0; i < downloads.size(); i++) {
                        if (downloads.get(i).getVideoId().equals(currentId)){
                           if (adapter!=null){
                               // Rebinds only the matching row, so convert picks up the new
                               // progress.
                               adapter.notifyItemChanged(i,R.id.sb_downloading);
                           }
                        }
                    }
                }

                // At 100 the item leaves this list, and the host activity is asked to refresh its
                // downloaded list.
                if (progress==100){
                    for (int i = 0; i < downloads.size(); i++) {
                        if (downloads.get(i).getVideoId().equals(currentId)){
                            downloads.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (downloadActivity !=null){
                        downloadActivity.refreshDownloadedFragment();
                    }
                }
                break;
            // Reloads the list from VideoDownloadManager into the list the adapter shows. It is
            // skipped until initData has created the adapter.
            case 9://重新查询下载中列表
                if (adapter!=null){
                    downloads.clear();
                    downloads.addAll(VideoDownloadManager.getInstance().queryDownloading());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus.getDefault().register(this) call made in initView.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows the courses of one subject, parsed from the JSON "data" argument, and lets the user pick
 * one to play in the hosting SingleSubjectDetailActivity or queue one for download. The selection
 * lives both in each bean's isSelector flag and in selectedPosition. The click listener, convert
 * and setSelectedPosition each update both. Download labels come from the records in downloads,
 * which initView reads once and onEvent reloads on event type 7. initView must run first, because
 * it fills courses and downloads, builds courseAdapter and registers with EventBus.
 */
package velmefen.education.fragment;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.database.VideoDownloadManager;
import app.listener.SwipeListener;
import app.video.model.VideoInfo;
import app.common2.EmptyView;
import app.common2.EventMessage;
import app.common2.Logger;
import app.common2.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.SingleSubjectDetailActivity;
import velmefen.education.base.BaseFragment;
import velmefen.education.dialog.CommonDialog;
import velmefen.education.model.CoursestimesBean;

public class CourseListFragment extends BaseFragment {
    @BindView(R.id.rv_course_list)
    public RecyclerView rv_course_list;
    /**
     * The constructor value is replaced in initView by the parsed argument list, and every
     * index-based method below reads positions from it.
     */
    public List<CoursestimesBean> courses = new ArrayList<>();
    public CourseListAdapter courseAdapter;
    /**
     * Index of the highlighted course in courses, or -1 when none is highlighted.
     */
    public int selectedPosition = -1;
    public SingleSubjectDetailActivity detailActivity;
    /**
     * All download records, in every status. A course is linked to a record when the record's
     * video id contains the course vodid.
     */
    public List<VideoInfo> downloads;
    /**
     * Taken from the "cover" argument and copied onto each new download as its image URL, but only
     * when it is not empty.
     */
    public String coverUrl;

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_course_list, null);
    }

    @Override
    public void initView() {
        super.initView();
        // The matching EventBus.getDefault().unregister(this) call is in onDestroy, so keep the two in step.
        EventBus.getDefault().register(this);
        detailActivity = (SingleSubjectDetailActivity) getActivity();
        // The "data" argument must hold a JSON array of CoursestimesBean objects, because Gson
        // builds an ArrayList of that type from it.
        courses = new Gson().fromJson(getArguments().getString("data"), new TypeToken<ArrayList<CoursestimesBean>>() {
        }.getType());
        coverUrl = getArguments().getString("cover");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantufree");
        String[] fileNames = file.list();
        // convert reads this list for each row's download label, so it has to be filled before the
        // adapter is attached.
        downloads = VideoDownloadManager.getInstance().queryAll();
        Log.d("CourseListFragment", "initView: " + downloads.size());
        for (int i = 0; i < downloads.size(); i++) {
            Log.d("CourseListFragment", "initView:getDownStatus " + downloads.get(i).getDownStatus() + "/" + downloads.get(i).getVideoId());
        }
        rv_course_list.setLayoutManager(new LinearLayoutManager(activity));
        courseAdapter = new CourseListAdapter(courses);
        rv_course_list.setAdapter(courseAdapter);
        // This view is shown when the parsed list has no items.
        courseAdapter.setEmptyView(EmptyView.createNoNetworkView(activity, "暂无课程列表", R.drawable.icon_empty));
    }

    public class CourseListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<CoursestimesBean, com.chad.library.adapter.base.BaseViewHolder> {

        public CourseListAdapter(List<CoursestimesBean> data) {
            super(R.layout.item_singlesubject_detail_course_list, data);
            // Tapping a row moves the selection and starts playback. For example, with row 2
            // selected, tapping row 5 clears bean 2, flags bean 5, asks the activity to play 5 and
            // sets selectedPosition to 5. Tapping the row that is already selected does nothing,
            // so a selection is never toggled off here.
            setOnItemClickListener((adapter1, view, position) -> {
                Log.d(TAG, "CourseListAdapter: " + selectedPosition + "/" + position + "/" + data.size());
                // The bounds check stops a stale selectedPosition from indexing past the list.
                if (selectedPosition != -1 && selectedPosition < data.size()) {
                    if (selectedPosition != position)
                        data.get(selectedPosition).isSelector = false;
                }
                if (position < data.size() && selectedPosition != position) {
                    data.get(position).isSelector = true;
                    if (getSubjectActivity() != null) {
                        getSubjectActivity().playItem(position,false);
                    }
                    selectedPosition = position;
                    adapter1.notifyDataSetChanged();
                }
            });
            // Fires only for views registered in convert through addOnClickListener, which here is
            // just the download label.
            setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.tv_download) {
                    // network type 1: Wi-Fi, 0: mobile data
                    if (NetworkUtil.getNetworkType(activity) == 1) {
                        checkAndDownload(position, view.findViewById(R.id.tv_download), data.get(position).vodid);
                    } else if (NetworkUtil.getNetworkType(activity) == 0) {
                        // Mobile data needs confirmation first. The left button only closes the
                        // dialog, and the right button goes on to the same download check as
                        // Wi-Fi.
                        CommonDialog commonDialog = new CommonDialog(activity, new SwipeListener() {
                            @Override
                            public void left() {

                            }

                            @Override
                            public void right() {
                                checkAndDownload(position, view.findViewById(R.id.tv_download), data.get(position).vodid);
                            }
                        });
                        commonDialog.show();
                        commonDialog.setContentText("现在使用的是移动网络，确定继续？");
                    } else {
                        ToastUtils.show("请检查网络");
                    }

                }
            });
        }

        @Override
        public void convert(com.chad.library.adapter.base.BaseViewHolder helper, CoursestimesBean item) {
            // When a flagged row is bound, selectedPosition is taken from the row's layout
            // position, so a flag set elsewhere is picked up here.
            if (item.isSelector) {
                selectedPosition = helper.getLayoutPosition();
            }
            helper.setText(R.id.tv_course_title, item.name);
            helper.setTextColor(R.id.tv_course_title, androidx.core.content.ContextCompat.getColor(activity, item.isSelector ? R.color.colorPrimary : R.color.common_w_text));
            // State "0" and state "1" have their own labels, and any other value shows the
            // completed label.
            helper.setText(R.id.tv_course_state, item.state.equals("0") ? "未学习" : item.state.equals("1") ? "学习中" : "已完成");
            helper.addOnClickListener(R.id.tv_download);
            // The first record that matches decides the label and returns. A record that does not
            // match sets the plain download label, which is what stays if no record matches. For
            // example, with records [A status 3, B status 1] and vodid B, the first pass sets the
            // plain label and the second pass sets the in-progress label.
            if (downloads != null && downloads.size() > 0) {
                // download status: 1 and 2 in progress, 3 finished, 4 failed
                for (int i = 0; i < downloads.size(); i++) {
                    if (downloads.get(i).getDownStatus() == 1 && downloads.get(i).getVideoId().contains(item.vodid)) {
                        helper.setText(R.id.tv_download, "下载中");
                        return;
                    } else if (downloads.get(i).getDownStatus() == 2 && downloads.get(i).getVideoId().contains(item.vodid)) {
                        helper.setText(R.id.tv_download, "下载中");
                        return;
                    } else if (downloads.get(i).getDownStatus() == 3 && downloads.get(i).getVideoId().contains(item.vodid)) {
                        helper.setText(R.id.tv_download, "已下载");
                        return;
                    } else if (downloads.get(i).getDownStatus() == 4 && downloads.get(i).getVideoId().contains(item.vodid)) {
                        helper.setText(R.id.tv_download, "出错");
                        return;
                    } else {
                        Log.d(TAG, "convert: 下载" + helper.getLayoutPosition());
                        helper.setText(R.id.tv_download, "下载");
                    }
                }
            } else {
                helper.setText(R.id.tv_download, "下载");
            }

        }


    }

    /**
     * A download is refused only when a matching record has status 3 or status 1. A record with
     * status 2 or 4, or no matching record at all, leads to startDownload.
     */
    public final void checkAndDownload(int position, TextView view, String vodid) {
        if (downloads != null && downloads.size() > 0) {
            for (int i = 0; i < downloads.size(); i++) {
                if (downloads.get(i).getVideoId().contains(vodid) && downloads.get(i).getDownStatus() == 3) {
                    ToastUtils.show("已下载");
                    return;
                } else if (downloads.get(i).getVideoId().contains(vodid) && downloads.get(i).getDownStatus() == 1) {
                    ToastUtils.show("正在下载");
                    return;
                }

            }
            startDownload(position, view);
        } else {
            startDownload(position, view);
        }

    }

    /**
     * Passing -1 only clears the current selection, and passing the selected row keeps it. A
     * position at or past courses.size() clears the old flag but leaves selectedPosition unchanged.
     */
    public void setSelectedPosition(int position) {
        // Only the -1 request returns early, and it refreshes the adapter only when a valid
        // selection existed.
        if (position == -1 && selectedPosition != -1 && selectedPosition < courses.size()) {
            courses.get(selectedPosition).isSelector = false;
            selectedPosition = -1;
            courseAdapter.notifyDataSetChanged();
            return;
        }
        if (selectedPosition != -1 && selectedPosition != position && selectedPosition < courses.size()) {
            courses.get(selectedPosition).isSelector = false;
        }
        // Asking for a position at or past the end of courses changes nothing here.
        if (selectedPosition != position && position < courses.size()) {
            selectedPosition = position;
            courses.get(position).isSelector = true;
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * The course at position gets the new state, but only while some valid selection exists;
     * otherwise the call does nothing.
     */
    public void updateState(int position, String state) {
        if (selectedPosition != -1 && selectedPosition < courses.size()) {
            courses.get(position).state = state;
            courseAdapter.notifyDataSetChanged();
        }

    }

    private SingleSubjectDetailActivity getSubjectActivity() {
        return detailActivity;

    }


    /**
     * The new record starts with status 2. Its video id is the course vodid, so the contains()
     * matching in convert finds it once downloads is reloaded on event type 7.
     */
    public void startDownload(int position, TextView tv_download) {

        tv_download.setText("下载中");
        // This rebinds the row through convert, which computes the label again from downloads.
        courseAdapter.notifyItemChanged(position);
        VideoInfo videoDownload = new VideoInfo();
        videoDownload.setTitle(courses.get(position).name);
        videoDownload.setDetailTitle(courses.get(position).introduce);
        videoDownload.setVideoId(courses.get(position).vodid);
        videoDownload.setVideoUrl(courses.get(position).video);
        if (!TextUtils.isEmpty(coverUrl)) {
            videoDownload.setImaUrl(coverUrl);
        }
        videoDownload.setDownStatus(2);
        // event type 6 hands the video over to the downloader
        EventBus.getDefault().post(new EventMessage(6, videoDownload));

    }


    /**
     * With the default EventBus thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(EventMessage myEvent) {
        switch (myEvent.type) {
            // type 7: reload the download records
            case 7:
                // The reload is skipped until initView has set both downloads and the adapter.
                // Event types other than 7 are ignored.
                if (downloads != null && courseAdapter != null) {
                    downloads = VideoDownloadManager.getInstance().queryAll();
                    for (int i = 0; i < downloads.size(); i++) {
                        Logger.debug("CourseListFragment", "onEvent: " + downloads.get(i).getDownStatus());
                    }
                    courseAdapter.notifyDataSetChanged();
                }
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

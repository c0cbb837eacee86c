/*
 * Lists the course handouts passed in as JSON under the argument "data", and lets each one be
 * downloaded or opened as a PDF. Downloads go through FileUtils.downloadFile into the folder
 * "velmefen" on external storage. Their callbacks write the item's downloadStatus and a percent in
 * downloadProgress, then ask the adapter to redraw that row. The field fileNames is a list of that
 * folder's contents, read in initView and read again after a download finishes. The download and
 * open actions and the row labels all use it to decide whether a handout is already on disk.
 */
package velmefen.education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common2.EmptyView;
import app.common2.FileUtils;
import app.common2.Logger;
import app.common2.NetworkUtil;
import app.listener.SwipeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.PreviewPDFActivity;
import velmefen.education.base.BaseFragment;
import velmefen.education.base.MyApplication;
import velmefen.education.dialog.CommonDialog;
import velmefen.education.model.CoursestimesBean;

public class InformationListFragment extends BaseFragment {

    @BindView(R.id.rv_information_list)
    public RecyclerView rv_information_list;
    /**
     * Replaced in initView by the parsed list, and the adapter is built on that same list, so
     * downloads can change an item in place.
     */
    public List<CoursestimesBean> courses = new ArrayList<>();
    public CourseDownloadAdapter adapter;
    public File downloadDir;
    /**
     * Names in the download folder as last read. The value is null if the folder does not exist or
     * cannot be listed, which is why every use checks for null first.
     */
    public String[] fileNames;
    /**
     * Percent done of each handout being downloaded, by position, so downloads at the same time
     * keep their own values.
     */
    public SparseIntArray downloadProgress = new SparseIntArray();

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_information_list, null);
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment must be created with arguments that hold a JSON array under "data";
        // otherwise the parsing below has nothing to read.
        final Bundle arguments = getArguments();
        String data = arguments.getString("data");
        courses = new Gson().fromJson(data, new TypeToken<ArrayList<CoursestimesBean>>() {}.getType());
        rv_information_list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CourseDownloadAdapter(courses);
        // This view is shown in place of rows when the parsed list is empty.
        adapter.setEmptyView(EmptyView.createNoNetworkView(activity, "暂无课程讲义", R.mipmap.img_empty_data));
        rv_information_list.setAdapter(adapter);
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/velmefen");
        fileNames = downloadDir.list();
        Logger.debug(InformationListFragment.class.getSimpleName(), "initView:getAvailSDSize " + NetworkUtil.getAvailableSdSize(activity) + "/" + NetworkUtil.getTotalSdSize(activity));
    }

    public class CourseDownloadAdapter extends BaseQuickAdapter<CoursestimesBean, BaseViewHolder> {

        public CourseDownloadAdapter(List<CoursestimesBean> data) {
            super(R.layout.item_information_list, data);
            // Child clicks come only from tv_download, since convert registers that id for each
            // row.
            setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(data, adapter, view, position));
            setOnItemClickListener((adapter, view, position) -> onItemClick(data, adapter, view, position));
        }

        private void onItemChildClick(List<CoursestimesBean> data, BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_download:
                    // A handout counts as downloaded when any file name contains its introduce
                    // text, e.g. "Lesson1" matches "Lesson1.pdf". A blank introduce never matches.
                    if (fileNames != null) {
                        for (int i = 0; i < fileNames.length; i++) {
                            if (!TextUtils.isEmpty(data.get(position).introduce) && fileNames[i].contains(data.get(position).introduce)) {
                                ToastUtils.show("已下载");
                                return;
                            }
                        }
                    }

                    // Download directly on Wi-Fi, ask first on mobile data
                    if (NetworkUtil.getNetworkType(activity) == 1) {
                        // The clicked view is tv_download itself, and findViewById on a view
                        // returns that view when the ids match.
                        startDownload(position, view.findViewById(R.id.tv_download));
                    } else
                        if (NetworkUtil.getNetworkType(activity) == 0) {
                            // Choosing left does nothing, which cancels; only right starts the
                            // download.
                            CommonDialog commonDialog = new CommonDialog(activity, new SwipeListener() {
                                @Override
                                public void left() {

                                }

                                @Override
                                public void right() {
                                    startDownload(position, view.findViewById(R.id.tv_download));
                                }
                            });
                            commonDialog.show();
                            // The dialog's text is set after show, while it is already on screen.
                            commonDialog.setContentText("现在使用的是移动网络，确定继续？");
                        } else {
                            ToastUtils.show("请检查网络");
                        }
                    break;
            }
        }

        private void onItemClick(List<CoursestimesBean> data, BaseQuickAdapter adapter, View view, int position) {
            // A local copy is opened only when the folder has a file named exactly introduce plus
            // ".pdf"; otherwise the handout URL is opened remotely.
            if (fileNames != null && fileNames.length > 0 && !TextUtils.isEmpty(data.get(position).introduce) && Arrays.asList(fileNames).contains(data.get(position).introduce + ".pdf")) {
                startActivity(new Intent(activity, PreviewPDFActivity.class).
                        putExtra("pdfurl", Environment.getExternalStorageDirectory().getAbsolutePath() + "/velmefen/" + data.get(position).introduce));
            } else {
                startActivity(new Intent(activity, PreviewPDFActivity.class).putExtra("pdfurl", courses.get(position).handout));
            }
        }

        @Override
        public void convert(BaseViewHolder helper, CoursestimesBean item) {
            final TextView tv_download = helper.getView(R.id.tv_download);
            helper.setText(R.id.tv_title_text, item.introduce);
            helper.addOnClickListener(R.id.tv_download);
            // downloadStatus is 2 while a download runs, 1 once it has finished and 3 after an
            // error. Any other value falls through to the file-name check, as 0 and 1 do.
            switch (item.downloadStatus) {
                case 0:
                case 1:
                    // An exact name match or a name that contains introduce both show the row as
                    // downloaded.
                    if (fileNames != null && fileNames.length > 0) {
                        tv_download.setText(
                                (!TextUtils.isEmpty(item.introduce) && Arrays.asList(fileNames).contains(item.introduce)) ? "已下载" : "立即下载");
                        for (int i = 0; i < fileNames.length; i++) {
                            if (!TextUtils.isEmpty(item.introduce) && fileNames[i].contains(item.introduce)) {
                                tv_download.setText("已下载");
                            }
                        }
                    } else {
                        tv_download.setText("立即下载");
                    }
                    break;
                case 2:
                    // The percent is read by layout position, which is the key that startDownload
                    // used when writing it.
                    tv_download.setText(downloadProgress.get(helper.getLayoutPosition()) + "%");
                    break;
                case 3:
                    tv_download.setText("下载出错");
                    break;
            }
        }

    }

    /**
     * Starts one download for the handout at this position and drives the row's label through the
     * callbacks. The position is also the key for downloadProgress.
     */
    public void startDownload(int position, TextView tv_download) {
        // Positions past the end, and -1 (which adapters give for a row that is gone), start
        // nothing.
        if (courses.size() <= position) {
            return;
        }
        if (position == -1) {
            return;
        }
        // The handout URL is the source, and the file in the folder is named after introduce.
        FileUtils.downloadFile(MyApplication.context, courses.get(position).handout, Environment.getExternalStorageDirectory().getAbsolutePath() + "/velmefen", courses.get(position).introduce, courses.get(position).handout, new FileUtils.DownloadCallback() {
            @Override
            public void onStart() {
                // Progress starts at 0 so the row does not show a stale percent left from an
                // earlier download.
                downloadProgress.put(position, 0);
                tv_download.setText("正在下载");
                courses.get(position).downloadStatus = 2;
                // Redrawing the row runs convert, which shows the percent now that the status is
                // 2.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onProgress(float progress) {
                Log.d(InformationListFragment.class.getSimpleName(), "downloadProgress: " + progress);
                courses.get(position).downloadStatus = 2;
                // The fraction becomes a whole percent by truncation, e.g. 0.456 gives 45.
                downloadProgress.put(position, (int) (progress * 100));
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFinish() {
                // Finishing counts only when the last recorded progress reached 100.
                if (downloadProgress.get(position) == 100) {
                    // The folder is read again so that row labels and click checks see the new
                    // file.
                    fileNames = downloadDir.list();
                    courses.get(position).downloadStatus = 1;
                    adapter.notifyItemChanged(position);
                    ToastUtils.show("下载到" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/velmefen");
                }
            }

            @Override
            public void onError() {
                tv_download.setText("下载出错");
                // Status 3 makes convert show the error text each time the row is redrawn.
                courses.get(position).downloadStatus = 3;
                adapter.notifyItemChanged(position);
                ToastUtils.show("下载出错");
            }

        });
    }

}

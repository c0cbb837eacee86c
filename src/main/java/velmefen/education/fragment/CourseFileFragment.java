/*
 * Lists course files received as JSON, downloads a file on request into a coursefile folder on
 * external storage, and opens a PDF preview from that folder or from the file's URL. initView
 * parses the "data" argument, attaches the adapter and takes a snapshot of the folder's file names
 * in localFiles. A tap on a row's download button checks that snapshot and the network type before
 * downloadFile runs. Download callbacks write downloadStatus and a percent, both keyed by row
 * index, then refresh that row, and convert reads them back as button text. localFiles is re-read
 * only after a download reaches 100 percent.
 */
package velmefen.education.fragment;

import android.content.Intent;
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
import velmefen.education.model.SignDetailModel;

/**
 * 课程文件
 */
public class CourseFileFragment extends BaseFragment {
    @BindView(R.id.rv_course_file)
    RecyclerView rv_course_file;
    private CourseFileAdapter adapter;
    /**
     * Replaced in initView by the parsed list. The adapter is then built on that same object, so
     * adapter rows and downloadFile indexes refer to the same items.
     */
    private List<SignDetailModel.CoursesFilesBean> courseFiles = new ArrayList<>();
    /**
     * Names returned by File.list() for the download folder. This is null when the folder does not
     * exist or cannot be read, which is why every use checks for null.
     */
    private String[] localFiles;
    /**
     * Percent done of each file being downloaded, by index, so downloads at the same time keep
     * their own values.
     */
    private SparseIntArray downloadProgress = new SparseIntArray();
    private File downloadDir;

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_course_file, null);
    }

    /**
     * 初始化数据视图
     */
    @Override
    public void initView() {
        super.initView();
        // The arguments must carry "data" as a JSON array of course file objects. Gson parses it
        // into a new ArrayList.
        String data = getArguments().getString("data");

        courseFiles = new Gson().fromJson(data, new TypeToken<ArrayList<SignDetailModel.CoursesFilesBean>>() {
        }.getType());

        rv_course_file.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CourseFileAdapter(courseFiles);
        rv_course_file.setAdapter(adapter);
        adapter.setEmptyView(EmptyView.createNoNetworkView(activity, "暂无课程资料", R.mipmap.img_empty_profile));
        // The same folder path is rebuilt as a string in downloadFile, onFinish and the preview
        // intent. All of them must agree for the local lookups to find downloaded files.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/coursefile");
        localFiles = downloadDir.list();
    }

     // 1.已下载  2.下载中 3.下载异常  0.未下载

    /**
     * 下载数据
     */
    public void downloadFile(int index, TextView tv_download) {

        // An index past the end, or a file with no URL, returns at once without changing the
        // status or the button text.
        if (courseFiles.size() <= index || TextUtils.isEmpty(courseFiles.get(index).url)) {

            return;
        }

        // The URL, the folder, the file's introduce text and the URL again are passed to
        // FileUtils. The local checks elsewhere match folder names against introduce.
        FileUtils.downloadFile( MyApplication.appContext, courseFiles.get(index).url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/coursefile", courseFiles.get(index).introduce, courseFiles.get(index).url, new FileUtils.DownloadCallback() {
            @Override
            public void onProgress(float progress) {
                Log.d("CourseFileFragment", "downloadProgress: " + progress);
                courseFiles.get(index).downloadStatus = 2;
                // progress is a fraction that is truncated to a whole percent: 0.5 becomes 50 and
                // 0.999 becomes 99.
                downloadProgress.put(index, (int) (progress * 100));
                adapter.notifyItemChanged(index);
            }

            @Override
            public void onStart() {
                downloadProgress.put(index, 0);
                tv_download.setText("正在下载");
                // 更新状态为正在下载
                courseFiles.get(index).downloadStatus = 2;
                adapter.notifyItemChanged(index);
            }

            @Override
            public void onFinish() {
                // Success is recognised only when the last stored percent is exactly 100. If the
                // final progress truncated to 99, the status stays 2 and the row keeps showing a
                // percent.
                if (downloadProgress.get(index) == 100) {
                    // The folder is re-read so that the row's downloaded check and the preview
                    // lookup can see the new file.
                    localFiles = downloadDir.list();
                    // 更新状态为下载成功
                    courseFiles.get(index).downloadStatus = 1;
                    adapter.notifyItemChanged(index);
                    ToastUtils.show("下载到" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/coursefile");
                }
            }

            @Override
            public void onError() {
                // Text set directly here is replaced when notifyItemChanged rebinds the row,
                // because convert sets the text from downloadStatus.
                tv_download.setText("下载出错");
                // 更新状态为下载出错
                courseFiles.get(index).downloadStatus = 3;
                adapter.notifyItemChanged(index);
                ToastUtils.show("下载出错");
            }
        });
    }


    public class CourseFileAdapter extends BaseQuickAdapter<SignDetailModel.CoursesFilesBean, BaseViewHolder> {

        public CourseFileAdapter(List<SignDetailModel.CoursesFilesBean> data) {
            super(R.layout.item_course_file, data);
            setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_download) {
                    // This is a substring test: any local name containing introduce counts as
                    // downloaded. For example, introduce "A" matches "AB.pdf".
                    if (localFiles != null) {

                        for (int i = 0; i < localFiles.length; i++) {
                            if (localFiles[i].contains(data.get(position).introduce)) {
                                ToastUtils.show( "已下载");

                                return;
                            }
                        }
                    }
                    // Type 1 starts the download at once. Type 0 first shows the mobile-network
                    // confirmation below. Any other value only shows a toast.
                    if (NetworkUtil.getNetworkType(activity) == 1) {
                        downloadFile(position, view.findViewById(R.id.tv_download));
                    } else if (NetworkUtil.getNetworkType(activity) == 0) {
                        CommonDialog commonDialog = new CommonDialog(activity, new SwipeListener() {
                            @Override
                            public void left() {
                            }

                            @Override
                            public void right() {
                                // Only the right action starts the download; left does nothing and
                                // the dialog leaves the row unchanged.
                                downloadFile(position, view.findViewById(R.id.tv_download));
                            }
                        });
                        commonDialog.show();
                        commonDialog.setContentText("现在使用的是移动网络，确定继续？");

                    } else {
                        ToastUtils.show( "请检查网络");
                    }
                }
            });

            // A local copy is used only when the listing holds exactly introduce + ".pdf".
            // Otherwise the preview is given the remote url.
            setOnItemClickListener((adapter, view, position) -> {
                //判断是否已下载
                if (localFiles != null && localFiles.length > 0 && Arrays.asList(localFiles).contains(data.get(position).introduce + ".pdf")) {
                    startActivity(new Intent(activity, PreviewPDFActivity.class).putExtra("pdfurl", Environment.getExternalStorageDirectory().getAbsolutePath() + "/coursefile/" + data.get(position).introduce));
                } else {
                    startActivity(new Intent(activity, PreviewPDFActivity.class).putExtra("pdfurl", courseFiles.get(position).url));
                }
            });
        }

        @Override
        public void convert(BaseViewHolder helper, SignDetailModel.CoursesFilesBean item) {
            TextView tv_download = helper.getView(R.id.tv_download);

            helper.setText(R.id.tv_file_title, item.introduce);

            // Registers tv_download with the child-click listener set in the constructor. Without
            // it, taps on the button would not reach that listener.
            helper.addOnClickListener(R.id.tv_download);

            // Statuses 0 and 1 share this branch, so the text comes from localFiles in both cases.
            // A status of 1 still reads "立即下载" if the listing lacks the file.
            switch (item.downloadStatus) {
                case 0: // 状态未下载
                case 1: // 状态已下载
                    if (localFiles == null || !(localFiles.length > 0)) {
                        tv_download.setText("立即下载");
                        break;
                    }
                    tv_download.setText(
                            Arrays.asList(localFiles).contains(item.introduce) ? "已下载" : "立即下载"
                    );

                    // This loop can override the exact match above. The text ends as "已下载"
                    // whenever any folder name contains introduce.
                    for (int i = 0; i < localFiles.length; i++) {
                        if (localFiles[i].contains(item.introduce)) {
                            tv_download.setText("已下载");
                        }

                    }


                    break;
                case 2: // 状态正在下载
                    // The percent is read by layout position, the same number downloadFile used as
                    // the key. A position with no entry yet reads 0 and shows "0%".
                    tv_download.setText(downloadProgress.get(helper.getLayoutPosition()) + "%");
                    break;
                case 3: // 状态下载异常
                    tv_download.setText("下载出错");
                    break;
            }
        }
    }
}

/*
 * Lists free documents and lets the user open each one or save it as a file in a folder on
 * external storage. loadData fills documentList, which the inner adapter renders. downloadedFiles
 * is the folder listing, taken once in initView and refreshed after each finished download. It
 * decides whether a row reads as downloaded and whether a tap opens the local copy or the remote
 * URL in PreviewPDFActivity. downloadFile moves a row through its downloadStatus values from the
 * download callbacks, and convert turns that status into the row's label.
 */
package velmefen.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import app.listener.SwipeListener;
import app.common2.ApiRequests;
import app.common2.DensityUtils;
import app.common2.FileUtils;
import app.common2.ImageLoadUtils;
import app.common2.Logger;
import app.common2.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.dialog.CommonDialog;
import velmefen.education.model.FreeDataModel;
import velmefen.education.net.GlobalBeanModel;

public class FreeDataActivity extends BaseActivity {
    @BindView(R.id.rv_free_data)
    public RecyclerView rv_free_data;
    public FreeDataAdapter documentAdapter;
    public List<FreeDataModel.FreematerialslistBean> documentList = new ArrayList<>();
    public File downloadDir;
    /**
     * Null when the folder is missing or cannot be listed, and every use checks for that. Empty
     * when the folder holds no files.
     */
    public String[] downloadedFiles;
    /**
     * Percent value from 0 to 100, written by whichever download reported last and shown on every
     * row whose status is 2.
     */
    public int downloadProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_data);
        resetStatusBar();
        setTitleText("免费资料");

        initView();
        loadData();
    }

    public final void loadData() {
        ApiRequests.getFreeCourses(new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                GlobalBeanModel<FreeDataModel> freeDataModel = (GlobalBeanModel<FreeDataModel>) result;
                // Only a non-null list replaces the rows; otherwise the previous rows stay.
                if (freeDataModel.data.documentslist != null) {
                    documentList.clear();
                    documentList.addAll(freeDataModel.data.documentslist);
                    documentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object msg) {

            }
        });
    }
    public final void initView() {
        rv_free_data.setLayoutManager(new LinearLayoutManager(activity));
        documentAdapter = new FreeDataAdapter(documentList);
        rv_free_data.setAdapter(documentAdapter);
        // names of the files already saved in the local download folder
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/jiantufree");
        downloadedFiles = downloadDir.list();
    }

    public class FreeDataAdapter extends BaseQuickAdapter<FreeDataModel.FreematerialslistBean, BaseViewHolder> {
        public FreeDataAdapter(List<FreeDataModel.FreematerialslistBean> data) {
            super(R.layout.item_free_data, data);
            setOnItemChildClickListener((adapter, view, position) ->
                    onItemChildClick(data, adapter, view, position));
            setOnItemClickListener((adapter, view, position) ->
                    onItemClick(data, adapter, view, position));
        }

        private void onItemChildClick(List data, BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_download:
                    // Matching is by substring, so any file whose name contains the item name
                    // counts as downloaded. For example, an item named "math" matches "math.pdf".
                    if (downloadedFiles != null) {
                        for (int i = 0; i < downloadedFiles.length; i++) {
                            if (downloadedFiles[i].contains(((FreeDataModel.FreematerialslistBean) data.get(position)).name)) {
                                ToastUtils.show("已下载");
                                return;
                            }
                        }
                    }
                    // A network type of 1 downloads at once, 0 asks first through a dialog, and
                    // any other value only shows a toast.
                    if (NetworkUtil.getNetworkType(activity) == 1) {
                        downloadFile(view.findViewById(R.id.tv_download), position);
                    } else if (NetworkUtil.getNetworkType(activity) == 0) {
                        // on mobile data, ask before downloading
                        CommonDialog commonDialog = new CommonDialog(activity, new SwipeListener() {
                            @Override
                            public void left() {

                            }

                            @Override
                            public void right() {
                                downloadFile(view.findViewById(R.id.tv_download), position);
                            }
                        });
                        commonDialog.show();
                        commonDialog.setContentText("现在使用的是移动网络，确定继续？");
                    } else {
                        ToastUtils.show("请检查网络");
                    }

                    break;
            }
        }

        private void onItemClick(List data, BaseQuickAdapter adapter, View view, int position) {
            // A local copy is used only when the folder holds exactly the name plus ".pdf";
            // otherwise the remote fileurl is passed to the preview.
            if (downloadedFiles != null && downloadedFiles.length > 0 &&
                    Arrays.asList(downloadedFiles).contains(((FreeDataModel.FreematerialslistBean) data.get(position)).name + ".pdf")
            ) {
                startActivity(new Intent(activity, PreviewPDFActivity.class)
                        .putExtra("pdfurl", Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantufree/" +
                                ((FreeDataModel.FreematerialslistBean) data.get(position)).name));
            } else {
                startActivity(new Intent(activity, PreviewPDFActivity.class)
                        .putExtra("pdfurl", ((FreeDataModel.FreematerialslistBean) data.get(position)).fileurl));
            }

        }

        @Override
        public void convert(BaseViewHolder helper, FreeDataModel.FreematerialslistBean item) {
            TextView tv_download = helper.getView(R.id.tv_download);
            helper.addOnClickListener(R.id.tv_download);
            helper.setText(R.id.tv_name, item.name);
            helper.setText(R.id.tv_desc, item.introduce);
            ImageLoadUtils.loadCenterCroppedImage(activity, helper.getView(R.id.iv_icon), item.cover, DensityUtils.dp2px(activity, 6));

            // Statuses 0 and 1 show downloaded or not from the folder listing, 2 shows the shared
            // percentage, and 3 shows the error text. Any other value leaves whatever label the
            // recycled row view already had.
            switch (item.downloadStatus) {
                case 0:
                case 1:
                    if (downloadedFiles != null && downloadedFiles.length > 0) {
                        tv_download.setText(Arrays.asList(downloadedFiles).contains(item.name) ? "已下载" : "立即下载");
                        // This loop can override the exact-name result above: any file name that
                        // contains the item name sets the downloaded label.
                        for (int i = 0; i < downloadedFiles.length; i++) {
                            if (downloadedFiles[i].contains(item.name)) {
                                tv_download.setText("已下载");
                            }
                        }
                    } else {
                        tv_download.setText("立即下载");
                    }
                    break;
                case 2:
                    tv_download.setText(downloadProgress + "%");
                    break;
                case 3:
                    tv_download.setText("下载出错");
                    break;
            }
        }
    }

    /**
     * Returns true only when name, resolved against downloadDir and made canonical, lies strictly
     * inside that folder. "notes" becomes base/notes and passes, while "../notes" resolves beside
     * the folder and fails. "." fails too, because base alone does not start with base plus a
     * separator. An IOException counts as outside.
     */
    private boolean isInsideDownloadDir(String name) {
        try {
            String base = downloadDir.getCanonicalPath();
            String target = new File(downloadDir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void downloadFile(TextView tv_download, int postion) {
        String fileName = documentList.get(postion).name;
        // A null name skips this check and goes straight to the download.
        if (fileName != null && !isInsideDownloadDir(fileName)) {
            tv_download.setText("下载出错");
            documentList.get(postion).downloadStatus = 3;
            documentAdapter.notifyItemChanged(postion);
            return;
        }
        // The file is saved in the same folder that downloadDir points to and is named after the
        // item.
        FileUtils.downloadFile(activity, documentList.get(postion).fileurl,
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantufree",
                documentList.get(postion).name,
                documentList.get(postion).fileurl,
                new FileUtils.DownloadCallback() {
                    @Override
                    public void onFinish() {
                        // The row is refreshed only when this download did not fail (onError runs
                        // before onFinish); the shared progress may belong to another download. The
                        // folder is re-listed so the row shows as downloaded.
                        if (documentList.get(postion).downloadStatus != 3) {
                            downloadedFiles = downloadDir.list();
                            documentList.get(postion).downloadStatus = 1;
                            documentAdapter.notifyItemChanged(postion);
                            ToastUtils.show("下载到" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantufree");
                        }
                    }

                    @Override
                    public void onError() {
                        // Setting status 3 here is what makes onFinish skip its success handling
                        // for this row.
                        tv_download.setText("下载出错");
                        documentList.get(postion).downloadStatus = 3;
                        documentAdapter.notifyItemChanged(postion);
                    }

                    @Override
                    public void onProgress(float downloadProgress) {
                        Logger.debug("FreeDataActivity", "downloadProgress:main " + downloadProgress + (downloadProgress == 1));
                        // Progress arrives as a fraction and is truncated to a whole percent, so
                        // 0.427 becomes 42 and convert shows "42%".
                        FreeDataActivity.this.downloadProgress = (int) (downloadProgress * 100);
                        documentList.get(postion).downloadStatus = 2;
                        documentAdapter.notifyItemChanged(postion);
                    }

                    @Override
                    public void onStart() {
                        // Resetting the shared value makes a new download start at 0% even if
                        // another download had reached a higher value.
                        FreeDataActivity.this.downloadProgress = 0;
                        documentList.get(postion).downloadStatus = 2;
                        documentAdapter.notifyItemChanged(postion);
                    }
                });
    }
}

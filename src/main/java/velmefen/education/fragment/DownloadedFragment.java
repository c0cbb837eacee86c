/*
 * Lists finished downloads whose .mp4 file still exists in the jiantuvideo folder on external
 * storage. Tapping a row opens the video in an external player, or, in edit mode, ticks the row
 * for deletion. Three lists must stay aligned: downloads holds the rows, checkedStates holds one
 * tick flag per row by position, and selectedNames holds the ticked video ids. loadData builds all
 * three lists and the adapter. Until it has run, setEditMode and selectAll do nothing. Edit state
 * is reported to MyDownloadActivity through setAllSelected, setEditMode and resetEditState.
 */
package velmefen.education.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.database.VideoDownloadManager;
import app.video.model.VideoInfo;
import app.common2.DensityUtils;
import app.common2.EmptyView;
import app.common2.FileUtils;
import app.common2.Logger;
import app.image.transform.RoundedCornersTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.MyDownloadActivity;
import velmefen.education.base.BaseFragment;

public class DownloadedFragment extends BaseFragment {
    @BindView(R.id.rv_download)
    public RecyclerView rv_download;
    /**
     * Chooses between opening a video and toggling a tick on tap, and shows or hides the
     * checkboxes in convert.
     */
    public boolean editMode;
    @BindView(R.id.ll_bottom_delete)
    public LinearLayout ll_bottom_delete;
    public com.bumptech.glide.request.RequestOptions glideOptions;
    public File downloadDir;
    public List<VideoInfo> downloads = new ArrayList<>();
    /**
     * Holds the folder listing taken in loadData. Taps look up files in this list, not on disk, so
     * files added later are not seen until loadData runs again.
     */
    public String[] fileNames;
    public DownloadedAdapter adapter;
    /**
     * Video ids of the ticked rows. The delete button removes these records and files.
     */
    public List<String> selectedNames = new ArrayList<>();
    public MyDownloadActivity downloadActivity;
    /**
     * One flag per row of downloads, read by convert at each row's layout position, so its size
     * must equal the row count.
     */
    public List<Boolean> checkedStates = new ArrayList<>();

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_downloaded, null);
    }


    @Override
    public void initView() {
        super.initView();
        downloadActivity = (MyDownloadActivity) getActivity();
    }

    public void loadData() {
        checkedStates.clear();
        selectedNames.clear();
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantuvideo");
        // This is null when the folder does not exist or cannot be read, and then every finished
        // record is treated as missing.
        fileNames = downloadDir.list();
        downloads = VideoDownloadManager.getInstance().queryFinished();

        // Each record first gets a false flag. When its file is missing, the record and its flag
        // are removed and i steps back so the record that shifted into slot i is checked too. For
        // example, with [a, b, c] and b.mp4 missing, i = 1 removes b, c moves to index 1, and the
        // loop checks index 1 again.
        for (int i = 0; i < downloads.size(); i++) {
            checkedStates.add(false);
            // drop records whose video file no longer exists
            if (fileNames == null || !Arrays.asList(fileNames).contains(downloads.get(i).getVideoId() + ".mp4")) {
                VideoDownloadManager.getInstance().deleteByVideoId(downloads.get(i).getVideoId());
                downloads.remove(i);
                checkedStates.remove(checkedStates.size() - 1);
                i--;
            }
        }
        // A new adapter is built on each call, which also resets glideOptions.
        adapter = new DownloadedAdapter(downloads);
        rv_download.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setEmptyView(EmptyView.createEmptyView(activity, "暂无下载完成的视频~", 0));
        rv_download.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Log.d("DownloadedFragment", "getData: " + downloads.size());
    }

    public static boolean isEditMode(DownloadedFragment downloadedFragment) {
        return downloadedFragment.editMode;
    }

    public static List getDownloads(DownloadedFragment downloadedFragment) {
        return downloadedFragment.downloads;
    }

    public static MyDownloadActivity getDownloadActivity(DownloadedFragment downloadedFragment) {
        return downloadedFragment.downloadActivity;
    }

    public static String[] getFileNames(DownloadedFragment downloadedFragment) {
        return downloadedFragment.fileNames;
    }

    public class DownloadedAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<VideoInfo, com.chad.library.adapter.base.BaseViewHolder> {

        public DownloadedAdapter(List<VideoInfo> data) {
            super(R.layout.item_downloading, data);
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(activity, DensityUtils.dp2px(mContext, 5.0F));
            roundedCornersTransformation.setCorners(true, true, false, false);
            // These shared options center-crop each cover and then round its corners with a 10
            // pixel radius. convert applies them to every row.
            glideOptions = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(10));
            setOnItemClickListener((adapter1, view, position) -> {
                // In edit mode a tap toggles the tick. When the number of ticked ids reaches the
                // row count, the activity gets setAllSelected(false), and unticking any row sends
                // setAllSelected(true). For example, with 3 rows, ticking the third row triggers
                // the false call.
                if (isEditMode(DownloadedFragment.this)) {
                    if (!selectedNames.contains(data.get(position).getVideoId())) {
                        selectedNames.add(data.get(position).getVideoId());
                        checkedStates.set(position, true);
                        if (selectedNames.size() == getDownloads(DownloadedFragment.this).size()) {
                            getDownloadActivity(DownloadedFragment.this).setAllSelected(false);
                        }
                    } else {
                        selectedNames.remove(data.get(position).getVideoId());
                        checkedStates.set(position, false);
                        if (getDownloadActivity(DownloadedFragment.this) !=null){
                            getDownloadActivity(DownloadedFragment.this).setAllSelected(true);
                        }
                    }
                    // Rebinds only this row so its checkbox shows the new flag.
                    adapter.notifyItemChanged(position, R.id.iv_logo);
                } else {
                    // Outside edit mode, the row opens the file named after its video id plus
                    // ".mp4", if that name appears in the snapshot taken by loadData.
                    for (int i = 0; i < getFileNames(DownloadedFragment.this).length; i++) {
                        if (getFileNames(DownloadedFragment.this)[i].equals(data.get(position).getVideoId() + ".mp4")) {
                            String path = Environment.getExternalStorageDirectory().getPath() + "/jiantuvideo/"
                                    + getFileNames(DownloadedFragment.this)[i];
                            Logger.debug(TAG, "DownloadedAdapter:path " + path);
                            File file = new File(path);
                            Uri videoUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                videoUri = FileProvider.getUriForFile(activity, "velmefen.education.fileProvider", file);
                            } else {
                                videoUri = Uri.fromFile(file);
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(videoUri, "video/*");
                            startActivity(intent);
                        }
                    }

                }

            });


        }

        @Override
        public void convert(com.chad.library.adapter.base.BaseViewHolder helper, VideoInfo item) {
            CheckBox cb_delete = helper.getView(R.id.cb_delete);
            cb_delete.setVisibility(isEditMode(DownloadedFragment.this) ? View.VISIBLE : View.GONE);
            // Throws if checkedStates is shorter than the list, which is why every change to
            // downloads also rebuilds the flags.
            cb_delete.setChecked(checkedStates.get(helper.getLayoutPosition()));
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setText(R.id.tv_value, item.getDetailTitle());
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(mContext).load(item.getImaUrl());
            requestBuilder.apply(glideOptions);
            requestBuilder.into((ImageView) helper.getView(R.id.iv_logo));

        }


    }

    @OnClick({R.id.iv_cancelEdit, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancelEdit:
                cancelEdit();
                break;
            // For each ticked id, this deletes the database record and the .mp4 file and removes
            // every row with that id. The j-- makes the loop check the element that shifted into
            // the removed slot. The flags are then rebuilt as all false at the new row count, and
            // edit mode ends.
            case R.id.tv_delete:
                for (int i = 0; i < selectedNames.size(); i++) {
                    Log.d("DownloadedFragment", "onClick: list_selectorId" + selectedNames.get(i));
                    VideoDownloadManager.getInstance().deleteByVideoId(selectedNames.get(i));
                    FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath()+"/jiantuvideo/"+selectedNames.get(i)+".mp4");
                    for (int j = 0; j < downloads.size(); j++) {
                        if (downloads.get(j).getVideoId().equals(selectedNames.get(i))) {
                            downloads.remove(j--);
                        }
                    }

                }
                selectedNames.clear();
                checkedStates.clear();
                for (int i = 0; i < downloads.size(); i++) {
                    checkedStates.add(false);
                }
                adapter.notifyDataSetChanged();
                setEditMode(false);
                if (downloadActivity != null)
                    downloadActivity.resetEditState();
                break;
        }
    }

    /**
     * Clears every tick but keeps the rows and the size of checkedStates.
     */
    public void cancelEdit() {
        setEditMode(false);
        if (downloadActivity != null)
            downloadActivity.resetEditState();
        selectedNames.clear();
        for (int i = 0; i < checkedStates.size(); i++) {
            checkedStates.set(i, false);
        }

    }

    /**
     * Returns early until both the adapter and the activity exist. editMode only takes the new
     * value while rows exist, and in that case the activity is always sent setEditMode(true). The
     * bottom bar appears only when edit mode is switched on and rows exist, and it is hidden
     * whenever edit mode is switched off.
     */
    public void setEditMode(boolean isVis) {
        if (adapter == null || downloadActivity == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (downloads.size() > 0) {
            downloadActivity.setEditMode(true);
            editMode = isVis;
        }
        if (isVis) {
            if (downloads.size() > 0) {
                ll_bottom_delete.setVisibility(View.VISIBLE);
            }
        } else ll_bottom_delete.setVisibility(View.GONE);

    }

    /**
     * This rebuilds selectedNames from scratch. Passing true ticks every row and collects every
     * id. Passing false clears all ticks and leaves no ids. Nothing changes if the flags and rows
     * have different sizes.
     */
    public void selectAll(boolean isSelectorAll) {
        if (adapter != null) {
            selectedNames.clear();
            if (checkedStates.size() == downloads.size()) {
                for (int i = 0; i < downloads.size(); i++) {
                    if (isSelectorAll)
                        selectedNames.add(downloads.get(i).getVideoId());
                    checkedStates.set(i, isSelectorAll);

                }
                adapter.notifyDataSetChanged();

            }
        }


    }


}

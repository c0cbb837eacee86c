/*
 * Hosts the four bottom tabs as fragments in one container, showing one and hiding the rest, and
 * runs a queue of video downloads one after another. EventBus messages drive it: type 6 adds a
 * video, 18 deletes one, and 3, 5 and 17 refresh tabs. Each download's status lives in
 * VideoDownloadManager records as 2 waiting, 1 running, 3 done or 4 failed. Progress and list
 * changes go out again as events 8 and 7. onEvent and the download callbacks share downloadList,
 * downloading, currentVodId and isDeleting, and they pick the next video from the end of the list.
 */
package velmefen.education.activity;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.RadioButton;

import app.common2.ApiRequests;
import app.common2.EventMessage;
import app.common2.FileUtils;
import app.common2.Logger;
import app.common2.UpdateChecker;
import app.common2.UserManager;
import app.database.VideoDownloadManager;
import app.video.model.VideoInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.base.MyApplication;
import velmefen.education.fragment.HomeFragment;
import velmefen.education.fragment.InformationFragment;
import velmefen.education.fragment.LearnFragment;
import velmefen.education.fragment.MyFragment;

/**
 * 职责：主页Activity
 **/
public class MainActivity extends BaseActivity {

    // 底部四个模块的fragment
    public HomeFragment homeFragment;
    /**
     * Each tab fragment stays null until switchFragment first shows it, which is why hideFragments
     * and the refresh events check for null.
     */
    public LearnFragment learnFragment;
    public InformationFragment informationFragment;
    public MyFragment myFragment;
    @BindView(R.id.rb_learn)
    public RadioButton rb_learn;

    /**
     * Holds waiting and running videos. An entry is removed when it finishes, fails or is deleted,
     * and the next start takes the last entry.
     */
    public List<VideoInfo> downloadList = new ArrayList<>();//需要下载的列表


    /**
     * True from onStart until the running download completes or errors.
     */
    public boolean downloading;//是否正在下载

    /**
     * Compared in the delete event to decide whether the running request must be cancelled.
     */
    public String currentVodId = "";//当前正在下载资源的id

    private static final String TAG = "MainActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Pairs with the unregister in onDestroy; without it no type 6 or 18 event reaches
        // onEvent.
        EventBus.getDefault().register(this);
        MyApplication.tokenStore.saveToken(UserManager.getInstance().getAccessToken());
        resetStatusBar();
        initView();
        // The home tab is shown first.
        switchFragment(0);
        UpdateChecker.checkUpdate(activity, new UpdateChecker.UpdateCallback() {
            @Override
            public void onNoUpdate() {

            }//无需更新

        });
        // Re-queues stored downloads that are not yet done and starts one of them.
        resumeDownloads();
        ApiRequests.getAppSwitch();
    }

    /**
     * Leaving out super means outState gets no fragment state, so a recreated activity does not
     * restore old tab fragments next to the ones switchFragment adds.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * Runs after a tab button's click has set its checked state. The index order is home 0,
     * information 1, learn 2, my 3, which differs from the order of the ids above.
     */
    @OnClick({R.id.rb_home, R.id.rb_learn, R.id.rb_information, R.id.rb_my})
    public void onViewCheckedChanged(RadioButton b) {
        boolean isChecked = b.isChecked();
        switch (b.getId()) {
            case R.id.rb_home:// 首页
                if (isChecked) {
                    switchFragment(0);
                }
                break;
            case R.id.rb_information:// 资讯
                if (isChecked) {
                    switchFragment(1);
                }
                break;
            case R.id.rb_learn:// 学习
                if (isChecked) {
                    switchFragment(2);
                }
                break;
            case R.id.rb_my:// 我的
                if (isChecked) {
                    switchFragment(3);
                }
                break;
        }
    }

    /**
     * 切换到fragment
     */
    public void switchFragment(int index) {
        // Every call hides all created tabs, then adds the chosen one on first use or shows it
        // later, all in one transaction. An index outside 0 to 3 leaves every tab hidden.
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 隐藏所有fragment
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.ll_container, homeFragment);
                } else {
                    // 有则显示
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 1:
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                    fragmentTransaction.add(R.id.ll_container, informationFragment);
                } else {
                    // 有则显示
                    fragmentTransaction.show(informationFragment);
                }
                break;
            case 2:
                if (learnFragment == null) {
                    learnFragment = new LearnFragment();
                    fragmentTransaction.add(R.id.ll_container, learnFragment);
                } else {
                    // 有则显示
                    fragmentTransaction.show(learnFragment);
                }
                // Only the learn case checks its button, so calling switchFragment(2) from code
                // also moves the bottom bar selection.
                rb_learn.setChecked(true);
                break;
            case 3:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragmentTransaction.add(R.id.ll_container, myFragment);
                } else {
                    // 有则显示
                    fragmentTransaction.show(myFragment);
                }
                break;
        }
        // commit schedules the transaction rather than running it at once, so the fragment views
        // change on a later main-thread pass.
        fragmentTransaction.commit();
    }

    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (learnFragment != null) {
            fragmentTransaction.hide(learnFragment);
        }
        if (informationFragment != null) {
            fragmentTransaction.hide(informationFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }
    }


    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    public long lastBackTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms send the task to the background. Presses at 10000 and 11500
        // ms do so, while presses at 10000 and 12500 ms only show the toast again and restart the
        // window.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            ToastUtils.show("再按一次退出程序");
            lastBackTime = System.currentTimeMillis();
        } else {
            // moveTaskToBack keeps this activity alive instead of finishing it.
            moveTaskToBack(true);
        }
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        switch (message.type) {
            // If the queue is empty, the video starts at once. Otherwise it is queued and event 7
            // is posted; the running download reaches it later, or it starts now if none runs.
            case 6:
                //添加下载任务
                VideoInfo videoDownload = (VideoInfo) message.data;
                // A message without a video, or with a null title, is ignored; nothing is queued
                // or stored.
                if (videoDownload == null || videoDownload.getTitle() == null) {
                    return;
                }
                if (downloadList.size() > 0) {
                    // Counts queue entries with the same videoId; any match drops the request
                    // silently.
                    int down_size = 0;
                    //判断此条数据是否已在下载列表中，如果存在不可重复添加
                    for (int i = 0; i < downloadList.size(); i++) {
                        if (downloadList.get(i).getVideoId().equals(videoDownload.getVideoId())) {
                            down_size = down_size + 1;
                        }
                    }
                    if (down_size == 0) {
                        // 2：等待下载
                        videoDownload.setDownStatus(2);
                        downloadList.add(videoDownload);
                        // A failed video started again keeps its stored record.
                        if (VideoDownloadManager.getInstance().queryByVideoId(videoDownload.getVideoId()) == null) {
                            VideoDownloadManager.getInstance().insert(videoDownload);
                        }
                        EventBus.getDefault().post(new EventMessage(7));
                        // When a download is already running, the new entry only waits; otherwise
                        // it starts right away.
                        if (!downloading) {
                            startDownload(videoDownload.getVideoUrl(), videoDownload.getVideoId());
                        }
                    }
                } else {
                    // For an empty queue no event 7 is posted here, but onStart posts one as soon
                    // as the download begins.
                    videoDownload.setDownStatus(2);
                    downloadList.add(videoDownload);
                    if (VideoDownloadManager.getInstance().queryByVideoId(videoDownload.getVideoId()) == null) {
                        VideoDownloadManager.getInstance().insert(videoDownload);
                    }
                    startDownload(videoDownload.getVideoUrl(), videoDownload.getVideoId());
                }
                break;

            // Type 3 refreshes only the tabs that have already been created.
            case 3:
                //刷新首页与资讯
                if (homeFragment != null) {
                    homeFragment.initData();
                }
                if (informationFragment != null) {
                    informationFragment.refresh();
                }
                break;

            // Types 5 and 17 share one handler.
            case 5:
            case 17:
                //刷新学习页
                if (learnFragment != null) {
                    learnFragment.initData();
                }
                break;

            case 18:
                //删除下载
                String videoId = (String) message.data;
                // Records are loaded once, before the loop removes anything.
                List<VideoInfo> videoInfoList = VideoDownloadManager.getInstance().queryAll();
                Logger.debug(TAG, "onEvent: isDelete" + isDeleting + videoId);
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i).getVideoId().equals(videoId)) {
                        downloadList.remove(i);
                        if (currentVodId.equals(videoId)) {
                            // isDeleting is set before cancelTag so that an onError caused by the
                            // cancel is not treated as a failed download.
                            isDeleting = true;
                            OkGo.getInstance().cancelTag(MyApplication.downloadTag);
                        }
                        // The stored record and the file are removed only for videos found in
                        // downloadList. A finished download that has already left the queue is not
                        // deleted by this event.
                        for (int j = 0; j < videoInfoList.size(); j++) {
                            if (videoInfoList.get(j).getVideoId().equals(videoId)) {
                                VideoDownloadManager.getInstance().deleteByVideoId(videoId);
                                // For videoId abc, the file removed is the external storage path
                                // followed by /jiantuvideo/abc.mp4.
                                String url = videoId + ".mp4";
                                //删除本地视频文件
                                FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath() + "/jiantuvideo/" + url);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 开始下载
     */
    public void startDownload(String url, String vodid) {
        // Set before the request starts so that a delete arriving at once can still match it.
        // Every download uses the same MyApplication.downloadTag, so cancelTag stops whatever is
        // running.
        currentVodId = vodid;
        FileUtils.downloadFile(MyApplication.downloadTag, url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantuvideo", vodid, url, new FileUtils.DownloadCallback() {
            @Override
            public void onStart() {
                // Clearing isDeleting here means only an error after this start can count as a
                // delete.
                downloading = true;
                isDeleting = false;
                Log.d(TAG, "onStart: ");
                VideoInfo videoDownload = VideoDownloadManager.getInstance().queryByVideoId(vodid);
                // 1：下载中
                videoDownload.setDownStatus(1);
                VideoDownloadManager.getInstance().update(videoDownload);
                EventBus.getDefault().post(new EventMessage(7));
            }


            @Override
            public void onProgress(float progress) {
                Logger.debug(TAG, "downloadProgress:main " + progress + (progress == 1));
                // Progress is a fraction from 0 to 1, and exactly 1 counts as completion.
                if (progress == 1) {
                    downloading = false;
                    Logger.debug(TAG, "downloadProgress:main update");
                    VideoInfo videoDownload = VideoDownloadManager.getInstance().queryByVideoId(vodid);
                    // 3：下载完成
                    videoDownload.setDownStatus(3);
                    VideoDownloadManager.getInstance().update(videoDownload);
                    EventBus.getDefault().post(new EventMessage(7));
                    // When one entry is left it is the finished video, so the queue is simply
                    // emptied.
                    if (downloadList != null && downloadList.size() == 1) {
                        downloadList.clear();
                    } else if (downloadList != null && downloadList.size() > 1) {
                        Logger.debug(TAG, "downloadProgress:list_down.size " + downloadList.size());
                        for (int j = 0; j < downloadList.size(); j++) {
                            if (downloadList.get(j).getVideoId().equals(vodid)) {
                                downloadList.remove(j);
                                // After the finished entry is removed, the next download is the
                                // last element, which is the most recently queued one, not the
                                // oldest.
                                startDownload(downloadList.get(downloadList.size() - 1).getVideoUrl()
                                        , downloadList.get(downloadList.size() - 1).getVideoId());
                            }
                        }

                    }
                } else {
                    //更新progress
                    VideoInfo videoDownload = VideoDownloadManager.getInstance().queryByVideoId(vodid);
                    if (videoDownload != null) {
                        videoDownload.setDownStatus(1);
                        // Stored as a whole percent; 0.456 becomes 45 after truncation.
                        videoDownload.setDownProgress((int) (progress * 100));
                        VideoDownloadManager.getInstance().update(videoDownload);
                    }
                }

                // Event 8 carries percent and id as one string, such as 45/abc, and is also sent
                // at completion as 100/abc.
                String download = (int) (progress * 100) + "/" + vodid;
                EventBus.getDefault().post(new EventMessage(8, download));
            }

            @Override
            public void onFinish() {
                Logger.debug(TAG, "onFinish: ");
            }

            @Override
            public void onError() {
                Logger.debug(TAG, "onError: ");
                // isDeleting separates a cancel caused by a delete from a real error. A real error
                // sets status 4 and takes the entry off the queue, to be started again by the user.
                // Both then move on to the last queued entry.
                if (!isDeleting) {
                    VideoInfo videoDownload = VideoDownloadManager.getInstance().queryByVideoId(vodid);
                    // 4：下载出错，重新下载
                    videoDownload.setDownStatus(4);
                    VideoDownloadManager.getInstance().update(videoDownload);
                    for (int i = 0; i < downloadList.size(); i++) {
                        if (downloadList.get(i).getVideoId().equals(vodid)) {
                            downloadList.remove(i);
                        }
                    }
                }
                // downloading is cleared before the next start, which sets it again in its own
                // onStart.
                downloading = false;
                if (downloadList != null && downloadList.size() > 0) {
                    Logger.debug(TAG, "downloadProgress:list_down.size " + downloadList.size());
                    startDownload(downloadList.get(downloadList.size() - 1).getVideoUrl()
                            , downloadList.get(downloadList.size() - 1).getVideoId());
                }
            }
        });
    }

    /**
     * Set by the delete event just before it cancels the running request, and cleared in onStart.
     */
    public boolean isDeleting;//是否删除了当前下载

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    // 重启下载
    public final void resumeDownloads() {
        // Skipped while downloading is true.
        if (!downloading) {
            List<VideoInfo> all_database_downed = VideoDownloadManager.getInstance().queryAll();
            if (all_database_downed.size() == 0) return;
            // Records with status 3 are skipped. Status 4 records still enter the queue; they are
            // not started here, but one can be picked later as the last entry when another
            // download ends.
            List<VideoInfo> list_video = VideoDownloadManager.getInstance().queryDownloading();
            for (int i = 0; i < list_video.size(); i++) {
                if (list_video.get(i).getDownStatus() == 3) {
                    continue;
                }
                downloadList.add(list_video.get(i));
            }
            if (downloadList.size() > 0) {
                for (int i = 0; i < downloadList.size(); i++) {
                    // Only the first record with status 1 or 2 is started; the rest wait in
                    // downloadList.
                    if (downloadList.get(i).getDownStatus() == 1 || downloadList.get(i).getDownStatus() == 2) {
                        startDownload(downloadList.get(i).getVideoUrl(), downloadList.get(i).getVideoId());
                        return;
                    }
                }
            }

        }
    }
}

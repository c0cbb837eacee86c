/*
 * Shows one course's details and plays its lesson videos or live-playback recordings in an
 * AliPlayer that draws into a SurfaceView. onCreate builds the views and the player, then
 * loadCourseDetail fetches the course into detailModel and yearList, which feed the year selector,
 * the tab titles, the indicator and the ViewPager fragments. playItem is reached from clicks,
 * dialogs and the next button. It reports the previous item's progress, moves the selection flags,
 * then plays either a finished local download or the remote URL. Player callbacks drive the seek
 * bars, time labels and play-state icons, and in landscape a gesture detector turns swipes into
 * seeking, volume and brightness changes. selectedIndex, selectedYearIndex, playingYearIndex,
 * isPlayback and currentPosition are shared by all these paths and must be changed together.
 */
package velmefen.education.activity;

import androidx.fragment.app.FragmentStatePagerAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.google.gson.Gson;

import app.common2.ApiRequests;
import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;
import app.common2.Logger;
import app.common2.ScreenUtils;
import app.common2.TimeUtil;

import app.common2.display.DisplayUtils;

import app.database.VideoDownloadManager;
import app.indicator.navigator.IndicatorPagerBinder;

import app.listener.PositionListener;
import app.listener.ProgressListener;

import app.video.model.VideoInfo;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.base.MyApplication;
import velmefen.education.dialog.CourseCatalogueDialog;
import velmefen.education.dialog.PlayBackCatalogueDialog;
import velmefen.education.dialog.SpeedDialog;
import velmefen.education.fragment.CourseFileFragment;
import velmefen.education.fragment.CourseListFragment;
import velmefen.education.fragment.InformationListFragment;
import velmefen.education.fragment.LivePlaybackFragment;
import velmefen.education.fragment.TextIntroductionFragment;
import velmefen.education.model.CoursestimesBean;
import velmefen.education.model.SignDetailModel;
import velmefen.education.net.GlobalListModel;
import velmefen.education.service.DownloadService;
import velmefen.education.utils.player.CenterView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements the seek-bar listener itself, so the portrait and landscape seek bars share the same
 * three callbacks below.
 */
public class SingleSubjectDetailActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.iv_back_play)
    public ImageView iv_back_play;//返回按钮

    @BindView(R.id.sb_seek_bar)
    public SeekBar sb_seek_bar;//竖屏播放进度条

    @BindView(R.id.iv_full_screen)
    public ImageView iv_full_screen;//竖屏的全屏按钮

    @BindView(R.id.sb_seek_bar_land)
    public SeekBar sb_seek_bar_land;//横屏的进度条

    @BindView(R.id.iv_full_screen_land)
    public ImageView iv_full_screen_land;//横屏的全屏按钮

    @BindView(R.id.iv_pause)
    public ImageView iv_pause;//中间停止按钮

    @BindView(R.id.iv_loading_play)
    public ImageView iv_loading_play;//加载框

    @BindView(R.id.tv_time_total)
    public TextView tv_time_total;//总播放时长,竖

    @BindView(R.id.tv_time_total_land)
    public TextView tv_time_total_land;//总播放时长，横
    @BindView(R.id.tv_time_play)
    public TextView tv_time_play;//当前播放时长，竖
    @BindView(R.id.tv_time_play_land)
    public TextView tv_time_play_land;//当前播放时长，横

    @BindView(R.id.iv_stop)
    public ImageView iv_stop;//暂停按钮，竖屏
    @BindView(R.id.iv_stop_land)
    public ImageView iv_stop_land;//暂停按钮，横

    @BindView(R.id.surface_view)
    public SurfaceView surface_view;

    @BindView(R.id.view_pager)
    public ViewPager view_pager;//课程view_pager控件

    @BindView(R.id.indicator_subjet_detail)
    public MagicIndicator indicator_subjet_detail;//课程标题指示器

    @BindView(R.id.ll_portrait_container)
    public LinearLayout ll_portrait_container;

    @BindView(R.id.iv_cover)
    public ImageView iv_cover;//课程封面

    @BindView(R.id.tv_name_single)
    public TextView tv_name_single;//课程标题

    @BindView(R.id.tv_introduce_single)
    public TextView tv_introduce_single;//课程简介

    @BindView(R.id.ll_landscape_container)
    public LinearLayout ll_landscape_container;//横屏容器
    @BindView(R.id.fl_play_container)
    public FrameLayout fl_play_container;

    @BindView(R.id.tv_speed)
    public TextView tv_speed;

    /**
     * Parallel to fragments: CoursePagerAdapter takes its count from this list but its pages from
     * fragments, so both must hold the same number of entries.
     */
    public List<String> tabTitles = new ArrayList<>();//课程标题
    public List<Fragment> fragments = new ArrayList<>();//课程内容的fragment
    public AliPlayer player; // 播放器变量
    /**
     * Milliseconds, read from the player on every info event; it stays 0 until the first event
     * arrives and is used as a divisor for seek-bar percentages.
     */
    public long duration; // 视频时长
    /**
     * Milliseconds, updated from CurrentPosition info events and reset to 0 by playItem; 0 means
     * there is nothing to report in saveProgress or playItem.
     */
    public long currentPosition; // 当前播放位置

    /**
     * Follows the actual orientation from onConfigurationChanged and gates the landscape gestures,
     * while isLandscapeMode records the orientation this screen requested and decides what back
     * and toggleControls do.
     */
    public boolean isLandscape; //当前播放是否是横屏
    /**
     * Set when the surface goes away; once it is true, each later surfaceCreated rebinds the
     * surface and resumes if isPlaying.
     */
    public boolean surfaceDestroyed;
    /**
     * Flipped by togglePlayPause and set to true when the player reports state 3; togglePlayPause
     * reads it to choose between pause and start.
     */
    public boolean isPlaying; //当前播放状态

    public boolean controlsVisible = true; //控制栏当前是否显示

    public boolean isLandscapeMode; //当前是否横屏，用于播放视频，监听返回键时
    public Animation showAnimation;
    public Animation hideAnimation;


    public CoursePagerAdapter pagerAdapter;
    public CourseListFragment courseListFragment;
    public LivePlaybackFragment livePlaybackFragment;


    public int viewPagerPosition;
    public GlobalListModel<SignDetailModel> detailModel;//课程的详情

    public List<CoursestimesBean> lessons = new ArrayList<>();//课程列表，当前年级下的课程列表
    /**
     * -1 means nothing has been played yet; the centre and stop buttons then start item 0 instead
     * of toggling.
     */
    public int selectedIndex = -1;//教程目前选择的播放index

    public float speed = 1.0f;

    /**
     * Shared by the container click handler and PlayerGestureListener.onDown, so two taps less
     * than 300 ms apart count as a double tap on either path.
     */
    public long lastClickTime; //上次点击播放的时间

    /**
     * The year whose item is playing, as opposed to selectedYearIndex, the year shown in the tabs;
     * progress reports and selection clearing use this one.
     */
    public int playingYearIndex = -1;//当前播放的年级索引
    public int selectedYearIndex;//当前选择的年级索引
    public List<SignDetailModel> yearList = new ArrayList<>();//所有年级的集合
    @BindView(R.id.rv_year)
    public RecyclerView rv_year;//年级的recyclerview
    @BindView(R.id.ll_year)
    public LinearLayout ll_year;//年级线性控件
    public YearAdapter yearAdapter;

    /**
     * Baselines captured in PlayerGestureListener.onDown; each scroll event offsets from them
     * rather than from the previous event.
     */
    public int startVolume;
    public float startBrightness;
    public long startPosition;

    public AudioManager audioManager; //音量控制
    public CenterView centerView;
    public boolean isPlayback;//当前是否为直播回放

    public StringBuilder timeBuilder;
    public GestureDetector gestureDetector;
    /**
     * File names in the download folder, listed in onCreate and listed again on each playItem call
     * so new downloads are found.
     */
    public String[] downloadedFiles;


    /**
     * The id stored under this key is read back by onCreate and by loadCourseDetail, which sends
     * it with the detail request.
     */
    public static Intent newIntent(Context mContext, String studentscourses_id) {
        return new Intent(mContext, SingleSubjectDetailActivity.class)
                .putExtra("studentscourses_id", studentscourses_id);
    }

    @OnClick({R.id.iv_back_play, R.id.iv_full_screen, R.id.iv_stop, R.id.iv_stop_land, R.id.iv_pause, R.id.fl_play_container,
            R.id.iv_next, R.id.iv_download, R.id.iv_full_screen_land, R.id.tv_buy, R.id.tv_speed
    })
    public void onClick(View v) {
        // The dispatch uses view ids, so each listed id must match a case below or it falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.iv_back_play:
                // In requested landscape this returns to portrait instead of leaving the screen,
                // matching onBackPressed.
                if (isLandscapeMode) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isLandscapeMode = false;
                } else {
                    finish();
                }
                break;
            case R.id.fl_play_container:
                // uptimeMillis is unaffected by wall-clock changes; with clicks at 1000 and 1250
                // ms the gap of 250 is under 300, so the second click toggles playback. The first
                // click has already toggled the controls.
                long clickTime = SystemClock.uptimeMillis();
                if (clickTime - lastClickTime < 300) {
                    togglePlayPause(); // 双击播放/暂停
                } else {
                    toggleControls(); // 单击切换控制元素显示
                }
                lastClickTime = clickTime;
                break;
            case R.id.iv_full_screen:
                //竖屏全屏播放，切换为横屏
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isLandscapeMode = true;
                }
                break;
            case R.id.iv_next: {
                // The list highlight moves first; playItem then checks selectedIndex + 1 against
                // the lessons of selectedYearIndex and returns without playing when it is past the
                // end.
                if (courseListFragment != null) {
                    courseListFragment.setSelectedPosition(selectedIndex + 1);
                }
                playItem(selectedIndex + 1, false);
            }
            break;
            case R.id.iv_full_screen_land:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLandscapeMode = false;
                break;
            case R.id.tv_buy:
                // The catalogue follows the current mode: playbacks of the selected year or the
                // lessons list. Picking the item already selected does nothing, so a dialog
                // selection never restarts the same video.
                if (isPlayback) {
                    new PlayBackCatalogueDialog(activity, selectedIndex, detailModel.data.get(selectedYearIndex).courseslivebacks,
                            new PositionListener() {
                                @Override
                                public void onPositionSelected(int position) {
                                    if (selectedIndex != position) {
                                        playItem(position, isPlayback);
                                        if (livePlaybackFragment != null) {
                                            livePlaybackFragment.selectItem(position);
                                        }
                                    }
                                }
                            }).show();
                } else {
                    new CourseCatalogueDialog(activity, selectedIndex, lessons, new PositionListener() {
                        @Override
                        public void onPositionSelected(int position) {
                            if (selectedIndex != position) {
                                playItem(position, isPlayback);
                                if (courseListFragment != null) {
                                    courseListFragment.setSelectedPosition(position);
                                }
                            }
                        }
                    }).show();
                }
                break;
            case R.id.tv_speed:

                // The chosen speed is stored and applied only when a player exists. The label
                // reads "倍速" at exactly 1.0; otherwise it shows the value, for example "1.5x".
                new SpeedDialog(activity, speed, new ProgressListener() {
                    @Override
                    public void onProgress(float data) {
                        if (player != null) {
                            speed = data;
                            player.setSpeed(data);
                            if (data == 1.0) {
                                tv_speed.setText("倍速");
                            } else {
                                tv_speed.setText(speed + "x");
                            }
                        }
                    }
                }).show();
                break;

            case R.id.iv_pause:
            case R.id.iv_stop:
            case R.id.iv_stop_land:
                // Before anything has played, these buttons start the first lesson in lesson mode;
                // afterwards they only pause or resume.
                if (selectedIndex == -1) {
                    if (courseListFragment != null) {
                        courseListFragment.setSelectedPosition(0);
                    }
                    playItem(0, false);
                } else {
                    togglePlayPause();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews and initPlayer run before loadCourseDetail, so the surface callbacks and
        // player exist before any response can lead to playback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_subjet_deatil);
        // Keeps the screen awake for as long as this window is shown, not just while a video
        // plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resetStatusBar();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantuvideo");
        // File.list returns null when the folder does not exist; playItem checks for that before
        // scanning.
        downloadedFiles = file.list();
        if (fl_play_container != null) {
            // The player area starts at 210 dp tall and the width from
            // ScreenUtils.getScreenSize(1), the same values the portrait branch of
            // onConfigurationChanged restores.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = DensityUtils.dp2px(activity, 210);
            layoutParams.width = ScreenUtils.getScreenSize(1);
            fl_play_container.setLayoutParams(layoutParams);
        }
        //获取课程id
        String id = getIntent().getStringExtra("studentscourses_id");
        if (!TextUtils.isEmpty(id)) {
            id.split(",");
        }
        // Loaded once and reused by toggleControls for every show and hide.
        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
        hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top);
        timeBuilder = new StringBuilder();
        // The year list scrolls horizontally; YearAdapter is handed yearList itself, so clearing
        // and refilling that list followed by notifyDataSetChanged updates the rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        rv_year.setLayoutManager(linearLayoutManager);
        yearAdapter = new YearAdapter(yearList);
        rv_year.setAdapter(yearAdapter);
        initViews();
        initPlayer();
        loadCourseDetail();
    }

    public final void loadCourseDetail() {

        // Fetches the details for the id passed to newIntent. On success it fills the header,
        // years, tabs, indicator, lessons and pager in that order. onFailure is empty, so a failed
        // request leaves the screen without content.
        ApiRequests.getCourseSignDetails(getIntent().getStringExtra("studentscourses_id"), new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // A response that arrives after the screen starts finishing is dropped, so its
                // views are not touched.
                if (isFinishing()) return;
                // The callback hands over an Object, so the response is cast to the list model; a
                // different type would throw ClassCastException here.
                detailModel = (GlobalListModel<SignDetailModel>) data;
                // All setup below requires at least one entry, and the first entry must have
                // non-null courses.
                if (detailModel != null && detailModel.data.size() > 0 && detailModel.data.get(0).courses != null) {
                    tv_name_single.setText(TextUtils.isEmpty(detailModel.data.get(0).courses.name)? "" : detailModel.data.get(0).courses.name);
                    tv_introduce_single.setText(!TextUtils.isEmpty(detailModel.data.get(0).courses.introduce) ? detailModel.data.get(0).courses.introduce : "");
                    ImageLoadUtils.loadImage(iv_cover, detailModel.data.get(0).courses.cover);
                    yearList.clear();
                    // addAll copies references, so yearList and detailModel.data share the same
                    // SignDetailModel objects, and edits through one list are visible through the
                    // other.
                    yearList.addAll(detailModel.data);
                    // With three entries the first is dropped, from the response too, so year indexes
                    // mean the same entry in both lists. The year selector appears only when more
                    // than one remains, with the first one marked selected.
                    if (yearList.size() == 3) detailModel.data.remove(yearList.remove(0));
                    if (yearList.size() > 1)
                        ll_year.setVisibility(View.VISIBLE);
                    if (yearList.size() > 1)
                        yearList.get(0).courses.isSelector = true;
                    yearAdapter.notifyDataSetChanged();
                    // Always four titles. The fourth depends on whether the first entry has
                    // playbacks, and initViewPager picks its fourth fragment by the same test on
                    // selectedYearIndex, which is still 0 at this point.
                    tabTitles.add("课程列表");
                    tabTitles.add("课程讲义");
                    tabTitles.add("课程资料");
                    if (detailModel.data.get(0).courseslivebacks != null && detailModel.data.get(0).courseslivebacks.size() > 0) {
                        tabTitles.add("直播回放");
                    } else {
                        tabTitles.add("课程介绍");
                    }
                    // The indicator is built before initViewPager sets the pager adapter;
                    // IndicatorPagerBinder links it to view_pager.
                    initIndicator();
                    lessons.clear();
                    // lessons becomes a copy of the first year's lesson list, and the pager is
                    // built only when at least one year remains.
                    if (yearList.size() > 0) {
                        lessons.addAll(yearList.get(0).lessons);
                        initViewPager();
                    }
                }
            }

            @Override
            public void onFailure(Object data) {

            }
        });
    }

    public final void initViews() {
        // Marks the landscape full-screen button selected, presumably so its selected-state
        // drawable shows while the landscape controls are visible.
        iv_full_screen_land.setSelected(true);
        // The detector is consulted only in landscape, through onPlayerTouch.
        gestureDetector = new GestureDetector(activity, new PlayerGestureListener());
        // One of two callbacks on this holder; the one in initPlayer attaches the display. This
        // one pauses when the surface goes away and, after a recreation, hands the new surface to
        // the player and restarts it if isPlaying is still true.
        surface_view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Surface在surfaceDestroyed之后释放，重新创建时需要重新设置
                if (surfaceDestroyed && player != null) {
                    player.setSurface(surface_view.getHolder().getSurface());
                    if (isPlaying) {
                        player.start();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Surface释放时暂停播放
                if (player != null) {
                    player.pause();
                }
                surfaceDestroyed = true;
            }
        });

        // Every touch on the player area goes through onPlayerTouch, and its return value decides
        // whether the container's click handling still sees the event.
        fl_play_container.setOnTouchListener((v, event) -> onPlayerTouch(v, event));
        StringBuilder mFormatBuilder = new StringBuilder();
        new Formatter(mFormatBuilder, Locale.getDefault());
        // Used by PlayerGestureListener.onDown to read the music volume and by onVolumeScroll to
        // set it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Both bars report to this activity, so a drag on either seeks the same player.
        sb_seek_bar.setOnSeekBarChangeListener(this);
        sb_seek_bar_land.setOnSeekBarChangeListener(this);
    }

    private boolean onPlayerTouch(View v, MotionEvent event) {
        // In portrait the activity's onTouchEvent decides the result; in landscape the gesture
        // detector does, and its handlers take care of taps, double taps and swipes.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return super.onTouchEvent(event);
        } else {
            return gestureDetector.onTouchEvent(event);
        }
    }

    public final void initPlayer() {
        // The overlay for seek, volume and brightness feedback is added to the player area once
        // and stays hidden until a gesture shows it.
        centerView = new CenterView(activity);
        centerView.setVisibility(View.GONE);
        if (centerView.getParent() == null) {
            fl_play_container.addView(centerView);
        }
        // Created with the application context; all listeners are set before any source is given
        // in playItem.
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        // 设置视频缩放模式
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        setPlayerListeners();


        // Attaches the surface holder when it is created, redraws on size changes and detaches on
        // destruction. Together with the callback in initViews, both run for every surface event.
        surface_view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });

        // Network reads time out after 5000 ms and are retried twice; the config is read, changed
        // and written back because setConfig replaces the whole object.
        PlayerConfig config = player.getConfig();
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 2;
        player.setConfig(config);
        new VidSts();
    }

    public final void setPlayerListeners() {

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.debug("SingleSubjectDetailActi","onError:ddd "+errorInfo.getMsg()+"code:"+errorInfo.getCode());
            }
        });

        // CurrentPosition events store the position and refresh both time labels and both seek
        // bars as a percentage; for example, 45,000 ms of 180,000 gives 45000 * 100 / 180000 = 25.
        // BufferedPosition events set the secondary progress the same way. While duration is still
        // 0 the long division throws and the empty catch drops the event.
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                try {
                    duration = player.getDuration();
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        currentPosition = infoBean.getExtraValue();
                        tv_time_play.setText("" + TimeUtil.formatMinSec(infoBean.getExtraValue() / 1000));
                        tv_time_total.setText("" + TimeUtil.formatMinSec(player.getDuration() / 1000));
                        sb_seek_bar.setProgress((int) (infoBean.getExtraValue() * 100 / duration));
                        tv_time_play_land.setText("" + TimeUtil.formatMinSec(infoBean.getExtraValue() / 1000));
                        tv_time_total_land.setText("" + TimeUtil.formatMinSec(player.getDuration() / 1000));
                        sb_seek_bar_land.setProgress((int) (infoBean.getExtraValue() * 100 / duration));
                    }
                    if (infoBean.getCode() == InfoCode.BufferedPosition) {
                        sb_seek_bar.setSecondaryProgress((int) (infoBean.getExtraValue() * 100 / duration));
                        sb_seek_bar_land.setSecondaryProgress((int) (infoBean.getExtraValue() * 100 / duration));
                    }
                } catch (Exception e) {

                }


            }
        });

        // isPlaying is true at completion, so togglePlayPause takes its pause branch and shows the
        // centre button. For lessons only, it then reports the full duration in seconds with state
        // "2" and, on success, stores it as played on the shared year entry.
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger.debug("SingleSubjectDetailActi", "onCompletion: 播放完成");
                togglePlayPause();
                if (!isPlayback) {
                    if (yearList != null && playingYearIndex != -1 && playingYearIndex < yearList.size()) {
                        ApiRequests.updateLessonProgress(yearList.get(playingYearIndex).studentscourses_id, selectedIndex, String.valueOf((duration / 1000)),"2", new ApiRequests.ResultCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                yearList.get(playingYearIndex).lessons.get(selectedIndex).played = String.valueOf(duration / 1000);
                            }

                            @Override
                            public void onFailure(Object data) {

                            }
                        });
                    }
                }
            }
        });

        // Shows the player's error message and hides the loading spinner, which would otherwise
        // stay up after playItem made it visible.
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.show(errorInfo.getMsg());
                iv_loading_play.setVisibility(View.GONE);
            }
        });

        // Only logged; playItem calls start right after prepare and does not wait for this event.
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.debug("SingleSubjectDetailActi", "onCompletion: 准备成功事件");
            }
        });

        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

            }
        });
        // State 3 switches the icons to playing, sets isPlaying and hides the cover and the
        // spinner. Any other state shows the centre button but leaves isPlaying unchanged. The
        // null check on iv_stop skips all view work when the bound views are absent.
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // 播放器状态改变事件
                Log.d("SingleSubjectDetailActi", "onStateChanged: " + newState);
                if (newState == 3) {
                    if (iv_stop != null) {
                        isPlaying = true;
                        iv_stop.setSelected(true);
                        iv_stop_land.setSelected(true);
                        iv_pause.setVisibility(View.GONE);
                        iv_cover.setVisibility(View.GONE);
                        iv_loading_play.setVisibility(View.GONE);
                    }

                } else {
                    if (iv_stop != null) {
                        iv_stop.setSelected(false);
                        iv_stop_land.setSelected(false);
                        iv_pause.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });

        // Buffering shows the spinner and the end of buffering hides it; progress is only logged.
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                Logger.debug("SingleSubjectDetailActi", "onLoadingProgress: onLoadingBegin");
                if (iv_loading_play != null)
                    iv_loading_play.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                Logger.debug("SingleSubjectDetailActi", "onLoadingProgress: " + percent);
            }

            @Override
            public void onLoadingEnd() {
                Logger.debug("SingleSubjectDetailActi", "onLoadingProgress:onLoadingEnd ");
                if (iv_loading_play != null)
                    iv_loading_play.setVisibility(View.GONE);
            }
        });
    }


    public void playItem(int position, boolean playback) {
        // The position is checked against the list of selectedYearIndex for the requested mode;
        // when it is out of range the call returns before anything, including the current
        // selection, is changed.
        if (playback) {
            if (detailModel == null || detailModel.data == null || detailModel.data.size() == 0 || detailModel.data.get(selectedYearIndex).courseslivebacks.size() <= position)
                return;
        } else {
            if (detailModel == null || detailModel.data == null || detailModel.data.size() == 0 || detailModel.data.get(selectedYearIndex).lessons.size() <= position)
                return;
        }
        // Loads the animated loading drawable into the spinner each time, then shows it until a
        // state, loading-end or error callback hides it.
        Glide.with(activity)
                .load(R.drawable.loading)
                .into(iv_loading_play);
        iv_loading_play.setVisibility(View.VISIBLE);
        // Before switching, the previous item's progress is reported if it has played. Position,
        // index and year are copied into finals because the callback runs after the fields below
        // are overwritten. For example, 90,500 ms is sent as "90" with state "1", or "2" when it
        // equals duration.
        if (selectedIndex != -1) {
            if (currentPosition != 0) {
                long tempTime = currentPosition;
                int tempIndex = selectedIndex;
                int yearInt = playingYearIndex;
                // Only lessons report progress; after a playback item isPlayback is still true
                // here, so nothing is sent.
                if (yearList != null && playingYearIndex != -1 && yearList.size() > playingYearIndex && !isPlayback) {
                    ApiRequests.updateLessonProgress(yearList.get(playingYearIndex).studentscourses_id, selectedIndex, String.valueOf((currentPosition / 1000)),
                            currentPosition == duration ? "2" : "1", new ApiRequests.ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // On success the played seconds and state are written into the
                                    // entry of the captured year. The list fragment is refreshed
                                    // only when that year is still the one shown in the tabs.
                                    if (detailModel.data.get(yearInt).lessons.size() > tempIndex) {
                                        detailModel.data.get(yearInt).lessons.get(tempIndex).played = String.valueOf((tempTime / 1000));
                                        detailModel.data.get(yearInt).lessons.get(tempIndex).state = tempTime == duration ? "2" : "1";
                                        if (courseListFragment != null && yearInt == selectedYearIndex)
                                            courseListFragment.updateState(tempIndex, tempTime == duration ? "2" : "1");
                                    }
                                }

                                @Override
                                public void onFailure(Object data) {

                                }
                            });
                }
            }
        }
        Log.d("SingleSubjectDetailActi", "initVidSts: ddd" + playingYearIndex + "/" + detailModel.data.size() + "/" + selectedIndex + "/" + detailModel.data.get(0).lessons.size());
        // Clears the selection flag of the item that was playing. This uses the old isPlayback and
        // playingYearIndex, so it must run before those fields are reassigned below.
        if (isPlayback) {
            if (selectedIndex != -1 && playingYearIndex != -1 && playingYearIndex < detailModel.data.size() && selectedIndex < detailModel.data.get
                    (playingYearIndex).courseslivebacks.size()) {
                detailModel.data.get(playingYearIndex).courseslivebacks.get(selectedIndex).isSelector = false;
            }
        } else {
            if (selectedIndex != -1 && playingYearIndex != -1 && playingYearIndex < detailModel.data.size() && selectedIndex < detailModel.data.get
                    (playingYearIndex).lessons.size()) {
                detailModel.data.get(playingYearIndex).lessons.get(selectedIndex).isSelector = false;
            }
        }
        // Entering playback mode clears the lesson list highlight and entering lesson mode clears
        // the playback highlight, so at most one of those two lists shows a selection.
        if (playback) {
            if (courseListFragment != null) {
                courseListFragment.setSelectedPosition(-1);
            }
        } else {
            if (livePlaybackFragment != null) {
                livePlaybackFragment.selectItem(-1);
            }
        }
        // The new mode and year are committed before the new item's flag is set and before the
        // source is chosen, which both read these fields.
        isPlayback = playback;

        playingYearIndex = selectedYearIndex;
        if (playback) {
            detailModel.data.get(selectedYearIndex).courseslivebacks.get(position).isSelector = true;
        } else {
            detailModel.data.get(playingYearIndex).lessons.get(position).isSelector = true;
        }
        // Resets the position so an older value is not reported for the new item before its first
        // CurrentPosition event.
        currentPosition = 0L;
        selectedIndex = position;
        if (isPlayback) {
            // Playback items play their URL directly, with no local-file lookup and no resume
            // seek.
            if (selectedYearIndex < detailModel.data.size() && selectedIndex < detailModel.data.get(selectedYearIndex).courseslivebacks.size()) {
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(detailModel.data.get(selectedYearIndex).courseslivebacks.get(selectedIndex).video);
                if (player != null) {
                    player.setDataSource(urlSource);
                    player.prepare();
                    player.start();
                }
            }
        } else {
            // lessons mirrors the lesson list of selectedYearIndex, which the bounds check above
            // covered. An empty video address ends the call here without setting a source.
            if (position < lessons.size()) {
                if (TextUtils.isEmpty(lessons.get(position).video)) return;
                UrlSource urlSource = new UrlSource();
                // 已下载完成的视频优先播放本地文件
                String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiantuvideo";
                File file = new File(root);
                downloadedFiles = file.list();
                if (downloadedFiles != null) {
                    for (int i = 0; i < downloadedFiles.length; i++) {
                        Logger.debug("SingleSubjectDetailActi", "DownloadedAdapter:path " + downloadedFiles[i] + "/" + lessons.get(position).vodid);
                        if (downloadedFiles[i].contains(lessons.get(position).vodid)) {
                            VideoInfo videoInfo = VideoDownloadManager.getInstance().queryByVideoId(lessons.get(position).vodid);
                            if (videoInfo != null) {
                                if (videoInfo.getDownStatus() == 3) {
                                    urlSource.setUri(Environment.getExternalStorageDirectory().getPath() + "/jiantuvideo/" + downloadedFiles[i]);
                                    if (player != null) {
                                        player.setDataSource(urlSource);
                                        player.prepare();
                                        player.start();
                                        // Resumes a lesson whose state is "1" or "2" and whose
                                        // played value is not empty. That value is in seconds and
                                        // may be fractional: "90" seeks to 90,000 ms and "12.5" to
                                        // 12,500 ms. A non-numeric value makes Double.valueOf
                                        // throw NumberFormatException.
                                        if (lessons.get(position).state.equals("1") ||
                                                lessons.get(position).state.equals("2")) {
                                            if (!lessons.get(position).played.isEmpty()) {
                                                player.seekTo((long) (Double.valueOf(lessons.get(position).played) * 1000));
                                            }
                                        }
                                    }
                                    // Returning here keeps the remote URL below from replacing the
                                    // local source.
                                    return;
                                }
                            }
                        }
                    }
                }
                // Falls back to the remote address when there is no download folder, no match, or
                // no finished record.
                urlSource.setUri(lessons.get(position).video);
                if (player != null) {
                    player.setDataSource(urlSource);
                    player.prepare();
                    player.start();
                    if (lessons.get(position).state.equals("1") ||
                            lessons.get(position).state.equals("2")) {
                        if (!lessons.get(position).played.isEmpty()) {
                            player.seekTo((long) (Double.valueOf(lessons.get(position).played) * 1000));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled permission request delivers empty arrays, so those results are ignored.
        if (permissions.length == 0) {
            return;
        }
        // For request code 100, the service starts only when write is at index 0 and read is at
        // index 1, and both are granted.
        if (requestCode == 100) {
            //写入和读取存储权限都授予后才启动下载服务
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startDownloadService();
            }
        }
    }

    public final void startDownloadService() {
        // Builds the request handed to DownloadService: credential fields are set, while token,
        // title and vid are left null. The service is started with ACTION_START.
        app.model.VideoInfo fileInfo = new app.model.VideoInfo();
        fileInfo.setKeyId("YOUR_ACCESS_KEY_ID");
        fileInfo.setKeySecret("YOUR_ACCESS_KEY_SECRET");
        fileInfo.setSecurityToken(null); //安全令牌
        fileInfo.setTitle(null); //视频地址使用Title形式时，需要添加标题
        fileInfo.setVid(null); //视频ID
        Intent intent = new Intent(activity, DownloadService.class);
        // The object travels as an Intent extra, so app.model.VideoInfo has to be Parcelable or
        // Serializable.
        intent.putExtra("fileInfo", fileInfo);
        intent.setAction("ACTION_START");
        activity.startService(intent);
    }


    public void togglePlayPause() {
        // Needs a non-null player. Pausing updates the icons itself. Resuming also toggles the
        // controls, shows or hides them depending on their current state, and shows the spinner
        // until a state or loading callback hides it.
        if (isPlaying) {
            isPlaying = false;
            iv_pause.setVisibility(View.VISIBLE);
            iv_stop.setSelected(false);
            iv_stop_land.setSelected(false);
            player.pause();
        } else {
            isPlaying = true;
            toggleControls();
            iv_loading_play.setVisibility(View.VISIBLE);
            player.start();
            iv_pause.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape shows the landscape controls, sets the full-screen flag and sizes the player
        // area to MyApplication.fullScreenHeight. Portrait reverses each step and restores the 210
        // dp height set in onCreate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            isLandscape = true;
            ll_landscape_container.setVisibility(View.VISIBLE);
            ll_portrait_container.setVisibility(View.GONE);
            // 添加全屏flag
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            iv_full_screen.setSelected(true);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = MyApplication.fullScreenHeight;
            fl_play_container.setLayoutParams(layoutParams);
        } else {
            // 竖屏
            isLandscape = false;

            ll_landscape_container.setVisibility(View.GONE);
            ll_portrait_container.setVisibility(View.VISIBLE);
            iv_full_screen.setSelected(false);
            // 清除全屏flag
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = DensityUtils.dp2px(activity, 210);
            layoutParams.width = ScreenUtils.getScreenSize(1);
            fl_play_container.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only logs the target time; the seek itself waits for onStopTrackingTouch so a drag does
        // not seek on every change.
        Log.d("SingleSubjectDetailActi", "onProgressChanged: " + duration * seekBar.getProgress() / 100L);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("SingleSubjectDetailActi", "onStartTrackingTouch: " + duration * seekBar.getProgress() / 100L);
        // When a drag starts, the position before the seek is reported to the server.
        saveProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // SeekBar拖动结束，进行跳转
        if (player != null) {
            // Progress is a percentage of duration; with 180,000 ms and progress 40, this gives
            // 180000 * 40 / 100 = 72,000 ms. Multiplying before dividing keeps the whole
            // milliseconds.
            player.seekTo(duration * seekBar.getProgress() / 100); // 单位为毫秒
        }
    }

    public void toggleControls() {
        // Which container animates depends on isLandscapeMode, the requested orientation, not the
        // orientation reported by the system. The back button is always part of the toggle.
        if (controlsVisible) {
            iv_back_play.setVisibility(View.GONE);
            iv_back_play.startAnimation(hideAnimation);
            if (isLandscapeMode) {
                ll_landscape_container.setVisibility(View.GONE);
                ll_landscape_container.startAnimation(hideAnimation);
            } else {
                ll_portrait_container.setVisibility(View.GONE);
                ll_portrait_container.startAnimation(hideAnimation);
            }
            controlsVisible = false;
        } else {
            iv_back_play.setVisibility(View.VISIBLE);
            iv_back_play.startAnimation(showAnimation);
            if (isLandscapeMode) {
                ll_landscape_container.setVisibility(View.VISIBLE);
                ll_landscape_container.startAnimation(showAnimation);
            } else {
                ll_portrait_container.setVisibility(View.VISIBLE);
                ll_portrait_container.startAnimation(showAnimation);
            }
            controlsVisible = true;
        }
    }

    public final void initViewPager() {
        // Rebuilt on every year change: fresh fragments get lessons, files and playbacks or the
        // introduction for selectedYearIndex as JSON. The fourth page uses the same playback test
        // as the fourth tab title.
        fragments.clear();
        //加载课程子标题内容集合
        courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(lessons));
        if (detailModel.data.size() > 0)
            bundle.putString("cover", detailModel.data.get(0).courses.cover);
        courseListFragment.setArguments(bundle);
        fragments.add(courseListFragment);

        //课程讲义
        InformationListFragment informationListFragment = new InformationListFragment();
        Bundle bundle_information = new Bundle();
        bundle_information.putString("data", new Gson().toJson(lessons));
        informationListFragment.setArguments(bundle_information);
        fragments.add(informationListFragment);
        //课程课件
        CourseFileFragment courseFileFragment = new CourseFileFragment();
        Bundle bundle_file = new Bundle();
        if (detailModel.data.size() > selectedYearIndex)
            bundle_file.putString("data", new Gson().toJson(detailModel.data.get(selectedYearIndex).coursesfiles));
        courseFileFragment.setArguments(bundle_file);
        fragments.add(courseFileFragment);

        if (detailModel.data.get(selectedYearIndex).courseslivebacks != null && detailModel.data.get(selectedYearIndex).courseslivebacks.size() > 0) {
            livePlaybackFragment = new LivePlaybackFragment();
            Bundle bundle_playback = new Bundle();
            if (detailModel.data.size() > selectedYearIndex)
                bundle_playback.putString("data", new Gson().toJson(detailModel.data.get(selectedYearIndex).courseslivebacks));
            livePlaybackFragment.setArguments(bundle_playback);
            fragments.add(livePlaybackFragment);
        } else {
            //课程介绍
            TextIntroductionFragment wordFragment = new TextIntroductionFragment();
            Bundle bundle_word = new Bundle();
            if (detailModel.data.size() > selectedYearIndex)
                bundle_word.putString("data", new Gson().toJson(detailModel.data.get(selectedYearIndex).courses));
            wordFragment.setArguments(bundle_word);
            fragments.add(wordFragment);
        }

        //加载viewpager适配器
        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.setCurrentItem(viewPagerPosition);
        //设置viewpager最大预加载数
        view_pager.setOffscreenPageLimit(tabTitles.size());
        //viewpager滑动监听
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void initIndicator() {
        // Adjust mode spreads the titles across the full width. A tapped title switches the page
        // without the slide animation.
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.center_text_gray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.red));
                simplePagerTitleView.setTextSize(16.0f);
                simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return simplePagerTitleView;
            }

            private void selectPage(int index, View view) {
                view_pager.setCurrentItem(index, false);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed-width red line, 12 dp wide and 4 dp high, under the selected
                // title, accelerating at the start and decelerating at the end of each move.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 12.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(activity, R.color.red));
                return indicator;
            }
        });
        indicator_subjet_detail.setNavigator(commonNavigator);
        IndicatorPagerBinder.bind(indicator_subjet_detail, view_pager);
    }


    /**
     * A stateless pager over the shared fragments list. Its count comes from tabTitles, so the two
     * lists must stay the same length.
     */
    public class CoursePagerAdapter extends FragmentStatePagerAdapter {

        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

    }


    /**
     * Rows are backed by yearList itself. A click on a different year moves the selection flag,
     * copies that year's lessons and rebuilds the pager. playingYearIndex is left alone, so the
     * video keeps playing.
     */
    public class YearAdapter extends BaseQuickAdapter<SignDetailModel, BaseViewHolder> {

        public YearAdapter(List<SignDetailModel> data) {
            super(R.layout.item_subject_year, data);
            setOnItemClickListener(this::onItemClick);
        }

        private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (selectedYearIndex != position) {
                yearList.get(position).courses.isSelector = true;
                yearList.get(selectedYearIndex).courses.isSelector = false;
                selectedYearIndex = position;
                lessons.clear();
                lessons.addAll(yearList.get(selectedYearIndex).lessons);
                initViewPager();
                adapter.notifyDataSetChanged();
            }
        }


        @Override
        public void convert(BaseViewHolder helper, SignDetailModel item) {
            // The label depends only on row position: the first row gets one fixed label and every
            // other row gets the second one.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_year, "新版");
            } else {
                helper.setText(R.id.tv_year, "旧版");
            }
            // The row's selected state mirrors courses.isSelector, which loadCourseDetail and
            // onItemClick keep set on exactly one year when there are several.
            helper.getView(R.id.tv_year).setSelected(item.courses.isSelector);
        }
    }


    /**
     * onDown captures the baselines and resets the flags for each press. The first scroll event
     * then fixes the gesture type, and every later event goes to one handler until the next press.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        public boolean firstScroll;
        public boolean volumeGesture;
        public boolean brightnessGesture;
        public boolean horizontalScroll;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Gestures apply only in landscape and away from the screen edge as judged by
            // DisplayUtils.isEdgeTouch; otherwise the default handling applies.
            if (!isLandscape || DisplayUtils.isEdgeTouch(activity, e1)) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            // Deltas are measured from the press point, not from the previous event, because the
            // handlers add them to the baselines taken in onDown.
            float deltaX = e1.getX() - e2.getX();
            float deltaY = e1.getY() - e2.getY();

            if (firstScroll) {//只在ACTION_DOWN 按下的时候执行一次
                //判断是滑动类型
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                if (!horizontalScroll) {
                    // For vertical swipes, the right half of the screen controls volume and the
                    // left half controls brightness.
                    if (e2.getX() > DisplayUtils.getScreenWidth(activity, true) / 2) {//判断滑动位置
                        //右边音量
                        volumeGesture = true;
                    } else {
                        //左边亮度
                        brightnessGesture = true;
                    }
                }
                firstScroll = false;
            }

            if (horizontalScroll) {//横向滑动改变视频进度
                onHorizontalScroll(deltaX);
            } else {
                if (volumeGesture) {
                    onVolumeScroll(deltaY);
                } else if (brightnessGesture) {
                    onBrightnessScroll(deltaY);
                }
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            long clickTime = SystemClock.uptimeMillis();
            // A second press within 300 ms toggles playback and skips the baseline capture, so a
            // scroll after a double tap keeps the earlier baselines.
            if (clickTime - lastClickTime < 300) {
                togglePlayPause(); // 双击播放/暂停
            } else {
                if (!isLandscape || DisplayUtils.isEdgeTouch(activity, e)) {
                    return super.onDown(e);
                }
                // Volume, brightness and play position at press time are the base that every
                // following scroll event offsets.
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startPosition = currentPosition;
                //获取当前屏幕亮度
                startBrightness = DisplayUtils.getActivity(activity).getWindow().getAttributes().screenBrightness;
                firstScroll = true;    //每次滑动前置为true
                volumeGesture = false;
                brightnessGesture = false;
            }
            lastClickTime = clickTime;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap timeout has passed without a second tap, so a double
            // tap does not also toggle the controls.
            toggleControls();
            return true;
        }
    }

    public void onHorizontalScroll(float deltaX) {
        // 横向滑动调节播放进度，每4像素对应1秒
        if (player == null) {
            return;
        }
        // Four pixels of drag equal one second. Dragging right by 200 px gives deltaX -200 and
        // delta 200, which is 50 s. From a startPosition of 30,000 ms the target becomes 80 s, and
        // the player seeks to 80,000 ms.
        float delta_rate = (1 / 4f);
        float delta = -deltaX;

        // These locals hide the fields of the same names; both are in milliseconds and are divided
        // down to seconds below.
        int duration = (int) player.getDuration();
        int currentPosition = (int) this.startPosition;
        int position = (int) (delta * 1f * delta_rate) + currentPosition / 1000;
        boolean mNeedSeek = true;
        // The overlay shows forward or back with the offset from the press point. Forward is shown
        // only while the target is still before the end, and back only while it is above zero.
        if (position > currentPosition / 1000) {
            if (position < duration / 1000) {//快进
                centerView.setVisibility(View.VISIBLE);
                centerView.setProVisibility(View.GONE);
                centerView.setGoOrBack(R.mipmap.goto_variable);
                centerView.setSubText("前进", TimeUtil.formatChinese((int) (delta * 1f * delta_rate)));
            }
        } else if (position > 0) {
            centerView.setGoOrBack(R.mipmap.go_back_variable);
            centerView.setVisibility(View.VISIBLE);

            centerView.setProVisibility(View.GONE);
            centerView.setSubText("后退", TimeUtil.formatChinese(-(int) (delta * 1f * delta_rate)));
        }

        // The target is clamped to the range from 0 to the duration in whole seconds before
        // seeking.
        if (position >= duration / 1000) {
            position = (int) (duration / 1000);
        }
        if (position < 0) {
            position = 0;
        }


        centerView.showLoading();
        if (mNeedSeek) {
            player.seekTo(position * 1000);
            Logger.debug("SingleSubjectDetailActi", "slideToChangePosition:ddddd " + position * 1000);
            // Every scroll event posts another hide. The overlay disappears 3 s after the first
            // event that is still pending, not after the last one.
            centerView.postDelayed(this::hideSeekOverlay, 3000); // 3秒后隐藏
        }
    }

    private void hideSeekOverlay() {
        if (centerView.getVisibility() == View.VISIBLE) {
            centerView.setVisibility(View.GONE);
        }
    }

    /**
     * The change equals two times deltaY over the container height, times the maximum volume. With
     * height 600, max 15 and an upward drag of 150 px, that is 7.5. From a start of 5 the value is
     * 12.5, which sets volume 12 and shows 83%. A value below zero shows the mute icon.
     */
    public void onVolumeScroll(float deltaY) {
        // 纵向滑动调节音量，滑动两倍播放区高度对应最大音量
        centerView.setVisibility(View.VISIBLE);
        centerView.setProVisibility(View.VISIBLE);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int height = fl_play_container.getMeasuredHeight();
        float rate = 2.0f;
        float deltaV = rate * (deltaY) / height * streamMaxVolume;
        float index = startVolume + deltaV;
        if (index > streamMaxVolume) {
            index = streamMaxVolume;
        }
        if (index < 0) {
            centerView.setIcon(R.mipmap.center_mute);
            index = 0;
        } else {
            centerView.setIcon(R.mipmap.center_volume);
        }
        centerView.showIcon();
        int percentage = (int) (index / streamMaxVolume * 100.0F);
        centerView.setTextView(percentage + "%");
        centerView.setProPercent(percentage);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) index, 0);
        centerView.postDelayed(this::hideVolumeOverlay, 3000); // 3秒后隐藏
    }

    private void hideVolumeOverlay() {
        if (centerView.getVisibility() == View.VISIBLE) {
            centerView.setVisibility(View.GONE);
        }
    }

    /**
     * screenBrightness is -1 when the window follows the system setting, so that case starts from
     * 0.5. With height 600, an upward drag of 150 px adds 2 * 150 / 600 = 0.5, which gives 1.0,
     * shown as 100%. Only this window's brightness changes.
     */
    public void onBrightnessScroll(float deltaY) {
        centerView.setVisibility(View.VISIBLE);
        centerView.setProVisibility(View.VISIBLE);
        Window window = DisplayUtils.getActivity(activity).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        centerView.setIcon(R.mipmap.center_brightness);
        int h = fl_play_container.getMeasuredHeight();
        if (startBrightness == -1) {
            startBrightness = 0.5f;
        }
        float percent = (float) (startBrightness + 2.0f * (deltaY) / h * 1);


        // Window brightness is a 0 to 1 fraction, so the result is clamped to that range before it
        // is applied.
        if (percent < 0) {
            percent = 0;
        }

        if (percent > 1) {
            percent = 1;
        }
        int value = (int) (percent * 100);
        centerView.setTextView(value + "%");
        centerView.setProPercent(value);
        centerView.showIcon();
        lp.screenBrightness = percent;
        window.setAttributes(lp);
        centerView.postDelayed(this::hideBrightnessOverlay, 3000); // 3秒后隐藏
    }

    private void hideBrightnessOverlay() {
        if (centerView.getVisibility() == View.VISIBLE) {
            centerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In requested landscape, back returns to portrait; only in portrait does it leave the
        // screen.
        if (isLandscapeMode) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscapeMode = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Progress is reported before the player is stopped, reset and released, using the
        // position and indexes still in the fields.
        saveProgress();
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
        }
    }

    public void saveProgress() {
        // Reports only when an item has played, the playing year is valid and the item is a
        // lesson. Unlike playItem, its callback leaves the local played and state values
        // unchanged.
        if (selectedIndex != -1 && currentPosition != 0) {
            if (yearList != null && playingYearIndex != -1 && playingYearIndex < yearList.size()) {
                Logger.debug("SingleSubjectDetailActi", "onInfo:totalTimeeeeeeeeeeee" + currentPosition / 1000L);
                if (!isPlayback) {
                    ApiRequests.updateLessonProgress(yearList.get(playingYearIndex).studentscourses_id, selectedIndex, String.valueOf((currentPosition / 1000)),
                            currentPosition == duration ? "2" : "1", new ApiRequests.ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onFailure(Object data) {

                                }
                            });
                }
            }
        }
    }

}

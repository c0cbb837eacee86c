/*
 * Shows a trial lesson: it requests the lesson for the "vid" intent extra, fills the cover, title
 * and introduction and two lists (other trial videos and course price entries), and plays the
 * lesson's video URL in an AliPlayer drawn on a SurfaceView. Player callbacks drive the play/pause
 * buttons and the portrait and landscape time labels and seek bars, while the seek bars, taps and
 * buttons drive the player back. Fields such as isPlaying, currentPosition, duration and
 * lastTapTime are shared by the player listeners, the click handler and the inner gesture
 * listener. onCreate runs initViews, then initPlayer, then loadCourseData, because the later steps
 * use the views, adapters and player that the earlier ones create. In landscape, a horizontal drag
 * seeks, and a vertical drag changes media volume on the right half or window brightness on the
 * left half, with a CenterView overlay showing the change.
 */
package velmefen.education.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;

import app.adapter.CourseAdapter;
import app.listener.ProgressListener;
import app.common2.ApiRequests;
import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;
import app.common2.Logger;
import app.common2.ScreenUtils;
import app.common2.TimeUtil;
import app.common2.display.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.base.MyApplication;
import velmefen.education.dialog.SpeedDialog;
import velmefen.education.model.AuditionsModel;
import velmefen.education.model.CoursespricesBean;
import velmefen.education.model.TryStudysListBean;
import velmefen.education.net.GlobalBeanModel;
import velmefen.education.utils.player.CenterView;

/**
 * Registers itself as the listener of both seek bars, so one onStopTrackingTouch serves the
 * portrait bar and the landscape bar.
 */
public class CourseDetailActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.surface_view)
    public SurfaceView surface_view;
    @BindView(R.id.iv_stop)
    public ImageView iv_stop;
    @BindView(R.id.iv_stop_land)
    public ImageView iv_stop_land;
    @BindView(R.id.tv_time_play)
    public TextView tv_time_play;
    @BindView(R.id.tv_time_total)
    public TextView tv_time_total;
    @BindView(R.id.tv_time_play_land)
    public TextView tv_time_play_land;
    @BindView(R.id.tv_time_total_land)
    public TextView tv_time_total_land;
    @BindView(R.id.sb_seek_bar)
    public SeekBar sb_seek_bar;
    @BindView(R.id.sb_seek_bar_land)
    public SeekBar sb_seek_bar_land;
    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.iv_pause)
    public ImageView iv_pause;
    @BindView(R.id.iv_loading_play)
    public ImageView iv_loading_play;
    @BindView(R.id.rv_other_video)
    public RecyclerView rv_other_video;
    @BindView(R.id.rv_course)
    public RecyclerView rv_course;
    @BindView(R.id.tv_speed)
    public TextView tv_speed;
    @BindView(R.id.fl_play_container)
    public FrameLayout fl_play_container;
    @BindView(R.id.iv_next_video)
    public ImageView iv_next_video;
    @BindView(R.id.tv_catalogue)
    public TextView tv_catalogue;
    @BindView(R.id.tv_title_course)
    public TextView tv_title_course;
    @BindView(R.id.iv_back_play)
    public ImageView iv_back_play;
    @BindView(R.id.iv_full_screen)
    public ImageView iv_full_screen;
    @BindView(R.id.iv_full_screen_land)
    public ImageView iv_full_screen_land;
    @BindView(R.id.tv_detail_course)
    public TextView tv_detail_course;
    @BindView(R.id.tv_title_buy)
    public TextView tv_title_buy;
    @BindView(R.id.ll_landscape_container)
    public LinearLayout ll_landscape_container;
    @BindView(R.id.ll_portrait_container)
    public LinearLayout ll_portrait_container;
    /**
     * Backs otherVideoAdapter; loadCourseData replaces the contents in place, so the adapter keeps
     * seeing the same list object.
     */
    public List<TryStudysListBean> otherVideos = new ArrayList<>();
    public OtherVideoAdapter otherVideoAdapter;
    /**
     * Backs courseAdapter and is refilled in place in the same way as otherVideos.
     */
    public List<CoursespricesBean> courses = new ArrayList<>();
    public CourseAdapter courseAdapter;
    public String videoUrl = "";
    /**
     * Playback rate last chosen in SpeedDialog and passed back to the dialog the next time it
     * opens.
     */
    public float speed = 1.0f;

    public AliPlayer player;
    public boolean isPlaying;//播放状态
    public boolean surfaceReady;//Surface曾被销毁，重新创建时需重新绑定

    /**
     * Video length in ms, refreshed from the player on every info event; the progress math divides
     * by it.
     */
    public long duration;
    public boolean controlsVisible = true;//控制栏显示

    public GestureDetector gestureDetector;
    public boolean isFullScreen;  // 标志是否为全屏

    /**
     * Uptime in ms of the last tap, shared by onClick and GestureListener.onDown so that a second
     * tap within 300 ms is taken as a double tap.
     */
    public long lastTapTime;
    public Animation showAnimation, hideAnimation;

    public boolean isLandscape;  // 是否横屏
    public AudioManager audioManager;
    /**
     * startVolume, startBrightness and startPosition are captured in GestureListener.onDown at the
     * start of a landscape drag, and the seek, volume and brightness methods offset from them.
     */
    public int startVolume;
    public float startBrightness;
    public long startPosition;

    /**
     * Latest play position in ms, taken from the player's CurrentPosition info events.
     */
    public long currentPosition;
    public StringBuilder timeBuilder;
    public CenterView centerView;

    /**
     * Builds the launch intent; loadCourseData reads "vid" to request the lesson, and the
     * other-video list passes type 1 with the tapped item's _id.
     */
    public static Intent createIntent(Context context, int type, String vid) {
        return new Intent(context, CourseDetailActivity.class).putExtra("type", type).putExtra("vid", vid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        resetStatusBar();
        // The detector receives events only in landscape; see handleTouch.
        gestureDetector = new GestureDetector(activity, new GestureListener());
        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
        hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top);
        timeBuilder = new StringBuilder();
        // 设置播放容器的布局参数
        if (fl_play_container != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // The portrait player is fixed at 210 dp high, and onConfigurationChanged applies the
            // same size when the screen returns to portrait.
            layoutParams.height = DensityUtils.dp2px(activity, 210);
            layoutParams.width = ScreenUtils.getScreenSize(1);
            fl_play_container.setLayoutParams(layoutParams);
        }
        initViews();
        initPlayer();
        loadCourseData();
    }

    /**
     * Shows the animated loading image, then requests the lesson for the intent's "vid"; the
     * success callback fills the views, starts playback and refreshes both lists.
     */
    public final void loadCourseData() {
        Glide.with(activity).load(R.drawable.loading).into(iv_loading_play);
        iv_loading_play.setVisibility(View.VISIBLE);
        iv_pause.setVisibility(View.GONE);
        ApiRequests.getAudition(getIntent().getStringExtra("vid"), new ApiRequests.ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                // The callback delivers a plain Object, and this cast treats it as the audition
                // model wrapper.
                GlobalBeanModel<AuditionsModel> auditionsModel = (GlobalBeanModel<AuditionsModel>) o;
                if (auditionsModel.data.trystudysdetail != null) {
                    ImageLoadUtils.loadImage(iv_cover, auditionsModel.data.trystudysdetail.cover);
                    tv_title_course.setText(auditionsModel.data.trystudysdetail.title);
                    tv_detail_course.setText(auditionsModel.data.trystudysdetail.introduce);
                    tv_title_buy.setText(auditionsModel.data.trystudysdetail.categorys_id.name + "课程火热抢购中");
                    // Playback starts only when a detail block arrives; without one, videoUrl
                    // stays empty and the loading image stays visible.
                    videoUrl = auditionsModel.data.trystudysdetail.videourl;
                    startPlayback();
                }
                if (auditionsModel.data.trystudyslist != null) {
                    // Clearing and then adding keeps the adapter's list reference, so
                    // notifyDataSetChanged shows the new rows.
                    otherVideos.clear();
                    otherVideos.addAll(auditionsModel.data.trystudyslist);
                    otherVideoAdapter.notifyDataSetChanged();
                }
                if (auditionsModel.data.coursespriceslist != null) {
                    courses.clear();
                    courses.addAll(auditionsModel.data.coursespriceslist);
                    courseAdapter.notifyDataSetChanged();
                }

            }

            // On failure the loading image shown above goes and the user is asked to check the
            // network.
            @Override
            public void onFailure(Object errorMessage) {
                iv_loading_play.setVisibility(View.GONE);
                ToastUtils.show("请检查网络");
            }
        });
    }


    /**
     * Sets up both lists, a surface callback that rebinds the player after the surface is
     * destroyed, the container touch handler and both seek bars.
     */
    public final void initViews() {
        iv_next_video.setVisibility(View.GONE);
        tv_catalogue.setVisibility(View.GONE);
        // The landscape full-screen button starts out selected; onConfigurationChanged later
        // toggles only the portrait button.
        iv_full_screen_land.setSelected(true);
        rv_other_video.setLayoutManager(new LinearLayoutManager(activity));
        otherVideoAdapter = new OtherVideoAdapter(otherVideos);
        rv_other_video.setAdapter(otherVideoAdapter);

        rv_course.setLayoutManager(new LinearLayoutManager(activity));
        courseAdapter = new CourseAdapter(activity, courses);
        rv_course.setAdapter(courseAdapter);

        // This callback and the one added in initPlayer are both registered on the same holder, so
        // both run on every surface event.
        surface_view.getHolder().addCallback(new SurfaceHolder.Callback() {
            //当surface第一次创建后会立即调用该函数。
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // surfaceReady stays false until the first destroy, so the first creation is left
                // to initPlayer's callback; after a destroy, the surface is rebound and playback
                // resumes if isPlaying was still true when the surface was paused below.
                if (surfaceReady) {
                    // 纹理创建，和播放器绑定
                    if (player != null) {
                        player.setSurface(surface_view.getHolder().getSurface());
                        if (isPlaying) {
                            player.start();
                        }
                    }
                }
            }

            //当surface的状态（大小和格式）发生变化的时候会调用该函数。
            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }
            //当surface被摧毁前会调用该函数。

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (player != null) {
                    player.pause();
                }
                // Marks that the next surfaceCreated is a recreation rather than the first
                // creation.
                surfaceReady = true;

            }
        });
        // Routing through handleTouch sends landscape touches to the gesture detector and lets
        // portrait taps reach the container's click handling.
        fl_play_container.setOnTouchListener((view, event) -> handleTouch(view, event));
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sb_seek_bar.setOnSeekBarChangeListener(this);
        sb_seek_bar_land.setOnSeekBarChangeListener(this);

    }

    /**
     * In portrait the event goes to the activity's own onTouchEvent, and its result normally lets
     * the container's click reach onClick; in landscape the gesture detector decides.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        // 竖屏时不处理手势
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    public final void initPlayer() {
        centerView = new CenterView(activity);
        centerView.setVisibility(View.GONE);
        // Prevents the overlay from being added a second time if it already has a parent.
        if (centerView.getParent() == null) {
            fl_play_container.addView(centerView);
        }

        //创建播放器对象
        player = AliPlayerFactory.createAliPlayer(MyApplication.appContext);
        // If creation fails, no listeners, surface binding or config are set; the methods that use
        // the player later check it for null first.
        if (player == null) {
            return;
        }
        player.setLoop(true);//设置是否循环播放
        // 设置画面的填充模式
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        setPlayerListeners();
        // This second holder callback attaches the display when the surface is created, asks for a
        // redraw when its size or format changes, and detaches the display before the surface goes
        // away.
        surface_view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                player.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                player.setDisplay(null);
            }
        });

        PlayerConfig config = player.getConfig();
        // 网络超时时间
        config.mNetworkTimeout = 5000;
        // 网络超时重试次数
        config.mNetworkRetryCount = 2;
        player.setConfig(config);

    }

    /**
     * Registers the player callbacks; they write the shared playback fields and update both
     * control sets.
     */
    public final void setPlayerListeners() {
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Any exception here, including the ArithmeticException from long division while
                // duration is still 0, is absorbed by the empty catch, and the rest of that
                // event's updates are skipped.
                try {
                    duration = player.getDuration();
                    Log.d("CourseDetailActivity", "onInfo: " + infoBean.getCode());
                    // CurrentPosition events carry the play position in ms as their extra value;
                    // they mark playback as running and hide the pause, cover and loading images.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        isPlaying = true;
                        iv_stop.setSelected(true);
                        iv_stop_land.setSelected(true);
                        iv_pause.setVisibility(View.GONE);
                        iv_cover.setVisibility(View.GONE);
                        iv_loading_play.setVisibility(View.GONE);
                        currentPosition = infoBean.getExtraValue();
                        tv_time_play.setText(TimeUtil.formatMinSec(infoBean.getExtraValue() / 1000) + "");
                        tv_time_total.setText(TimeUtil.formatMinSec(player.getDuration() / 1000) + "");
                        // Progress is a 0 to 100 percent: 30000 ms into a 120000 ms video gives
                        // 30000 * 100 / 120000 = 25.
                        sb_seek_bar.setProgress((int) (infoBean.getExtraValue() * 100 / duration));
                        tv_time_play_land.setText(TimeUtil.formatMinSec(infoBean.getExtraValue() / 1000) + "");
                        tv_time_total_land.setText(TimeUtil.formatMinSec(player.getDuration() / 1000) + "");
                        sb_seek_bar_land.setProgress((int) (infoBean.getExtraValue() * 100 / duration));
                    }
                    // BufferedPosition sets the secondary, buffered progress on the same percent
                    // scale.
                    if (infoBean.getCode() == InfoCode.BufferedPosition) {
                        sb_seek_bar.setSecondaryProgress((int) (infoBean.getExtraValue() * 100 / duration));
                        sb_seek_bar_land.setSecondaryProgress((int) (infoBean.getExtraValue() * 100 / duration));
                    }
                } catch (Exception e) {
                }
            }
        });

        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger.debug("CourseDetailActivity", "onCompletion: 播放完成");
            }
        });

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            /**
             * 播放错误代码。
             *
             * @param errorInfo 参考{@link com.aliyun.player.bean.ErrorInfo}
             *                  {@link com.aliyun.player.bean.ErrorCode}
             */
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Only a loading timeout is reported to the user; other error codes are ignored
                // here.
                if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                    ToastUtils.show("请检查网络");
                }
            }
        });

        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.debug("CourseDetailActivity", "onCompletion: 准备成功事件");
            }
        });

        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                //首帧事件
                isPlaying = true;
                // The first frame sets the same playing state as a position event, so the buttons
                // show playback before any position arrives.
                iv_stop.setSelected(true);
                iv_stop_land.setSelected(true);
            }
        });

        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                Log.d("CourseDetailActivity", "onStateChanged: newState" + newState);
            }
        });

        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });

        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                Logger.debug("CourseDetailActivity", "onLoadingProgress: onLoadingBegin");
                // Loading begin and end show and hide the same loading image that is used during
                // the lesson request.
                if (iv_loading_play != null) {
                    iv_loading_play.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                Logger.debug("CourseDetailActivity", "onLoadingProgress: " + percent);
            }

            @Override
            public void onLoadingEnd() {
                Logger.debug("CourseDetailActivity", "onLoadingProgress:onLoadingEnd ");
                if (iv_loading_play != null) {
                    iv_loading_play.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asks for keep-screen-on, then, only with a non-empty URL, sets that URL as the source,
     * prepares the player and starts it.
     */
    public void startPlayback() {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An empty URL returns here, but the keep-screen-on flag added above stays set.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        // 准备播放器
        AliPlayer aliyunVodPlayer = player;
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setDataSource(urlSource);
            // 视频准备
            aliyunVodPlayer.prepare();
            // 播放视频
            aliyunVodPlayer.start();
        }
    }

    @OnClick({R.id.iv_full_screen, R.id.iv_download, R.id.iv_stop, R.id.iv_stop_land, R.id.tv_speed, R.id.iv_back_play, R.id.iv_pause, R.id.fl_play_container, R.id.iv_full_screen_land})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_play_container:
                // Taps on the container less than 300 ms apart toggle playback, and a slower tap
                // shows or hides the controls. Because lastTapTime is updated on every tap, taps
                // at t, t+200 ms and t+400 ms toggle the controls once and then toggle playback
                // twice.
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastTapTime < 300) {
                    // 双击逻辑
                    togglePlayPause();
                } else {
                    // 单击逻辑
                    toggleControls();
                }
                lastTapTime = currentTime;
                break;
            case R.id.iv_pause:
            case R.id.iv_stop_land:
            case R.id.iv_stop:
                // 播放与暂停
                togglePlayPause();
                break;
            case R.id.tv_speed:
                //调整倍速
                new SpeedDialog(activity, speed, new ProgressListener() {
                    @Override
                    public void onProgress(float data) {
                        if (player != null) {
                            speed = data;
                            player.setSpeed(data);
                            if (data == 1) {
                                tv_speed.setText("倍速");
                            } else {
                                tv_speed.setText(speed + "x");
                            }
                        }
                    }
                }).show();
                break;
            case R.id.iv_back_play:
                // In full screen the back arrow returns to portrait instead of closing, the same
                // as onBackPressed.
                if (isFullScreen) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullScreen = false;
                } else {
                    finish();
                }
                break;
            case R.id.iv_full_screen:
                // Switches only from portrait; in landscape this button does nothing.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  // 设置为横向屏幕
                    isFullScreen = true;
                }
                break;
            case R.id.iv_full_screen_land:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullScreen = false;
                break;
        }
    }

    /**
     * Flips isPlaying and the selected state of both stop buttons; pausing also shows the large
     * pause image, which onInfo hides again once positions arrive.
     */
    public void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (isPlaying) {
            isPlaying = false;
            iv_pause.setVisibility(View.VISIBLE);
            iv_stop.setSelected(false);
            iv_stop_land.setSelected(false);
            player.pause();
        } else {
            isPlaying = true;
            player.start();
            iv_stop.setSelected(true);
            iv_stop_land.setSelected(true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks only when the finger lifts, mapping the percent back to ms: progress 25 on a 120000 ms
     * video seeks to 30000 ms.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            player.seekTo(duration * seekBar.getProgress() / 100);
        }
    }


    /**
     * Runs when the activity receives orientation changes itself. Landscape shows the landscape
     * bar, sets FLAG_FULLSCREEN and gives the container MyApplication.fullScreenHeight, and
     * portrait reverses this. The gesture code checks isLandscape, which is set here, while
     * isFullScreen is set only by the buttons and the back handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            isLandscape = true;
            ll_landscape_container.setVisibility(View.VISIBLE);
            ll_portrait_container.setVisibility(View.GONE);

            // 设置当前窗口为全屏显示
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            iv_full_screen.setSelected(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = MyApplication.fullScreenHeight;
            fl_play_container.setLayoutParams(layoutParams);
        } else {
            // 竖屏
            isLandscape = false;
            ll_landscape_container.setVisibility(View.GONE);
            ll_portrait_container.setVisibility(View.VISIBLE);
            iv_full_screen.setSelected(false);

            // 退出全屏显示
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Restores the same 210 dp height and screen width that onCreate sets.
            layoutParams.height = DensityUtils.dp2px(activity, 210);
            layoutParams.width = ScreenUtils.getScreenSize(1);
            fl_play_container.setLayoutParams(layoutParams);
        }
    }


    /**
     * Hides or shows the back arrow and the control bar of the current mode with slide animations;
     * the bar is chosen by isFullScreen, not by the actual orientation.
     */
    public void toggleControls() {

        if (controlsVisible) {
            iv_back_play.setVisibility(View.GONE);
            iv_back_play.startAnimation(hideAnimation);
            if (isFullScreen) {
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
            if (isFullScreen) {
                ll_landscape_container.setVisibility(View.VISIBLE);
                ll_landscape_container.startAnimation(showAnimation);
            } else {
                ll_portrait_container.setVisibility(View.VISIBLE);
                ll_portrait_container.startAnimation(showAnimation);
            }
            controlsVisible = true;
        }
    }

    /**
     * Handles landscape gestures. On its first scroll event each touch decides whether it seeks,
     * changes volume or changes brightness, and it keeps that choice until the next onDown.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean isFirstScroll;  // 是否为本次触摸的第一次滑动
        public boolean isVolumeScroll;  // 是否正在调整音量
        public boolean isBrightnessScroll;  // 是否正在调整亮度
        public boolean isHorizontalScroll;

        @Override
        public boolean onDown(MotionEvent e) {
            long currentTime = SystemClock.uptimeMillis();
            // Shares lastTapTime with onClick, so a second down within 300 ms toggles playback
            // instead of starting a drag.
            if (currentTime - lastTapTime < 300) {
                // 双击逻辑
                togglePlayPause();
            } else {
                // 单击逻辑
                if (!isLandscape || DisplayUtils.isEdgeTouch(activity, e)) {
                    // In portrait, or when DisplayUtils.isEdgeTouch judges the touch to be at the
                    // edge, no baseline is captured, the default result is returned and
                    // lastTapTime is not updated.
                    return super.onDown(e);
                }
                // Captures the baseline once per touch, so volume, brightness and the seek target
                // follow the total drag distance instead of accumulating per event.
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startPosition = currentPosition;
                startBrightness = DisplayUtils.getActivity(activity).getWindow().getAttributes().screenBrightness;
                isFirstScroll = true;
                isVolumeScroll = false;
                isBrightnessScroll = false;
            }
            // Reached on both the double-tap path and the drag path, but not after the early
            // return above.
            lastTapTime = currentTime;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (isLandscape && !DisplayUtils.isEdgeTouch(activity, e1)) {
                // Both offsets are measured from the touch's first down point, not from the
                // previous event, so they are positive when the finger has moved left or up.
                float deltaX = e1.getX() - e2.getX() ;
                float deltaY = e1.getY() - e2.getY() ;
                //列出滑动方式
                if (isFirstScroll) {
                    // The first event's step decides the type: a horizontal step at least as large
                    // as the vertical one means seek; otherwise the half of the screen under the
                    // finger picks volume on the right and brightness on the left.
                    isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                    // 根据滑动位置确定是音量还是亮度调整
                    if (!isHorizontalScroll) {
                        if (e2.getX() > (DisplayUtils.getScreenWidth(activity, true) / 2)) {
                            isVolumeScroll = true;
                        } else {
                            isBrightnessScroll = true;
                        }
                    }
                    isFirstScroll = false;

                }
                if (isHorizontalScroll) {
                    //左右滑动=调整播放进度
                    seekByGesture(deltaX);
                } else if (isVolumeScroll) {
                    adjustVolume(deltaY);
                } else if (isBrightnessScroll) {
                    adjustBrightness(deltaY);
                }
                return true;
            }
            // Portrait and edge touches fall back to the default scroll handling.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * The detector calls this only after ruling out a double tap, so each confirmed single tap
         * toggles the controls once.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            toggleControls();
            return true;
        }
    }

    /**
     * Seeks from the drag's start position in whole seconds. The overlay shows "forward" or "back"
     * text only while the target lies strictly inside the video, and the target is clamped to 0
     * through the duration afterwards.
     */
    public void seekByGesture(float distanceX) {
        if (player == null) {
            return;
        }
        // The caller passes e1.x minus e2.x, so negating it makes a rightward drag positive, which
        // means forward.
        distanceX = -distanceX;
        Log.d("CourseDetailActivity", "slideToChangePosition: " + (distanceX * 1.0f / 4));
        int width = fl_play_container.getMeasuredWidth();
        // Duration and the start position are cast to int ms, while the target is worked out in
        // seconds.
        int duration = (int) player.getDuration();
        int currentPosition = (int) this.startPosition;

        // Works in whole seconds at 4 px per second. From a start position of 60000 ms, a 200 px drag
        // to the right gives 50 + 60 = 110 s, later sent as seekTo(110000).
        int targetPosition = (int) (distanceX * 1.0f / 4) + currentPosition / 1000;
        if (targetPosition > currentPosition / 1000) {
            if (targetPosition < (duration / 1000)) {
                centerView.setVisibility(View.VISIBLE);
                centerView.setProVisibility(View.GONE);
                centerView.setGoOrBack(R.mipmap.goto_variable);
                centerView.setSubText("前进", TimeUtil.formatChinese((int) (distanceX * 1.0f / 4)));
            }
        } else if (targetPosition > 0) {
            centerView.setGoOrBack(R.mipmap.back_variable);
            centerView.setVisibility(View.VISIBLE);
            centerView.setProVisibility(View.GONE);
            centerView.setSubText("后退", TimeUtil.formatChinese((int) (-(distanceX * 1.0f / 4))));
        }

        // Clamping comes after the overlay text, so a drag past either end still seeks to the
        // start or the end of the video.
        if (targetPosition >= duration / 1000) targetPosition = duration / 1000;
        if (targetPosition < 0) targetPosition = 0;

        boolean mNeedSeek = true;
        centerView.showLoading();
        if (mNeedSeek) {
            // Every scroll event issues its own seek, so one drag sends many seeks, each measured
            // from the same start position.
            player.seekTo(targetPosition * 1000);
            Logger.debug("CourseDetailActivity", "slideToChangePosition:ddddd " + targetPosition * 1000);
            // Every call posts its own hide 3 s later; the earliest one can hide the overlay while
            // the drag is still going, and the next scroll event shows it again.
            centerView.postDelayed(this::hideSeekOverlay, 3000);
        }
    }

    private void hideSeekOverlay() {
        if (centerView.getVisibility() == View.VISIBLE) {
            centerView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the vertical drag to media volume relative to startVolume; a drag across the full
     * container height changes the volume by twice the maximum. With a height of 600 px, a maximum
     * of 15 and a start of 5, dragging up 150 px adds 2 * 150 / 600 * 15 = 7.5, giving 12.5, which
     * is shown as 83% and set as 12.
     */
    public void adjustVolume(float distanceY) {
        centerView.setVisibility(View.VISIBLE);
        centerView.setProVisibility(View.VISIBLE);
        // 音量控制
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int height = fl_play_container.getMeasuredHeight();
        float deltaVolume = (2 * distanceY) / height * maxVolume;
        float newVolume = startVolume + deltaVolume;
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        }
        // A value below zero shows the mute icon and is clamped to 0; a value of exactly zero
        // keeps the speaker icon.
        if (newVolume < 0) {//静音
            centerView.setIcon(R.mipmap.ic_mute);
            newVolume = 0;
        } else {
            centerView.setIcon(R.mipmap.ic_speaker);
        }

        centerView.showIcon();
        int percent = (int) (newVolume / maxVolume * 100);
        centerView.setTextView(percent + "%");
        centerView.setProPercent(percent);

        // Flag 0 asks for no system volume UI, since the overlay already shows the level.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) newVolume, 0);
        centerView.postDelayed(this::hideVolumeOverlay, 3000);

    }

    private void hideVolumeOverlay() {
        if (centerView.getVisibility() == View.VISIBLE) {
            centerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets this window's own brightness to startBrightness plus twice the dragged fraction of the
     * container height, clamped to the range 0 to 1.
     */
    public void adjustBrightness(float distanceY) {
        // 亮度控制
        centerView.setVisibility(View.VISIBLE);
        centerView.setProVisibility(View.VISIBLE);
        Window window = DisplayUtils.getActivity(activity).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        centerView.setIcon(R.mipmap.center_brightness);
        int height = fl_play_container.getMeasuredHeight();
        // 未设置窗口亮度时按一半处理
        if (startBrightness == -1) {
            startBrightness = 0.5f;
        }
        // 计算当前亮度
        float currentBright = startBrightness + (1.0f * (2 * distanceY) / height);
        if (currentBright < 0) {
            currentBright = 0.0f;
        } //最暗
        if (currentBright > 1) {
            currentBright = 1.0f;
        }//最亮
        int percent = (int) (currentBright * 100);
        centerView.setTextView(percent + "%");
        centerView.setProPercent(percent);
        centerView.showIcon();
        // Changes only this window's brightness, not the system brightness setting.
        layoutParams.screenBrightness = currentBright;
        window.setAttributes(layoutParams);

        // 延迟隐藏亮度调节视图
        centerView.postDelayed(this::hideBrightnessOverlay, 3000);
    }

    private void hideBrightnessOverlay() {
        if (centerView.getVisibility() == View.VISIBLE) {
            centerView.setVisibility(View.GONE);
        }
    }


    /**
     * Lists the other trial videos; tapping one opens another CourseDetailActivity for that item's
     * _id on top of this one.
     */
    public class OtherVideoAdapter extends BaseQuickAdapter<TryStudysListBean, BaseViewHolder> {
        public OtherVideoAdapter(List<TryStudysListBean> data) {
            super(R.layout.item_other_video, data);
            setOnItemClickListener((adapter, view, position) -> {
                openCourseDetail(data, adapter, view, position);
            });
        }

        private void openCourseDetail(List<TryStudysListBean> data, BaseQuickAdapter adapter, View view, int position) {
            startActivity(createIntent(activity, 1, data.get(position)._id));
        }

        @Override
        public void convert(BaseViewHolder helper, TryStudysListBean item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_desc, item.introduce);
            ImageLoadUtils.loadImage(helper.getView(R.id.iv_cover), item.cover);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The check reads two entries, so both permissions are expected in a single request.
        if (permissions.length != 0 && requestCode == 100
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            int readResult = grantResults[1];
        }
    }

    /**
     * Stops, resets and releases the player when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back first returns to portrait; only a second back leaves the activity.
        if (isFullScreen) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
        } else {
            super.onBackPressed();
        }
    }
}

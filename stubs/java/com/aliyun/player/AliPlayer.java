// Stand-in for the Aliyun player SDK (com.aliyun.player): not served here; a plain renderer stand-in with only the members this app calls.
package com.aliyun.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.File;

/**
 * Plain player: nothing is decoded or drawn. It keeps the source, state, position, speed and display,
 * and tells the registered listeners, on the main thread after the call returns, what
 * setDataSource/prepare/start/pause/seekTo/stop/reset did. While started, the position runs with the
 * clock times the speed and is reported every second (InfoCode.CurrentPosition). The duration is known
 * only for a local file (read from its metadata); reaching it restarts a looping play, else completes.
 * States: 0 idle, 1 source set, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completed, 7 error.
 */
public class AliPlayer implements IPlayer {
    private static final int IDLE = 0, INITIALIZED = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, STOPPED = 5,
            COMPLETION = 6, ERROR = 7;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private UrlSource source;
    private int state = IDLE;
    private long position, duration, startedAt;
    private float speed = 1f;
    private boolean loop, rendered;
    private ScaleMode scaleMode;
    private SurfaceHolder display;
    private Surface surface;
    private PlayerConfig config = new PlayerConfig();

    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnRenderingStartListener renderingStartListener;
    private OnStateChangedListener stateChangedListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnLoadingStatusListener loadingStatusListener;

    AliPlayer() {
    }

    public void setDataSource(UrlSource urlSource) {
        handler.removeCallbacks(tick);
        source = urlSource;
        position = duration = 0;
        rendered = false;
        setState(INITIALIZED);
    }

    public void prepare() {
        String uri = source == null ? null : source.getUri();
        if (TextUtils.isEmpty(uri)) {
            fail("没有可播放的视频源");
            return;
        }
        boolean local = !uri.contains("://");
        if (local && !new File(uri).isFile()) {
            fail("视频文件不存在");
            return;
        }
        // onLoadingProgress is never called by this stub, whereas the real player reports
        // buffering progress between onLoadingBegin and onLoadingEnd.
        post(() -> { if (loadingStatusListener != null) loadingStatusListener.onLoadingBegin(); });
        // A URI without "://" counts as a local file. Any other source is never fetched, so its
        // duration stays 0, while the real player learns a network stream's duration while
        // preparing. With duration 0 the position grows without bound, and onTick never completes
        // or loops the play.
        duration = local ? fileDuration(uri) : 0;
        position = 0;
        setState(PREPARED);
        post(() -> { if (loadingStatusListener != null) loadingStatusListener.onLoadingEnd(); });
        post(() -> { if (preparedListener != null) preparedListener.onPrepared(); });
    }

    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETION) return;
        if (duration > 0 && position >= duration) position = 0;
        startedAt = SystemClock.uptimeMillis();
        setState(STARTED);
        if (!rendered) {
            rendered = true;
            post(() -> { if (renderingStartListener != null) renderingStartListener.onRenderingStart(); });
        }
        reportPosition();
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state != STARTED) return;
        position = currentPosition();
        handler.removeCallbacks(tick);
        setState(PAUSED);
    }

    public void seekTo(long ms) {
        if (state < PREPARED || state == STOPPED || state == ERROR) return;
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        startedAt = SystemClock.uptimeMillis();
        post(() -> { if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(); });
        reportPosition();
    }

    public void stop() {
        if (state == IDLE || state == STOPPED) return;
        position = currentPosition();
        handler.removeCallbacks(tick);
        setState(STOPPED);
    }

    public void reset() {
        handler.removeCallbacks(tick);
        source = null;
        position = duration = 0;
        rendered = false;
        setState(IDLE);
    }

    /** Drops the listeners and anything still queued for them; the player is not used afterwards. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        source = null;
        display = null;
        surface = null;
        preparedListener = null;
        infoListener = null;
        completionListener = null;
        errorListener = null;
        renderingStartListener = null;
        stateChangedListener = null;
        seekCompleteListener = null;
        loadingStatusListener = null;
    }

    public long getDuration() {
        return duration;
    }

    public void setSpeed(float speed) {
        position = currentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    /**
     * The holder and the surface are only kept and nothing is drawn on them, unlike the real
     * player, which renders frames to the display it is given.
     */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** Nothing is drawn, so there is nothing to redraw. */
    public void redraw() {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        renderingStartListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateChangedListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        loadingStatusListener = l;
    }

    private long currentPosition() {
        if (state != STARTED) return position;
        long p = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(p, duration) : p;
    }

    private void onTick() {
        if (state != STARTED) return;
        if (duration > 0 && currentPosition() >= duration) {
            if (loop) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
            } else {
                position = duration;
                setState(COMPLETION);
                reportPosition();
                post(() -> { if (completionListener != null) completionListener.onCompletion(); });
                return;
            }
        }
        reportPosition();
        handler.postDelayed(tick, TICK_MS);
    }

    /**
     * Only CurrentPosition is ever reported here. This stub sends no BufferedPosition events,
     * which the real player also delivers through onInfo.
     */
    private void reportPosition() {
        final InfoBean info = new InfoBean(InfoCode.CurrentPosition, currentPosition());
        post(() -> { if (infoListener != null) infoListener.onInfo(info); });
    }

    private void setState(final int newState) {
        state = newState;
        post(() -> { if (stateChangedListener != null) stateChangedListener.onStateChanged(newState); });
    }

    private void fail(String msg) {
        handler.removeCallbacks(tick);
        setState(ERROR);
        final ErrorInfo info = new ErrorInfo(ErrorCode.ERROR_UNKNOWN, msg);
        post(() -> { if (errorListener != null) errorListener.onError(info); });
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    /** Duration in ms from a local file's metadata, 0 when it can't be read. */
    private static long fileDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

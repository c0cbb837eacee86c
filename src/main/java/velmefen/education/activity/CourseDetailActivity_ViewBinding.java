/*
 * Connects CourseDetailActivity's player and detail views. Each required view is looked up in the
 * source view, cast, and stored in a target field. Nine clickable views also get a click listener
 * that forwards to target.onClick, with rapid repeated taps filtered by DebouncingOnClickListener.
 * Those clickable views are also kept in this object's own fields, because unbind needs them to
 * detach their listeners after the target's fields are cleared.
 */
package velmefen.education.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.Objects;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;
import velmefen.education.view.MyScrollView;

public class CourseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind, which is how a repeated unbind is detected.
   */
  public CourseDetailActivity target;

  /**
   * Each of the nine View fields below holds a view that was given a click listener, so that
   * unbind can remove it. They are set in the constructor and nulled in unbind.
   */
  public View speedView;

  public View stopView;

  public View stopLandView;

  public View pauseView;

  public View downloadView;

  public View fullScreenView;

  public View fullScreenLandView;

  public View playContainerView;

  public View backPlayView;

  /**
   * The super call binds the base activity's views first, and unbind mirrors this by calling super
   * last. If any required view is missing from source, the lookup throws with the quoted field
   * description in its message, so the layout must contain every id used here.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView followed by castView is the two-step form used for views that need both a
    // field and a listener. Views without a listener are looked up in one step with
    // findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tv_speed' and method 'onClick'");
    target.tv_speed = Utils.castView(view, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    speedView = view;
    // Every listener forwards to the same onClick, which receives the clicked view and must tell
    // the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_cover is bound without a listener, so it has no entry among the View fields.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'iv_stop' and method 'onClick'");
    target.iv_stop = Utils.castView(view, R.id.iv_stop, "field 'iv_stop'", ImageView.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_land, "field 'iv_stop_land' and method 'onClick'");
    target.iv_stop_land = Utils.castView(view, R.id.iv_stop_land, "field 'iv_stop_land'", ImageView.class);
    stopLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'iv_pause' and method 'onClick'");
    target.iv_pause = Utils.castView(view, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_download gets a listener but no target field. The cast only checks its type, and
    // downloadView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'onClick'");
    Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    Objects.requireNonNull(target);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // surface_view, rv_other_video and rv_course are bound as fields only, with no listeners.
    target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", SurfaceView.class);
    target.rv_other_video = Utils.findRequiredViewAsType(source, R.id.rv_other_video, "field 'rv_other_video'", RecyclerView.class);
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen' and method 'onClick'");
    target.iv_full_screen = Utils.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen_land, "field 'iv_full_screen_land' and method 'onClick'");
    target.iv_full_screen_land = Utils.castView(view, R.id.iv_full_screen_land, "field 'iv_full_screen_land'", ImageView.class);
    fullScreenLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container itself is clickable, so taps on it reach onClick just like taps on the
    // buttons.
    view = Utils.findRequiredView(source, R.id.fl_play_container, "field 'fl_play_container' and method 'onClick'");
    target.fl_play_container = Utils.castView(view, R.id.fl_play_container, "field 'fl_play_container'", FrameLayout.class);
    playContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The landscape and portrait containers, their time labels and their seek bars come in pairs,
    // and all are bound without listeners.
    target.ll_landscape_container = Utils.findRequiredViewAsType(source, R.id.ll_landscape_container, "field 'll_landscape_container'", LinearLayout.class);
    target.ll_portrait_container = Utils.findRequiredViewAsType(source, R.id.ll_portrait_container, "field 'll_portrait_container'", LinearLayout.class);
    target.tv_time_play = Utils.findRequiredViewAsType(source, R.id.tv_time_play, "field 'tv_time_play'", TextView.class);
    target.tv_time_play_land = Utils.findRequiredViewAsType(source, R.id.tv_time_play_land, "field 'tv_time_play_land'", TextView.class);
    target.tv_time_total = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tv_time_total'", TextView.class);
    target.tv_time_total_land = Utils.findRequiredViewAsType(source, R.id.tv_time_total_land, "field 'tv_time_total_land'", TextView.class);
    target.sb_seek_bar_land = Utils.findRequiredViewAsType(source, R.id.sb_seek_bar_land, "field 'sb_seek_bar_land'", SeekBar.class);
    target.sb_seek_bar = Utils.findRequiredViewAsType(source, R.id.sb_seek_bar, "field 'sb_seek_bar'", SeekBar.class);
    // iv_back_play is the last clickable view; unbind removes its listener along with the others.
    view = Utils.findRequiredView(source, R.id.iv_back_play, "field 'iv_back_play' and method 'onClick'");
    target.iv_back_play = Utils.castView(view, R.id.iv_back_play, "field 'iv_back_play'", ImageView.class);
    backPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining text and image views are bound as fields without listeners.
    target.tv_title_course = Utils.findRequiredViewAsType(source, R.id.tv_title_course, "field 'tv_title_course'", TextView.class);
    target.tv_detail_course = Utils.findRequiredViewAsType(source, R.id.tv_detail_course, "field 'tv_detail_course'", TextView.class);
    target.iv_loading_play = Utils.findRequiredViewAsType(source, R.id.iv_loading_play, "field 'iv_loading_play'", ImageView.class);
    target.iv_next_video = Utils.findRequiredViewAsType(source, R.id.iv_next_video, "field 'iv_next_video'", ImageView.class);
    target.tv_catalogue = Utils.findRequiredViewAsType(source, R.id.tv_catalogue, "field 'tv_catalogue'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.scroll_course_detail, "field 'scroll_course_detail'", MyScrollView.class);
    Objects.requireNonNull(target);
    target.tv_title_buy = Utils.findRequiredViewAsType(source, R.id.tv_title_buy, "field 'tv_title_buy'", TextView.class);
  }

  /**
   * Clears every target field assigned in the constructor, then detaches and drops each stored
   * listener view, and finally lets the base class unbind its own views.
   */
  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // target is read and nulled before any clearing, so a second call fails at once instead of
    // clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_speed = null;
    target.iv_cover = null;
    target.iv_stop = null;
    target.iv_stop_land = null;
    target.iv_pause = null;
    Objects.requireNonNull(target);
    target.surface_view = null;
    target.rv_other_video = null;
    target.rv_course = null;
    target.iv_full_screen = null;
    target.iv_full_screen_land = null;
    target.fl_play_container = null;
    target.ll_landscape_container = null;
    target.ll_portrait_container = null;
    target.tv_time_play = null;
    target.tv_time_play_land = null;
    target.tv_time_total = null;
    target.tv_time_total_land = null;
    target.sb_seek_bar_land = null;
    target.sb_seek_bar = null;
    target.iv_back_play = null;
    target.tv_title_course = null;
    target.tv_detail_course = null;
    target.iv_loading_play = null;
    target.iv_next_video = null;
    target.tv_catalogue = null;
    Objects.requireNonNull(target);
    target.tv_title_buy = null;

    // Detaching the listeners drops their references to the target activity. This needs the stored
    // views, because the target's fields were nulled above and iv_download never had a target
    // field.
    speedView.setOnClickListener(null);
    speedView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    stopLandView.setOnClickListener(null);
    stopLandView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    fullScreenLandView.setOnClickListener(null);
    fullScreenLandView = null;
    playContainerView.setOnClickListener(null);
    playContainerView = null;
    backPlayView.setOnClickListener(null);
    backPlayView = null;

    // Called last, which reverses the constructor's order.
    super.unbind();
  }
}

/*
 * Binds the single-subject detail screen's layout to SingleSubjectDetailActivity. The constructor
 * looks up each required view in source by id and stores it in the activity's field. For clickable
 * views it also keeps the view here and attaches a debounced listener that forwards to
 * target.onClick. unbind reverses this: it nulls the activity's view fields, detaches and drops
 * each kept listener view, then runs the base unbind. The constructor must run before unbind, and
 * unbind may run only once per instance.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SingleSubjectDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the binding as
   * already cleared.
   */
  public SingleSubjectDetailActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind can remove its listener; views bound only
   * as fields, with no click handler, get no such field here.
   */
  public View viewFlPlayContainer;

  public View viewTvSpeed;

  public View viewIvStop;

  public View viewIvStopLand;

  public View viewIvPause;

  public View viewIvDownload;

  public View viewIvFullScreen;

  public View viewIvFullScreenLand;

  public View viewIvBackPlay;

  public View viewIvNext;

  public View viewTvBuy;

  /**
   * target is declared final so the anonymous click listeners below can capture it and call it
   * directly.
   */
  public SingleSubjectDetailActivity_ViewBinding(final SingleSubjectDetailActivity target,
      View source) {
    // Runs the base binding before any view of this screen is looked up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the given class, so a layout change that drops or
    // retypes a view fails here at bind time rather than later.
    target.indicator_subjet_detail = Utils.findRequiredViewAsType(source, R.id.indicator_subjet_detail, "field 'indicator_subjet_detail'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // Clickable views are first found as a plain View because the same reference is cast into the
    // activity field and also kept for the listener; the description names the method too, so a
    // missing view's error also mentions onClick.
    View view = Utils.findRequiredView(source, R.id.fl_play_container, "field 'fl_play_container' and method 'onClick'");
    target.fl_play_container = Utils.castView(view, R.id.fl_play_container, "field 'fl_play_container'", FrameLayout.class);
    viewFlPlayContainer = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so one tap does not run onClick twice; every clickable view here forwards to the
    // same target.onClick, which has to tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tv_speed' and method 'onClick'");
    target.tv_speed = Utils.castView(view, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    viewTvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_cover gets a field but no listener, so it has no view* field and unbind only nulls its
    // activity field.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'iv_stop' and method 'onClick'");
    target.iv_stop = Utils.castView(view, R.id.iv_stop, "field 'iv_stop'", ImageView.class);
    viewIvStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The landscape stop control is a separate view with its own id, so it needs its own binding,
    // listener and view* field.
    view = Utils.findRequiredView(source, R.id.iv_stop_land, "field 'iv_stop_land' and method 'onClick'");
    target.iv_stop_land = Utils.castView(view, R.id.iv_stop_land, "field 'iv_stop_land'", ImageView.class);
    viewIvStopLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'iv_pause' and method 'onClick'");
    target.iv_pause = Utils.castView(view, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    viewIvPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'onClick'");
    // the cast only checks the view type; the click listener is what this binding keeps
    Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen' and method 'onClick'");
    target.iv_full_screen = Utils.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'", ImageView.class);
    viewIvFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen_land, "field 'iv_full_screen_land' and method 'onClick'");
    target.iv_full_screen_land = Utils.castView(view, R.id.iv_full_screen_land, "field 'iv_full_screen_land'", ImageView.class);
    viewIvFullScreenLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both orientation containers, and the paired play-time, total-time and seek bar views below,
    // are all required, so the layout must contain both the portrait and the landscape set.
    target.ll_landscape_container = Utils.findRequiredViewAsType(source, R.id.ll_landscape_container, "field 'll_landscape_container'", LinearLayout.class);
    target.ll_portrait_container = Utils.findRequiredViewAsType(source, R.id.ll_portrait_container, "field 'll_portrait_container'", LinearLayout.class);
    target.tv_time_play = Utils.findRequiredViewAsType(source, R.id.tv_time_play, "field 'tv_time_play'", TextView.class);
    target.tv_time_play_land = Utils.findRequiredViewAsType(source, R.id.tv_time_play_land, "field 'tv_time_play_land'", TextView.class);
    target.tv_time_total = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tv_time_total'", TextView.class);
    target.tv_time_total_land = Utils.findRequiredViewAsType(source, R.id.tv_time_total_land, "field 'tv_time_total_land'", TextView.class);
    target.sb_seek_bar_land = Utils.findRequiredViewAsType(source, R.id.sb_seek_bar_land, "field 'sb_seek_bar_land'", SeekBar.class);
    target.sb_seek_bar = Utils.findRequiredViewAsType(source, R.id.sb_seek_bar, "field 'sb_seek_bar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back_play, "field 'iv_back_play' and method 'onClick'");
    target.iv_back_play = Utils.castView(view, R.id.iv_back_play, "field 'iv_back_play'", ImageView.class);
    viewIvBackPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name_single = Utils.findRequiredViewAsType(source, R.id.tv_name_single, "field 'tv_name_single'", TextView.class);
    target.tv_introduce_single = Utils.findRequiredViewAsType(source, R.id.tv_introduce_single, "field 'tv_introduce_single'", TextView.class);
    target.iv_loading_play = Utils.findRequiredViewAsType(source, R.id.iv_loading_play, "field 'iv_loading_play'", ImageView.class);
    target.rv_year = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'rv_year'", RecyclerView.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    // This view has no activity field. onClick can only recognise it by that same id.
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_buy, like iv_next, is bound only for its click and keeps no activity field.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up, in reverse order: activity fields first, then listeners,
   * then the base binding.
   */
  @Override
  public void unbind() {
    SingleSubjectDetailActivity target = this.target;
    // Reading target into a local and nulling this.target before any other step makes a second
    // unbind fail at once instead of working on half-released state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any activity code that
    // touches these views afterwards sees null.
    target.indicator_subjet_detail = null;
    target.view_pager = null;
    target.fl_play_container = null;
    target.tv_speed = null;
    target.iv_cover = null;
    target.iv_stop = null;
    target.iv_stop_land = null;
    target.iv_pause = null;
    target.surface_view = null;
    target.iv_full_screen = null;
    target.iv_full_screen_land = null;
    target.ll_landscape_container = null;
    target.ll_portrait_container = null;
    target.tv_time_play = null;
    target.tv_time_play_land = null;
    target.tv_time_total = null;
    target.tv_time_total_land = null;
    target.sb_seek_bar_land = null;
    target.sb_seek_bar = null;
    target.iv_back_play = null;
    target.tv_name_single = null;
    target.tv_introduce_single = null;
    target.iv_loading_play = null;
    target.rv_year = null;
    target.ll_year = null;

    // Removing each listener breaks the link from the view to the anonymous listener that holds
    // the activity; this list must match the view* fields set in the constructor, since each is
    // dereferenced with no null check.
    viewFlPlayContainer.setOnClickListener(null);
    viewFlPlayContainer = null;
    viewTvSpeed.setOnClickListener(null);
    viewTvSpeed = null;
    viewIvStop.setOnClickListener(null);
    viewIvStop = null;
    viewIvStopLand.setOnClickListener(null);
    viewIvStopLand = null;
    viewIvPause.setOnClickListener(null);
    viewIvPause = null;
    // viewIvDownload is released like the others even though the activity holds no field for that
    // view.
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewIvFullScreen.setOnClickListener(null);
    viewIvFullScreen = null;
    viewIvFullScreenLand.setOnClickListener(null);
    viewIvFullScreenLand = null;
    viewIvBackPlay.setOnClickListener(null);
    viewIvBackPlay = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;

    // The base binding is released last, after every reference this class owns is gone.
    super.unbind();
  }
}

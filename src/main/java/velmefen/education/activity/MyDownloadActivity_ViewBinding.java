/*
 * Attaches the download screen's views to a MyDownloadActivity and routes five of them to its
 * onClick. The constructor finds each required view by id in the source view, stores it in the
 * activity's field, and keeps each clickable view in a field of this class so the listener can be
 * removed later. The clicks go through ButterKnife's DebouncingOnClickListener, which filters out
 * rapid repeated clicks. unbind reverses everything and may run only once per binding.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class MyDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  public MyDownloadActivity target;

  /**
   * This field and the four after it hold the clickable views only so unbind can detach their
   * listeners; four of the same views are also stored in the activity's fields.
   */
  public View deleteVideoView;

  public View selectorAllView;

  public View downloadingView;

  public View downloadedView;

  public View backView;

  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title_download = Utils.findRequiredViewAsType(source, R.id.tv_title_download, "field 'tv_title_download'", TextView.class);
    // The description names both the field and the method, so the exception thrown for a missing
    // id tells which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'iv_delete_video' and method 'onClick'");
    target.iv_delete_video = Utils.castView(view, R.id.iv_delete_video, "field 'iv_delete_video'", ImageView.class);
    deleteVideoView = view;
    // Every listener forwards to the same target.onClick, so the activity tells the buttons apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_container_right = Utils.findRequiredViewAsType(source, R.id.rl_container_right, "field 'rl_container_right'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_selector_all, "field 'tv_selector_all' and method 'onClick'");
    target.tv_selector_all = Utils.castView(view, R.id.tv_selector_all, "field 'tv_selector_all'", TextView.class);
    selectorAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager_download = Utils.findRequiredViewAsType(source, R.id.viewpager_download, "field 'viewpager_download'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_downloading, "field 'tv_downloading' and method 'onClick'");
    target.tv_downloading = Utils.castView(view, R.id.tv_downloading, "field 'tv_downloading'", TextView.class);
    downloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_downloaded, "field 'tv_downloaded' and method 'onClick'");
    target.tv_downloaded = Utils.castView(view, R.id.tv_downloaded, "field 'tv_downloaded'", TextView.class);
    downloadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has a click handler but no activity field, so only backView refers to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDownloadActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_download = null;
    target.iv_delete_video = null;
    target.rl_container_right = null;
    target.tv_selector_all = null;
    target.viewpager_download = null;
    target.tv_downloading = null;
    target.tv_downloaded = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer call into the activity after unbind.
    deleteVideoView.setOnClickListener(null);
    deleteVideoView = null;
    selectorAllView.setOnClickListener(null);
    selectorAllView = null;
    downloadingView.setOnClickListener(null);
    downloadingView = null;
    downloadedView.setOnClickListener(null);
    downloadedView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base class releases its own bindings only after this class has released its views.
    super.unbind();
  }
}

/*
 * Generated by ButterKnife. The constructor finds three required views in source, keeps each one
 * in a field, and gives it a DebouncingOnClickListener that forwards to target.onClick with the
 * clicked view. Because all three rows share that one method, onClick must tell them apart by view
 * id. unbind may run once: it clears target, removes each listener, nulls the fields, then lets
 * the base binding release its own views.
 */
package velmefen.education.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

/**
 * Generated ButterKnife binding. It routes the three rows' clicks to onClick and releases them in
 * unbind.
 */
public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AboutUsActivity target;

  public View viewWebsite;

  public View viewWeixinAttention;

  public View viewArtificial;

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text names the binding in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_website, "method 'onClick'");
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_attention, "method 'onClick'");
    viewWeixinAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_artificial, "method 'onClick'");
    viewArtificial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewWeixinAttention.setOnClickListener(null);
    viewWeixinAttention = null;
    viewArtificial.setOnClickListener(null);
    viewArtificial = null;

    // The base binding is released last, after this class has dropped its own views.
    super.unbind();
  }
}

/*
 * Generated by ButterKnife. The constructor writes the tv_app_version TextView straight into the
 * activity's field, then finds six required row views. Each row gets a DebouncingOnClickListener
 * that forwards to target.onClick, so onClick must branch on the clicked view's id. unbind may run
 * once: it clears target and the activity's field, removes every listener, nulls the view fields,
 * and then calls the base binding's unbind.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

/**
 * Generated ButterKnife binding. It finds the version label, routes the settings rows' clicks to
 * onClick, and releases both in unbind.
 */
public class SetActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SetActivity target;

  public View viewChangePassword;

  public View viewAboutUs;

  public View viewClear;

  public View viewSignOut;

  public View viewLogout;

  public View viewCheckUpdate;

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. Because
    // the result is assigned to target.tv_app_version, that field in SetActivity cannot be
    // private.
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClick'");
    viewChangePassword = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its posted re-enable step, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'onClick'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onClick'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing views means a repeated unbind fails at the check above
    // instead of touching null fields.
    this.target = null;

    // After unbind the activity's tv_app_version is null, so code that runs later in the activity
    // must not use it.
    target.tv_app_version = null;

    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;

    // The base binding is released only after all six rows have dropped their listeners.
    super.unbind();
  }
}

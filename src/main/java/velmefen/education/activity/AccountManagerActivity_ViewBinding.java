/*
 * Connects AccountManagerActivity to its layout. The constructor finds each required view, assigns
 * the two text fields, and attaches debounced click listeners to the change-phone and
 * change-password views that forward to target.onClick. unbind reverses this once, clearing fields
 * and listeners before the base class unbinds.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class AccountManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AccountManagerActivity target;

  public View viewChangePhone;

  public View viewChangePwd;

  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // The click views are kept in fields so unbind can later detach their listeners.
    View view;
    target.tv_phone_account = Utils.findRequiredViewAsType(source, R.id.tv_phone_account, "field 'tv_phone_account'", TextView.class);
    target.tv_banding = Utils.findRequiredViewAsType(source, R.id.tv_banding, "field 'tv_banding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onClick'");
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'onClick'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_account = null;
    target.tv_banding = null;

    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;

    // Base bindings are released last, after this class's own references.
    super.unbind();
  }
}

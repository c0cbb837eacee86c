/*
 * Binds LoginActivity to its layout. The constructor looks up each view in source and stores eight
 * of them in the activity's fields. It gives eight clickable views a debounced listener that
 * forwards every click to target.onClick, which tells them apart by the clicked view. Each
 * clickable view is also kept in a field of this binding so that unbind can detach its listener.
 * unbind reverses the constructor and may run only once; a second call throws because target is
 * already null.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  public LoginActivity target;

  /**
   * These eight views hold the click listeners set below. unbind needs them because four of the
   * views have no field on the activity to reach them by.
   */
  public View viewAccountLogin;

  public View viewPhoneLogin;

  public View viewLogin;

  public View viewGetCode;

  public View viewFinish;

  public View viewRegister;

  public View viewRegister2;

  public View viewForgotPw;

  /**
   * Each required lookup throws if its view is missing from source. The layout must therefore
   * contain every id used here, including the four click-only views below.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tv_account_login' and method 'onClick'");
    // only checks the view type, the result is not kept
    Utils.castView(view, R.id.tv_account_login, "field 'tv_account_login'", TextView.class);
    viewAccountLogin = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all bound views.
    // After any click it drops further clicks until the main thread runs the task it posts to
    // re-enable them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call; the cast throws if the
    // layout declares another view type.
    target.ll_pw = Utils.findRequiredViewAsType(source, R.id.ll_pw, "field 'll_pw'", LinearLayout.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tv_phone_login' and method 'onClick'");
    Utils.castView(view, R.id.tv_phone_login, "field 'tv_phone_login'", TextView.class);
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_pw_login_bottom = Utils.findRequiredViewAsType(source, R.id.ll_pw_login_bottom, "field 'll_pw_login_bottom'", LinearLayout.class);
    target.ll_code_login = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'll_code_login'", LinearLayout.class);
    target.ll_code_login_bottom = Utils.findRequiredViewAsType(source, R.id.ll_code_login_bottom, "field 'll_code_login_bottom'", LinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    // tv_get_code is the only clickable view that is also stored on the activity, so here the cast
    // result is kept rather than discarded.
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The last four ids are bound for clicks only, so no type is checked and any View type works.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register2, "method 'onClick'");
    viewRegister2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pw, "method 'onClick'");
    viewForgotPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The check runs before any field is touched, so a second call fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_pw = null;
    target.et_pw = null;
    target.ll_pw_login_bottom = null;
    target.ll_code_login = null;
    target.ll_code_login_bottom = null;
    target.et_phone = null;
    target.tv_get_code = null;
    target.et_code = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold
    // listeners that call into the activity.
    viewAccountLogin.setOnClickListener(null);
    viewAccountLogin = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewRegister2.setOnClickListener(null);
    viewRegister2 = null;
    viewForgotPw.setOnClickListener(null);
    viewForgotPw = null;

    // The base class releases its own bindings last, after this subclass has cleared everything it
    // set.
    super.unbind();
  }
}

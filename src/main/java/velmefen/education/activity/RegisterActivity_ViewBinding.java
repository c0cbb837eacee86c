/*
 * Binds RegisterActivity's four input fields, the get-code text view and the agreement checkbox.
 * It attaches debounced click listeners to five views, and all five call the activity's single
 * onClick. Each clickable view is kept in its own view field so that unbind can remove its
 * listener. The constructor must run against the inflated layout, and unbind may run only once.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

//注册页面
public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RegisterActivity target;

  /**
   * Holds the get-code view, which is both a bound field and a click source.
   */
  public View view2131231481;

  public View view2131231547;

  public View view2131231419;

  public View view2131231538;

  public View view2131230979;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);
    this.target = target;

    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // One findRequiredView lookup serves both roles: castView assigns the result to tv_get_code,
    // and the same view then gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131231481 = view;
    // DebouncingOnClickListener handles several taps posted in the same frame only once, so a fast
    // double tap reaches onClick a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    // tv_forgot_pw, tv_privacy, tv_agreement and iv_back are bound only for clicks; the activity
    // has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_forgot_pw, "method 'onClick'");
    view2131231547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view2131231538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // this.target is cleared before the fields, so a repeated unbind call fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_name = null;
    target.et_phone = null;
    target.et_pw = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.cb_agreement = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that call into the activity.
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131231538.setOnClickListener(null);
    view2131231538 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;

    super.unbind();
  }
}

/*
 * ButterKnife binding for the password screen. It assigns the five view fields and routes clicks
 * on the code button and the submit button to the activity's onClick, which tells them apart by
 * view id. Both click listeners are debounced. The two clicked views are kept in fields so that
 * unbind can remove their listeners; unbind also nulls every view field and then calls the base
 * class.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class ForgotPwActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ForgotPwActivity target;

  /**
   * Holds the code-button view so that unbind can remove its click listener.
   */
  public View view2131231481;

  /**
   * Holds the submit button, which has no field on the activity, only a click handler.
   */
  public View view2131231566;

  public ForgotPwActivity_ViewBinding(final ForgotPwActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the tv_get_code field and its click binding, and the lookup
    // throws if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    this.view2131231481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_new_pw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'et_new_pw'", EditText.class);
    target.et_new_pw_again = Utils.findRequiredViewAsType(source, R.id.et_new_pw_again, "field 'et_new_pw_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    this.view2131231566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPwActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_code = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_new_pw = null;
    target.et_new_pw_again = null;

    this.view2131231481.setOnClickListener(null);
    this.view2131231481 = null;
    this.view2131231566.setOnClickListener(null);
    this.view2131231566 = null;

    super.unbind();
  }
}

/*
 * Butter Knife binding for BandingPhoneActivity. It fills et_phone and sends taps on the get-code
 * button to onClick. unbind clears both.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class BandingPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BandingPhoneActivity target;

  public View clickView;

  public BandingPhoneActivity_ViewBinding(final BandingPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The button has no field in the activity, so only clickView keeps it for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BandingPhoneActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;

    // Removing the listener stops the button from holding the activity after unbind.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}

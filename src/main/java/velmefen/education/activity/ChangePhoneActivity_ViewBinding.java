/*
 * Butter Knife binding for ChangePhoneActivity. tv_get_code serves as both a field and the onClick
 * target, and et_phone is a plain field. unbind clears them and removes the listener.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ChangePhoneActivity target;

  public View clickView;

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click wiring; castView checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    clickView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps sends only one SMS
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_code = null;
    target.et_phone = null;

    // clickView is the same view as tv_get_code, so the countdown's view loses its tap handler
    // here.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}

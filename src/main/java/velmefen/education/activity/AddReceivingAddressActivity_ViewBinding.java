/*
 * Connects AddReceivingAddressActivity to its layout. The region text view is both a bound field
 * and a click target, the three edit texts are bound as fields, and the save view only gets a
 * click listener. Clicks pass through debouncing listeners to target.onClick, and unbind undoes
 * all of it once.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class AddReceivingAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AddReceivingAddressActivity target;

  public View viewSelectorProvince;

  public View viewSave;

  public AddReceivingAddressActivity_ViewBinding(final AddReceivingAddressActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both roles; castView then checks that the same view is a TextView before
    // assigning it.
    view = Utils.findRequiredView(source, R.id.tv_selector_province, "field 'tv_selector_province' and method 'onClick'");
    target.tv_selector_province = Utils.castView(view, R.id.tv_selector_province, "field 'tv_selector_province'", TextView.class);
    viewSelectorProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_receiver_name = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'et_receiver_name'", EditText.class);
    target.et_receiver_phone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'et_receiver_phone'", EditText.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    // The save view is kept only as a listener holder and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReceivingAddressActivity target = this.target;
    // target is cleared before anything else, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selector_province = null;
    target.et_receiver_name = null;
    target.et_receiver_phone = null;
    target.et_detail_address = null;

    viewSelectorProvince.setOnClickListener(null);
    viewSelectorProvince = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}

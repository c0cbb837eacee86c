/*
 * Binds the order-confirmation layout to SureBuyActivity. Product and address views go into the
 * activity's fields. The two address views and the pay button get debounced listeners that all
 * call target.onClick. unbind nulls those fields, removes each listener and then runs the base
 * unbind; a second call throws.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class SureBuyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled first in unbind; that null is what makes a repeated unbind throw.
   */
  public SureBuyActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  public View viewSurePay;

  public View viewLlReceivedAddress;

  public View viewTvAddAddress;

  /**
   * target is final so the listeners can capture it; super runs before any view of this screen is
   * looked up.
   */
  public SureBuyActivity_ViewBinding(final SureBuyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_cover_product = Utils.findRequiredViewAsType(source, R.id.iv_cover_product, "field 'iv_cover_product'", ImageView.class);
    target.tv_title_product = Utils.findRequiredViewAsType(source, R.id.tv_title_product, "field 'tv_title_product'", TextView.class);
    target.tv_des_product = Utils.findRequiredViewAsType(source, R.id.tv_des_product, "field 'tv_des_product'", TextView.class);
    target.tv_price_goods = Utils.findRequiredViewAsType(source, R.id.tv_price_goods, "field 'tv_price_goods'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    // ll_received_address is both a field and a click target, so it is found as a View, cast into
    // the field and kept for its listener; a missing or wrongly typed view throws
    // IllegalStateException naming the field at bind time.
    View view = Utils.findRequiredView(source, R.id.ll_received_address, "field 'll_received_address' and method 'onClick'");
    target.ll_received_address = Utils.castView(view, R.id.ll_received_address, "field 'll_received_address'", LinearLayout.class);
    viewLlReceivedAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_detial_address = Utils.findRequiredViewAsType(source, R.id.tv_detial_address, "field 'tv_detial_address'", TextView.class);
    target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
    // tv_add_address and ll_received_address share one case branch in the activity's onClick, so
    // both listeners reach the same code.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'onClick'");
    target.tv_add_address = Utils.castView(view, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    viewTvAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay view has no field. Its id must equal the one in the activity's @OnClick and switch
    // case, or the click reaches onClick and matches nothing.
    view = Utils.findRequiredView(source, R.id.tv_sure_pay, "method 'onClick'");
    viewSurePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SureBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover_product = null;
    target.tv_title_product = null;
    target.tv_des_product = null;
    target.tv_price_goods = null;
    target.tv_pay_price = null;
    target.ll_received_address = null;
    target.tv_province = null;
    target.tv_detial_address = null;
    target.tv_name_phone = null;
    target.tv_add_address = null;

    // Each kept view is dereferenced with no null check, so all three view* fields must have been
    // set by the constructor before unbind runs.
    viewLlReceivedAddress.setOnClickListener(null);
    viewLlReceivedAddress = null;
    viewTvAddAddress.setOnClickListener(null);
    viewTvAddAddress = null;
    viewSurePay.setOnClickListener(null);
    viewSurePay = null;

    super.unbind();
  }
}

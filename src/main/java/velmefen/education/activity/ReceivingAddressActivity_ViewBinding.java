/*
 * Binds ReceivingAddressActivity's address RecyclerView and sends taps on the add-address view to
 * the activity's onClick. That view is kept in view2131231416 so that unbind can detach its
 * listener. The constructor needs the inflated layout in source, and unbind may be called only
 * once.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

//收货地址页面
public class ReceivingAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ReceivingAddressActivity target;

  public View view2131231416;

  /**
   * Both lookups throw if the id is missing from source, so a layout without either view fails
   * here rather than at first use.
   */
  public ReceivingAddressActivity_ViewBinding(final ReceivingAddressActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_receiving_address, "method 'onClick'");
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceivingAddressActivity target = this.target;
    // this.target is cleared first, so a second unbind call hits this check instead of working on
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_address = null;

    view2131231416.setOnClickListener(null);
    view2131231416 = null;

    super.unbind();
  }
}

/*
 * Binds the order list's RecyclerView into MyOrderActivity's rv_my_order field and clears it on
 * unbind.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class MyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_my_order = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'rv_my_order'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Guards against a second unbind; the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_order = null;

    // The base class's bindings are released after this class's field is cleared.
    super.unbind();
  }
}

/*
 * Binds the live-class list's RecyclerView into MyLiveBroadcastActivity's rv_live field and clears
 * it again on unbind.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class MyLiveBroadcastActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MyLiveBroadcastActivity target;

  public MyLiveBroadcastActivity_ViewBinding(MyLiveBroadcastActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLiveBroadcastActivity target = this.target;
    // unbind may run only once; the first call nulls target, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_live = null;

    // The base class releases its bindings after this class has cleared its own field.
    super.unbind();
  }
}

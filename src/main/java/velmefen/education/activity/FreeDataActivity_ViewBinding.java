/*
 * Binds the RecyclerView with id rv_free_data into FreeDataActivity's field after the base binding
 * runs, and unbind clears that field before delegating to the base; a second unbind finds target
 * already null and throws IllegalStateException.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class FreeDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  public FreeDataActivity target;

  public FreeDataActivity_ViewBinding(FreeDataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_free_data = Utils.findRequiredViewAsType(source, R.id.rv_free_data, "field 'rv_free_data'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FreeDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_free_data = null;

    super.unbind();
  }
}

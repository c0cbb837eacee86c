/*
 * Binds LookLogisticsActivity's rv_logistics from source, throwing if the id is missing or is not
 * a RecyclerView. unbind clears it again and throws on a second call because target is already
 * null.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class LookLogisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LookLogisticsActivity target;

  public LookLogisticsActivity_ViewBinding(LookLogisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_logistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rv_logistics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LookLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_logistics = null;

    super.unbind();
  }
}

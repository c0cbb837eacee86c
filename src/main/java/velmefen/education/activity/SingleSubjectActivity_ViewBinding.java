/*
 * Binds SingleSubjectActivity's two RecyclerViews, progress and continue-learning, from the layout
 * and releases them in unbind. Each lookup throws if its id is missing from source.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

//单科类型页面
public class SingleSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SingleSubjectActivity target;

  public SingleSubjectActivity_ViewBinding(SingleSubjectActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv_learn_progress = Utils.findRequiredViewAsType(source, R.id.rv_learn_progress, "field 'rv_learn_progress'", RecyclerView.class);
    target.rv_continue_single = Utils.findRequiredViewAsType(source, R.id.rv_continue_single, "field 'rv_continue_single'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleSubjectActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_learn_progress = null;
    target.rv_continue_single = null;

    super.unbind();
  }
}

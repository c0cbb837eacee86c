/*
 * Sets CourseBuyActivity's rv_coure_buy from the source view after the base binding runs, and
 * clears it on unbind before delegating to the base. unbind works only once: a second call finds
 * target null and throws.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class CourseBuyActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CourseBuyActivity target;

  public CourseBuyActivity_ViewBinding(CourseBuyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_coure_buy = Utils.findRequiredViewAsType(source, R.id.rv_coure_buy, "field 'rv_coure_buy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_coure_buy = null;

    super.unbind();
  }
}

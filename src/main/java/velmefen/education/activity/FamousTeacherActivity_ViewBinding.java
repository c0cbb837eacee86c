/*
 * ButterKnife binding that finds rv_famous_teacher in the inflated view and stores it on the
 * activity after the base class binding has run. unbind releases that field before passing control
 * to the base class.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class FamousTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
  public FamousTeacherActivity target;

  public FamousTeacherActivity_ViewBinding(FamousTeacherActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no RecyclerView under this id, so the layout must contain one.
    target.rv_famous_teacher = Utils.findRequiredViewAsType(source, R.id.rv_famous_teacher, "field 'rv_famous_teacher'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamousTeacherActivity target = this.target;
    // Calling unbind twice throws here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_famous_teacher = null;

    super.unbind();
  }
}

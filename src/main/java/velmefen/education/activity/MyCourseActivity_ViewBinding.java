/*
 * On construction, checks that the layout holds a RecyclerView with id rv_continue_learn, throwing
 * if it is missing, but stores it nowhere because MyCourseActivity has no such field; unbind only
 * clears the target and runs the base unbind.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class MyCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MyCourseActivity target;

  public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    Utils.findRequiredViewAsType(source, R.id.rv_continue_learn, "field 'rv_continue_learn'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    super.unbind();
  }
}

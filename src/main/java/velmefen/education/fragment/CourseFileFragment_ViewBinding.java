/*
 * Binds CourseFileFragment's file RecyclerView on top of the bindings made by
 * BaseFragment_ViewBinding, and clears it again in unbind.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class CourseFileFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseFileFragment target;

  public CourseFileFragment_ViewBinding(CourseFileFragment target, View source) {
    super(target, source);
    this.target = target;

    target.rv_course_file = Utils.findRequiredViewAsType(source, R.id.rv_course_file, "field 'rv_course_file'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseFileFragment target = this.target;
    // A second unbind throws here, before either the field or the base bindings are touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_file = null;

    // The subclass field is cleared first, then the base class clears its own bindings.
    super.unbind();
  }
}

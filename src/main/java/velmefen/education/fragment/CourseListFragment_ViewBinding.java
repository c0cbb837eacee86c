/*
 * Finds the fragment's course RecyclerView in the inflated layout and assigns it, then sets it
 * back to null on unbind. A second unbind throws IllegalStateException.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class CourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  public CourseListFragment target;

  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // This fails at bind time if the layout has no view with this id or the view is not a
    // RecyclerView.
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_list = null;

    super.unbind();
  }
}

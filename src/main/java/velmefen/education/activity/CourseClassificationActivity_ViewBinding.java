/*
 * Sets CourseClassificationActivity's rv_course_classify from the source view after the base
 * binding runs; the lookup fails if that view is absent or is not a RecyclerView. On unbind it
 * clears the field before delegating to the base, and a second unbind throws because target is
 * already null.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class CourseClassificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CourseClassificationActivity target;

  public CourseClassificationActivity_ViewBinding(CourseClassificationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.rv_course_classify = Utils.findRequiredViewAsType(source, R.id.rv_course_classify, "field 'rv_course_classify'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseClassificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_classify = null;

    super.unbind();
  }
}

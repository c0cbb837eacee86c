/*
 * Binds the four teacher views into MyTeacherActivity's fields and nulls them again on unbind.
 * Each lookup throws if its id is missing from the source view or the view is not of the expected
 * type, so the layout must contain all four. The activity can use its fields only between
 * construction and unbind.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class MyTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MyTeacherActivity target;

  public MyTeacherActivity_ViewBinding(MyTeacherActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookups happen after super, so the base class's bindings are in place first.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_wechet = Utils.findRequiredViewAsType(source, R.id.tv_wechet, "field 'tv_wechet'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tv_name = null;
    target.tv_wechet = null;
    target.tv_introduce = null;
    target.iv_teacher = null;

    // The base class releases its own bindings after these four fields are cleared.
    super.unbind();
  }
}

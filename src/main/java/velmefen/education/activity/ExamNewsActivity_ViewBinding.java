/*
 * ButterKnife binding that finds rv_exam in the inflated view and stores it on the activity after
 * the base class has bound its own views. unbind releases that field and then lets the base class
 * clear the rest.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class ExamNewsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ExamNewsActivity target;

  public ExamNewsActivity_ViewBinding(ExamNewsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no RecyclerView under this id.
    target.rv_exam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rv_exam'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamNewsActivity target = this.target;
    // A second unbind fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_exam = null;

    super.unbind();
  }
}

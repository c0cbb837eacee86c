/*
 * Binds SelectorQuestionTypeActivity's RecyclerView from the layout and clears it on unbind. The
 * lookup throws if the id is missing, and a second unbind throws IllegalStateException.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

//选择题目方向页面
public class SelectorQuestionTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SelectorQuestionTypeActivity target;

  public SelectorQuestionTypeActivity_ViewBinding(SelectorQuestionTypeActivity target,
      View source) {
    super(target, source);
    this.target = target;

    target.rv_select_type = Utils.findRequiredViewAsType(source, R.id.rv_select_type, "field 'rv_select_type'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectorQuestionTypeActivity target = this.target;
    // target is cleared first, so this check catches repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_type = null;

    super.unbind();
  }
}

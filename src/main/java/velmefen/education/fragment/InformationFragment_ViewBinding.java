/*
 * Binds InformationFragment's news list view on construction and clears it in unbind, which throws
 * if it is called a second time.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class InformationFragment_ViewBinding extends BaseFragment_ViewBinding {
  public InformationFragment target;

  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
    target.rv_information = Utils.findRequiredViewAsType(source, R.id.rv_information, "field 'rv_information'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // Nulling target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_information = null;

    super.unbind();
  }
}

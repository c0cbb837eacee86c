/*
 * Binds InformationListFragment's handout list view on construction and clears it in unbind, which
 * throws if it is called a second time.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class InformationListFragment_ViewBinding extends BaseFragment_ViewBinding {
  public InformationListFragment target;

  public InformationListFragment_ViewBinding(InformationListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
    target.rv_information_list = Utils.findRequiredViewAsType(source, R.id.rv_information_list, "field 'rv_information_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationListFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_information_list = null;

    super.unbind();
  }
}

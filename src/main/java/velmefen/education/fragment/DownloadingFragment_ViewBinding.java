/*
 * Binds the fragment's rv_my_download field to the view with that id in the inflated layout, after
 * the base binding has done its own work, and clears it again on unbind.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class DownloadingFragment_ViewBinding extends BaseFragment_ViewBinding {
  public DownloadingFragment target;

  public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv_my_download = Utils.findRequiredViewAsType(source, R.id.rv_my_download, "field 'rv_my_download'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadingFragment target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_download = null;

    super.unbind();
  }
}

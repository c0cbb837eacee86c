/*
 * Connects DownloadedFragment to its layout. The constructor assigns the bottom delete bar and the
 * download list fields, and sends clicks on both the cancel-edit view and the delete view to the
 * fragment's single onClick. It keeps those two views so that unbind can remove their listeners,
 * and unbind also sets both fields back to null before the base class unbinds. Because unbind
 * clears target, a second call throws IllegalStateException.
 */
package velmefen.education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class DownloadedFragment_ViewBinding extends BaseFragment_ViewBinding {
  public DownloadedFragment target;

  public View viewCancelEdit;

  public View viewDelete;

  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ll_bottom_delete = Utils.findRequiredViewAsType(source, R.id.ll_bottom_delete, "field 'll_bottom_delete'", LinearLayout.class);
    target.rv_download = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rv_download'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancelEdit, "method 'onClick'");
    viewCancelEdit = view;
    // The debouncing listener drops extra clicks that arrive before the previous one has been
    // handled, so one fast double tap on delete runs the deletion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bottom_delete = null;
    target.rv_download = null;

    // The listeners are removed so the views no longer hold the fragment after unbinding.
    viewCancelEdit.setOnClickListener(null);
    viewCancelEdit = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}

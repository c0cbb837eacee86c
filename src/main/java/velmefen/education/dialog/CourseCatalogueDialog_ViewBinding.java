/*
 * Connects a CourseCatalogueDialog to its layout. The constructor finds the catalogue RecyclerView
 * and stores it in the dialog's field, then sends clicks on the close image to the dialog's
 * onClick. unbind undoes both steps and may run only once.
 */
package velmefen.education.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;

public class CourseCatalogueDialog_ViewBinding implements Unbinder {
  private CourseCatalogueDialog target;

  private View closeView;

  public CourseCatalogueDialog_ViewBinding(final CourseCatalogueDialog target, View source) {
    this.target = target;

    View view;
    target.rv_course_catalogue = Utils.findRequiredViewAsType(source, R.id.rv_course_catalogue, "field 'rv_course_catalogue'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_catalogue, "method 'onClick'");
    closeView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before passing a
    // click on to the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCatalogueDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course_catalogue = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

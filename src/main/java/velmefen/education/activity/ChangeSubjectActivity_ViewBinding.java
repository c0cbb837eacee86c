/*
 * Butter Knife binding for ChangeSubjectActivity. It fills rv_select_subject and sends taps on the
 * confirm button to onClick. unbind clears the field and the listener.
 */
package velmefen.education.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class ChangeSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ChangeSubjectActivity target;

  public View clickView;

  public ChangeSubjectActivity_ViewBinding(final ChangeSubjectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_select_subject = Utils.findRequiredViewAsType(source, R.id.rv_select_subject, "field 'rv_select_subject'", RecyclerView.class);
    // The confirm button has no field in the activity, so it is kept only in clickView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    clickView = view;
    // The debouncing listener drops rapid repeat taps, so one burst saves the subject and opens
    // MainActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeSubjectActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_subject = null;

    // Removing the listener stops the confirm button from holding the activity after unbind.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}

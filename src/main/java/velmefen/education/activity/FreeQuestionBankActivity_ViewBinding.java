/*
 * Connects FreeQuestionBankActivity's fields to views in source, and routes taps on the previous
 * and next buttons to its onClick through debouncing listeners. The two button views are also kept
 * in lastView and nextView, so unbind can remove their listeners after nulling the activity's
 * fields. Calling unbind a second time throws IllegalStateException.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class FreeQuestionBankActivity_ViewBinding extends BaseActivity_ViewBinding {
  public FreeQuestionBankActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity's own field for this
   * view is nulled first.
   */
  public View lastView;

  public View nextView;

  public FreeQuestionBankActivity_ViewBinding(FreeQuestionBankActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_free_question = Utils.findRequiredViewAsType(source, R.id.rv_free_question, "field 'rv_free_question'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_the_last, "field 'tv_the_last' and method 'onClick'");
    target.tv_the_last = Utils.castView(view, R.id.tv_the_last, "field 'tv_the_last'", TextView.class);
    lastView = view;
    // DebouncingOnClickListener filters rapid repeat taps before delegating, so quick double taps
    // don't each move the question.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_the_next, "field 'tv_the_next' and method 'onClick'");
    target.tv_the_next = Utils.castView(view, R.id.tv_the_next, "field 'tv_the_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ll_bottom_container = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'll_bottom_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreeQuestionBankActivity target = this.target;
    // A second unbind finds target null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_free_question = null;
    target.tv_the_last = null;
    target.tv_the_next = null;
    target.view_line = null;
    target.ll_bottom_container = null;

    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}

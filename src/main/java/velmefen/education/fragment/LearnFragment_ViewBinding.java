/*
 * Connects LearnFragment to its inflated layout: it stores the course RecyclerView in the
 * fragment's field and routes taps on the chat and teacher views to the fragment's single onClick,
 * which tells them apart by view id. The two tapped views are kept in fields only so that unbind
 * can detach their listeners.
 */
package velmefen.education.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class LearnFragment_ViewBinding extends BaseFragment_ViewBinding {
  public LearnFragment target;

  public View chatView;

  public View teacherView;

  public LearnFragment_ViewBinding(final LearnFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: a layout without this id fails here with the quoted description, instead of
    // later with a null field.
    target.rv_my_course = Utils.findRequiredViewAsType(source, R.id.rv_my_course, "field 'rv_my_course'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    chatView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher, "method 'onClick'");
    teacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_course = null;

    chatView.setOnClickListener(null);
    chatView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;

    super.unbind();
  }
}

/*
 * Binds MainActivity's bottom bar. The radio group must exist, rb_learn is stored on the activity,
 * and all four tab buttons get a debounced listener that passes the clicked view to
 * onViewCheckedChanged as a RadioButton. The four views are also kept here so unbind can detach
 * their listeners; unbind throws if called twice.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MainActivity target;

  /**
   * These views are kept only for unbind, since three of the buttons have no field on the
   * activity.
   */
  public View viewLearn;

  public View viewHome;

  public View viewInformation;

  public View viewMy;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // only checks the view type, the result is not kept
    Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
    // rb_learn is bound both as a field and for clicks, so its cast result is kept.
    view = Utils.findRequiredView(source, R.id.rb_learn, "field 'rb_learn' and method 'onViewCheckedChanged'");
    target.rb_learn = Utils.castView(view, R.id.rb_learn, "field 'rb_learn'", RadioButton.class);
    viewLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton and throws an exception naming both
        // methods if the view has another type.
        target.onViewCheckedChanged(Utils.castParam(p0, "doClick", 0, "onViewCheckedChanged", 0, RadioButton.class));
      }
    });
    // The other three buttons need no field, so they are not cast until clicked.
    view = Utils.findRequiredView(source, R.id.rb_home, "method 'onViewCheckedChanged'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCheckedChanged(Utils.castParam(p0, "doClick", 0, "onViewCheckedChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_information, "method 'onViewCheckedChanged'");
    viewInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCheckedChanged(Utils.castParam(p0, "doClick", 0, "onViewCheckedChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "method 'onViewCheckedChanged'");
    viewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCheckedChanged(Utils.castParam(p0, "doClick", 0, "onViewCheckedChanged", 0, RadioButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_learn = null;

    // Detaching the listeners stops later clicks from calling onViewCheckedChanged on an unbound
    // activity.
    viewLearn.setOnClickListener(null);
    viewLearn = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewInformation.setOnClickListener(null);
    viewInformation = null;
    viewMy.setOnClickListener(null);
    viewMy = null;

    super.unbind();
  }
}

/*
 * Binds the home screen's views and click handlers to a HomeFragment using ButterKnife's helpers,
 * and undoes that binding later. The constructor finds eight views and stores them in the
 * fragment's fields, then attaches a debouncing click listener to ten views, all of which forward
 * to the fragment's single onClick. Each clickable view is also kept in a field here, because
 * unbind needs it to detach the listener. The order of calls is construct, then unbind once; a
 * second unbind throws.
 */
package velmefen.education.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import com.youth.banner.Banner;

import velmefen.education.base.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind, so a null value marks bindings that have
   * already been cleared.
   */
  public HomeFragment target;

  /**
   * Each of these view fields holds one clicked view only so that unbind can remove its listener;
   * they are not read anywhere else.
   */
  public View view2131231556;

  public View view2131231482;

  public View view2131231429;

  public View view2131231543;

  public View view2131231480;

  public View view2131231436;

  public View view2131231501;

  public View view2131230986;

  public View view2131231503;

  public View view2131231502;

  /**
   * The base binding runs first on the same source. Each lookup throws if its id is missing from
   * the layout, and the quoted text names the field or method in the error message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner_home'", Banner.class);
    target.rv_famous_teacher = Utils.findRequiredViewAsType(source, R.id.rv_famous_teacher, "field 'rv_famous_teacher'", RecyclerView.class);
    target.rv_information = Utils.findRequiredViewAsType(source, R.id.rv_information, "field 'rv_information'", RecyclerView.class);
    target.rv_hot_recommend = Utils.findRequiredViewAsType(source, R.id.rv_hot_recommend, "field 'rv_hot_recommend'", RecyclerView.class);
    target.rv_recommen_top = Utils.findRequiredViewAsType(source, R.id.rv_recommen_top, "field 'rv_recommen_top'", RecyclerView.class);
    target.view_flipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'view_flipper'", ViewFlipper.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast. The message lists both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_selector_subject, "field 'tv_selector_subject' and method 'onClick'");
    target.tv_selector_subject = Utils.castView(view, R.id.tv_selector_subject, "field 'tv_selector_subject'", TextView.class);
    view2131231556 = view;
    // DebouncingOnClickListener drops repeat taps that come before an earlier tap has been
    // handled. All ten views share the one target.onClick, so that method has to tell them apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound only for their clicks, so none of them is stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_left, "method 'onClick'");
    view2131231482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_video, "method 'onClick'");
    view2131231429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view2131231543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_data, "method 'onClick'");
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_chat, "method 'onClick'");
    view2131231436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_news, "method 'onClick'");
    view2131231501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_subject, "method 'onClick'");
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_study_data, "method 'onClick'");
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_study_subject2, "method 'onClick'");
    view2131231502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Nulling target before anything else makes a repeated unbind fail here rather than clear the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.banner_home = null;
    target.rv_famous_teacher = null;
    target.rv_information = null;
    target.rv_hot_recommend = null;
    target.rv_recommen_top = null;
    target.view_flipper = null;
    target.tv_selector_subject = null;

    // Each stored view is detached and then forgotten in the same pair of steps, so no listener
    // outlives the binding.
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
    view2131231429.setOnClickListener(null);
    view2131231429 = null;
    view2131231543.setOnClickListener(null);
    view2131231543 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231436.setOnClickListener(null);
    view2131231436 = null;
    view2131231501.setOnClickListener(null);
    view2131231501 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231502.setOnClickListener(null);
    view2131231502 = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}

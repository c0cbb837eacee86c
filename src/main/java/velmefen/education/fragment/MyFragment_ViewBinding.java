/*
 * Connects MyFragment to its inflated layout. It stores the avatar image and login text views in
 * the fragment and sends taps on twelve views to the fragment's single onClick, which tells them
 * apart by id. Each tapped view is kept in its own field only so that unbind can remove its
 * listener. unbind clears the fragment fields and these listeners once, and a second call throws.
 */
package velmefen.education.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseFragment_ViewBinding;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. It becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  public MyFragment target;

  public View headerView;

  public View settingView;

  public View profileView;

  public View orderItemView;

  public View helpView;

  public View addressView;

  public View aboutView;

  public View contractView;

  public View downloadView;

  public View mainView;

  public View messageView;

  public View liveView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // iv_header is both a field and a click target, so the view is found once, cast to ImageView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onClick'");
    target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", ImageView.class);
    headerView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login is only display text and gets no listener.
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The profile icon routes to the same personal-info branch as the avatar.
    view = Utils.findRequiredView(source, R.id.iv_profile, "method 'onClick'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_item, "method 'onClick'");
    orderItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The contract button fetches the contract on each tap and is not gated by login.
    view = Utils.findRequiredView(source, R.id.tv_contract, "method 'onClick'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_main switches the host's tab instead of opening an activity.
    view = Utils.findRequiredView(source, R.id.tv_main, "method 'onClick'");
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onClick'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails at the check above.
    this.target = null;

    // The fragment's fields are nulled so the fragment stops holding views from the destroyed
    // layout.
    target.iv_header = null;
    target.tv_login = null;

    // Each listener is removed before its field is dropped, so these views no longer call back
    // into the fragment.
    headerView.setOnClickListener(null);
    headerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    orderItemView.setOnClickListener(null);
    orderItemView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    mainView.setOnClickListener(null);
    mainView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    liveView.setOnClickListener(null);
    liveView = null;

    // The base class unbinds last, after this class has cleared its own references.
    super.unbind();
  }
}

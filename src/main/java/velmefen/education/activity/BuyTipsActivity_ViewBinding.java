/*
 * Butter Knife binding for BuyTipsActivity. tv_to_buy is both a field and the click target that
 * calls onClick, and tv_des is a plain field. unbind clears them all.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class BuyTipsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BuyTipsActivity target;

  public View clickView;

  public BuyTipsActivity_ViewBinding(final BuyTipsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once and then cast, because the same view fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tv_to_buy' and method 'onClick'");
    target.tv_to_buy = Utils.castView(view, R.id.tv_to_buy, "field 'tv_to_buy'", TextView.class);
    clickView = view;
    // The debouncing listener drops repeat taps that come close together, so the purchase screen
    // opens only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyTipsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_to_buy = null;
    target.tv_des = null;

    // clickView and tv_to_buy are the same view, so this removes the tap handler from the buy link
    // itself.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}

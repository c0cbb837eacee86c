/*
 * Connects a SpeedDialog to its layout. The constructor looks up five text views and a close image
 * inside source, stores the text views on the dialog's fields, and gives all six views a
 * debouncing click listener that forwards to the dialog's onClick. Each view is also kept in a
 * field of this class so unbind can remove its listener. unbind clears the dialog's fields, then
 * the listeners and views, and sets target to null, so a second call throws IllegalStateException.
 */
package velmefen.education.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velmefen.education.R;

/**
 * Binds the five speed options and the close button to the dialog and routes their clicks to
 * onClick. unbind may run only once.
 */
public class SpeedDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared flag.
   */
  private SpeedDialog target;

  private View view20;

  private View view15;

  private View view10;

  private View view7;

  private View view5;

  private View viewClose;

  /**
   * findRequiredView throws if an id is absent from source, with the quoted text naming the field
   * or method the view was needed for; the first missing id in this order is the one reported.
   */
  public SpeedDialog_ViewBinding(final SpeedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_10, "field 'tv_10' and method 'onClick'");
    target.tv_10 = Utils.castView(view, R.id.tv_10, "field 'tv_10'", TextView.class);
    view10 = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one's reset has
    // run, so a fast double tap reaches onClick once; all six listeners call the same onClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_15, "field 'tv_15' and method 'onClick'");
    target.tv_15 = Utils.castView(view, R.id.tv_15, "field 'tv_15'", TextView.class);
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20, "field 'tv_20' and method 'onClick'");
    target.tv_20 = Utils.castView(view, R.id.tv_20, "field 'tv_20'", TextView.class);
    view20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "field 'tv_5' and method 'onClick'");
    target.tv_5 = Utils.castView(view, R.id.tv_5, "field 'tv_5'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "field 'tv_7' and method 'onClick'");
    target.tv_7 = Utils.castView(view, R.id.tv_7, "field 'tv_7'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close image only gets a listener; the dialog has no field for it, so unbind clears only
    // that listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpeedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_10 = null;
    target.tv_15 = null;
    target.tv_20 = null;
    target.tv_5 = null;
    target.tv_7 = null;

    // Dropping each listener releases the anonymous class, which holds the dialog through the
    // captured target.
    view10.setOnClickListener(null);
    view10 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view20.setOnClickListener(null);
    view20 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view7.setOnClickListener(null);
    view7 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

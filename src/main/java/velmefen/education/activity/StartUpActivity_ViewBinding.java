/*
 * Binds the splash image to StartUpActivity.iv_start_up, throwing at bind time if it is missing or
 * not an ImageView; unbind nulls that field, then runs the base unbind, and a second call throws.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class StartUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  public StartUpActivity target;

  public StartUpActivity_ViewBinding(StartUpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_start_up = Utils.findRequiredViewAsType(source, R.id.iv_start_up, "field 'iv_start_up'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_start_up = null;

    super.unbind();
  }
}

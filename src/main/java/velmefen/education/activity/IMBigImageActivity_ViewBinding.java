/*
 * Binds the ImageView iv_big into IMBigImageActivity's field after the base binding, and unbind
 * clears it before delegating to the base; a second unbind throws IllegalStateException because
 * target is already null.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class IMBigImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public IMBigImageActivity target;

  public IMBigImageActivity_ViewBinding(IMBigImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_big = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'iv_big'", ImageView.class);
  }

  @Override
  public void unbind() {
    IMBigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_big = null;

    super.unbind();
  }
}

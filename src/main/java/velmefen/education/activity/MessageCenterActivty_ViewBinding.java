/*
 * Connects MessageCenterActivty to its layout: the constructor looks up the required
 * SwipeRecyclerView with id srv_message in the source view and assigns it to the activity's field,
 * and unbind clears that field and then the base bindings.
 */
package velmefen.education.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class MessageCenterActivty_ViewBinding extends BaseActivity_ViewBinding {
  public MessageCenterActivty target;

  public MessageCenterActivty_ViewBinding(MessageCenterActivty target, View source) {
    super(target, source);

    this.target = target;

    target.srv_message = Utils.findRequiredViewAsType(source, R.id.srv_message, "field 'srv_message'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivty target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_message = null;

    super.unbind();
  }
}

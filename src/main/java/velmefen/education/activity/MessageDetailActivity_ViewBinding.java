/*
 * Connects MessageDetailActivity to its layout: the constructor looks up the required WebView with
 * id webView_message in the source view and assigns it to the activity's field, and unbind clears
 * that field and then the base bindings; a second unbind throws.
 */
package velmefen.education.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView_message = Utils.findRequiredViewAsType(source, R.id.webView_message, "field 'webView_message'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView_message = null;

    super.unbind();
  }
}

/*
 * Butter Knife binding for ArticleDetailActivity. The constructor looks up four views in source
 * and stores them in the activity's fields. It also routes taps on the send button to onClick.
 * unbind drops those references and the listener.
 */
package velmefen.education.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velmefen.education.R;
import velmefen.education.base.BaseActivity_ViewBinding;

public class ArticleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ArticleDetailActivity target;

  public View clickView;

  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with that id or the view has a
    // different type.
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    clickView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap does not post
    // the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comment = null;
    target.et_comment = null;
    // Once this is null, pending comment callbacks in the activity skip their updates.
    target.smart_refresh = null;
    target.webView = null;

    // Removing the listener lets the button stop holding a reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}

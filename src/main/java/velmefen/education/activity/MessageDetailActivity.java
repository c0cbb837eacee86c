/*
 * Renders one message's HTML content in a WebView. The content arrives as the "content" extra set
 * by createIntent; each <img tag gets an inline style including max-width:100% so images fit the
 * screen width, and the page loads as UTF-8 HTML with no base URL in a single-column, zoomable
 * layout.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.webView_message)
    public WebView webView_message;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        setTitleText("消息详情");

        String content = getIntent().getStringExtra("content");

        content = content.replace("<img", "<img style=\"display:        ;max-width:100%;\"");

        WebSettings webSettings = webView_message.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webView_message.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * Puts the content under the same "content" key that onCreate reads back.
     */
    public static Intent createIntent(Context context,String content){
        return new Intent(context,MessageDetailActivity.class)
                .putExtra("content", content);
    }
}

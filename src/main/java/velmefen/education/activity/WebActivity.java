/*
 * createIntent is the way in: it stores the address under "url", and onCreate reads it back after
 * the layout and status bar are set up.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

//网页页面：显示 extra "url" 的网页（新闻、隐私政策、用户协议、关于我们、客服）
public class WebActivity extends BaseActivity {

    public WebView web_view;

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra("url", url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        resetStatusBar();
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires for each page that loads in this view, including links
                // followed inside it, so the screen title follows navigation.
                setTitleText(view.getTitle());
            }
        });
        // Loading starts only after the client is attached, so the first page's finish also
        // reaches onPageFinished and sets the title.
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}

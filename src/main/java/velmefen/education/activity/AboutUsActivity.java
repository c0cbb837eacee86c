/*
 * Shows the about page and reacts to three taps. One opens the website in WebActivity. One copies
 * an account name to the clipboard and offers to launch a messaging app. The third opens the
 * customer service page from ApiUrls in WebActivity.
 */
package velmefen.education.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import app.net.ApiUrls;

import app.common2.TipDialog;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

/**
 * 我们是谁
 */
public class AboutUsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        resetStatusBar();
        setTitleText("关于我们");
    }

    @OnClick({R.id.tv_website, R.id.tv_weixin_attention, R.id.tv_artificial})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_website:
                startActivity(WebActivity.createIntent(activity, "https://www.academy.example/"));
                break;
            case R.id.tv_weixin_attention:
                // The clipboard service can be missing, in which case the copy is skipped but the
                // dialog is still shown.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setText("示例学堂");
                }
                TipDialog.showTipDialog(activity, "微信公众号已复制成功，请前往微信搜索并关注“示例学堂”",
                        "取消", "确定", new TipDialog.TipDialogListener() {
                            // The left button triggers no action of its own.
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                try {
                                    // Launches that app's launcher activity by explicit component,
                                    // and NEW_TASK makes it start in its own task.
                                    Intent intent = new Intent("android.intent.action.MAIN");
                                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                    intent.addCategory("android.intent.category.LAUNCHER");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(cmp);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
                                }
                            }
                        });


                break;
            case R.id.tv_artificial:
                startActivity(WebActivity.createIntent(activity, ApiUrls.CUSTOMER_SERVICE_URL));
                break;
            default:
        }
    }


}

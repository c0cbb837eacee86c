/*
 * Consent dialog showing a privacy notice in which the two titled phrases are tappable links. Each
 * link opens WebActivity with its matching URL passed as the "url" extra. The text is built in one
 * SpannableStringBuilder, and the span offsets follow from the append order. The cancel and
 * confirm buttons both dismiss the dialog and then report the choice to the SwipeListener as left
 * or right.
 */
package velmefen.education.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiUrls;
import app.dialog.BaseDialog;
import app.listener.SwipeListener;

import velmefen.education.R;
import velmefen.education.activity.WebActivity;

public class AgreementDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    public TextView tv_content;

    /**
     * Receives left() for the cancel button and right() for the confirm button.
     */
    public SwipeListener listener;

    public AgreementDialog(Context context, SwipeListener leftRightInterface) {
        super(context);
        this.listener = leftRightInterface;
    }

    @Override
    public void initView(View view) {
        // The whole notice is built as one string, so the link positions can be computed from the
        // lengths of its parts.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // 设置文本内容
        String intro = "感谢您信任并使用示例学堂！\n我们十分重视您的个人信息和隐私保护。\n为了更好的保障您的个人权益，请您仔细阅读";
        String policyTitle = "《隐私政策》";
        String agreementTitle = "《用户协议》";
        String notes = "。对于您需要重点注意的内容，我们已经在协议中进行了重点标注，建议您在操作前仔细阅读。\n" +
                "我们将在协议中向您重点说明下述内容：\n" +
                "1.本产品收集使用您个人信息的基本情况;\n" +
                "2.本产品使用您设备权限的情况;\n" +
                "3.您使用本产品时享有的权利及应遵守的义务;\n" +
                "4.您如何行使您的合法权益等内容。\n" +
                "隐私政策请按路径“我的-设置-关于我们-隐私协议”处查看。\n" +
                "特别提示您：您应当在充分理解并同意上述所有文件后开始使用我们的产品和服务。您点击“我同意”，即视为您已经阅读并接受上述所有文件。" +
                "若点击“不同意”，您将无法使用我们的产品和服务，并会退出本APP。";
        // The span offsets below depend on this append order. policyTitle and agreementTitle are 6
        // characters each, so if intro has length n, the policy link covers [n, n+6) and the
        // agreement link covers [n+6, n+12).
        spannableString.append(intro).append(policyTitle).append(agreementTitle).append(notes);

        // 创建ClickableSpan实例
        ClickableSpan clickableSpan_policy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 打开隐私政策页面
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", ApiUrls.PRIVACY_POLICY_URL));
            }
        };
        ClickableSpan clickableSpan_agreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 打开用户协议页面
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", ApiUrls.USER_AGREEMENT_URL));
            }
        };

        // 设置ClickableSpan和样式
        spannableString.setSpan(clickableSpan_policy, intro.length(), intro.length() + policyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The agreement link starts exactly where the policy link ends, so changing policyTitle
        // shifts both ranges.
        spannableString.setSpan(clickableSpan_agreement, intro.length() + policyTitle.length(), intro.length() + policyTitle.length() + agreementTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置可点击文本的颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#027AFF"));
        // A single colour span tints both links together, from the start of the policy title to
        // the end of the agreement title.
        spannableString.setSpan(foregroundColorSpan, intro.length(), intro.length() + policyTitle.length() + agreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches on the TextView to the ClickableSpans; without it the
        // links are displayed but taps do nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // The dialog is dismissed before the callback runs, so the listener acts with the
            // dialog already closing.
            dismiss();
            listener.left();
        } else if (id == R.id.tv_sure) {
            dismiss();
            listener.right();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain tv_title, tv_content, tv_cancel and tv_sure, since the binding
        // looks them all up as required views.
        return R.layout.view_agreement;
    }

}

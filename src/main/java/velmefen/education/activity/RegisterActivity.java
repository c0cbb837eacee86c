/*
 * Registration screen that collects user name, phone, password and SMS code, and submits them only
 * after the agreement box has been ticked. The get-code button sends an SMS request, and on
 * success it starts a 60-second countdown shown on that same button. onDestroy cancels the
 * countdown. Every tap arrives through onClick, which branches on the view id. The agreement state
 * is copied into the agreed field by a listener set up in onCreate.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import app.common2.ApiRequests;
import app.common2.TextCountDownTimer;

import app.net.ApiUrls;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

//注册页面
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_user_name)
    public EditText et_user_name;//用户名
    @BindView(R.id.et_phone)
    public EditText et_phone;//手机号
    @BindView(R.id.et_pw)
    public EditText et_pw;//登录密码
    @BindView(R.id.et_code)
    public EditText et_code;//验证码
    @BindView(R.id.tv_get_code)
    public TextView tv_get_code;//获取验证码按钮
    @BindView(R.id.cb_agreement)
    public CheckBox cb_agreement;//同意用户协议多选框

    /**
     * Starts false and changes only through the checkbox listener, so registration is refused
     * until the user ticks the box after the page opens.
     */
    public boolean agreed;//是否同意用户协议
    /**
     * Built in onCreate after setContentView with 60000 ms total and 1000 ms steps, and given
     * tv_get_code to update; it starts only after the SMS request succeeds.
     */
    public TextCountDownTimer codeTimer;//验证码倒计时

    /**
     * Builds the launch intent, carrying the given type under the "type" extra.
     */
    public static Intent newIntent(Context who, int type) {
        return new Intent(who, RegisterActivity.class).putExtra("type", type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // 初始化验证码倒计时，60秒，每秒回调
        codeTimer = new TextCountDownTimer(60 * 1000, 1000, tv_get_code, 3);

        resetStatusBar();
        setupAgreement();
    }

    //设置协议复选框监听
    public final void setupAgreement() {
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreed = b;
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_forgot_pw, R.id.tv_privacy, R.id.tv_agreement, R.id.tv_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: {//获取验证码
                // The phone number is trimmed, so input made only of spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {//手机号必填验证
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (loadingDialog != null) loadingDialog.show();//显示加载动画
                //发起获取验证码请求
                ApiRequests.sendSmsCode(et_phone.getText().toString().trim(), new ApiRequests.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The loading dialog is dismissed in both callbacks, but the countdown
                        // starts only here, so a failed request does not start it.
                        if (loadingDialog != null) loadingDialog.dismiss();//隐藏加载动画
                        if (codeTimer != null) codeTimer.start();//开始60秒倒计时
                    }

                    @Override
                    public void onFailure(Object o) {
                        if (loadingDialog != null) loadingDialog.dismiss();//隐藏加载动画
                    }
                });
                break;
            }
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_privacy://隐私政策
                startActivity(WebActivity.createIntent(activity, ApiUrls.PRIVACY_URL));//跳转隐私政策网页
                break;
            case R.id.tv_agreement://用户协议
                startActivity(WebActivity.createIntent(activity, ApiUrls.AGREEMENT_URL));//跳转用户服务协议网页
                break;
            case R.id.tv_forgot_pw://注册
                // The checks run in the order name, phone, password, code, agreement; the first
                // one that fails shows its toast and stops the submit.
                if (TextUtils.isEmpty(et_user_name.getText().toString().trim())) {//校验用户名
                    ToastUtils.show("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {//校验用户手机号
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_pw.getText().toString().trim())) {//校验用户登录密码
                    ToastUtils.show("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {//校验验证码
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (!agreed) {//校验是否同意用户协议
                    ToastUtils.show("请阅读并同意用户协议");
                    return;
                }
                //发起注册请求
                ApiRequests.register(et_user_name.getText().toString().trim(), et_pw.getText().toString().trim(),
                        et_phone.getText().toString().trim(), et_code.getText().toString().trim(), new ApiRequests.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // Returns early if the activity reference is gone when the
                                // response arrives; otherwise the page closes. A failure does
                                // nothing.
                                if (activity == null) return;
                                finish();//关闭该页面
                            }

                            @Override
                            public void onFailure(Object o) {
                            }
                        });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks, and onFinish is then called directly so that its
        // end-of-countdown handling also runs when the page closes mid-countdown.
        if (codeTimer != null) {
            codeTimer.cancel();//销毁时，清除验证码获取的计时器
            codeTimer.onFinish();
        }
    }
}

/*
 * Screen for setting a new password with a phone number and an SMS code. Its title shows either
 * the forgotten-password or the change-password text, chosen by the type extra that createIntent
 * sets. Tapping the code button checks the phone number, shows loadingDialog and requests a code;
 * on success it starts a 60-second countdown on that button. Submitting runs resetPassword, which
 * checks every field in order and stops at the first problem with a toast before calling the reset
 * API. A successful reset closes the screen.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import app.common2.ApiRequests;
import app.common2.NetworkUtil;
import app.common2.TextCountDownTimer;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class ForgotPwActivity extends BaseActivity {
    @BindView(R.id.tv_get_code)
    public TextView tv_get_code;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_new_pw)
    public EditText et_new_pw;
    @BindView(R.id.et_new_pw_again)
    public EditText et_new_pw_again;
    public TextCountDownTimer codeTimer;

    /**
     * Type 1 gives the forgotten-password title. Any other value gives the change-password title,
     * including the default 0 when the extra is missing.
     */
    public static Intent createIntent(Context mContext, int type) {
        Intent intent = new Intent(mContext, ForgotPwActivity.class);
        intent.putExtra("type", type);
        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pw);
        resetStatusBar();
        boolean isForgetPw = getIntent().getIntExtra("type", 0) == 1;
        setTitleWithColor(isForgetPw ? "忘记密码" : "修改密码", R.color.white);

        // 60000 ms in total with 1000 ms ticks, so the countdown runs for 60 ticks. It is started
        // only after a code request succeeds.
        codeTimer = new TextCountDownTimer(1000 * 60, 1000,
                tv_get_code, 2);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // An empty number and a malformed number get the same toast. The trimmed text is
                // read again for each check and for the request.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim()) || !NetworkUtil.isValidPhone(et_phone.getText().toString().trim())) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                ApiRequests.sendSmsCode(et_phone.getText().toString().trim(), new ApiRequests.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (codeTimer != null) {
                            codeTimer.start();
                        }
                    }

                    @Override
                    public void onFailure(Object msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });

                break;
            case R.id.btn_submit:
                resetPassword();
                break;
        }
    }

    public final void resetPassword() {
        if (TextUtils.isEmpty(et_phone.getText().toString().trim()) || !NetworkUtil.isValidPhone(et_phone.getText().toString().trim())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(et_new_pw.getText().toString().trim())) {
            ToastUtils.show("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(et_new_pw_again.getText().toString().trim())) {
            ToastUtils.show("请再次输入新密码");
            return;
        }
        // Both entries are compared after trimming, so passwords that differ only in outer spaces
        // count as equal. The trimmed value is the one sent.
        if (!et_new_pw.getText().toString().trim().equals(et_new_pw_again.getText().toString().trim())) {
            ToastUtils.show("两次密码不一致");
            return;
        }
        ApiRequests.resetPassword(et_phone.getText().toString().trim(), et_code.getText().toString().trim(),
                et_new_pw.getText().toString().trim(), new ApiRequests.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Object msg) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // codeTimer is created in onCreate, so this runs even if the countdown was never started.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.onFinish();
        }
    }
}

package velmefen.education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import app.common2.ApiRequests;
import app.common2.TextCountDownTimer;

import velmefen.education.base.BaseActivity;

public class LoginActivity extends BaseActivity {

  @BindView(2131230911) public EditText et_phone;
  @BindView(2131231099) public LinearLayout ll_pw;
  @BindView(2131230912) public EditText et_pw;
  @BindView(2131230904) public EditText et_code;
  @BindView(2131231481) public TextView tv_get_code;
  @BindView(2131231080) public LinearLayout ll_code_login;
  @BindView(2131231081) public LinearLayout ll_code_login_bottom;
  @BindView(2131231100) public LinearLayout ll_pw_login_bottom;

  public TextCountDownTimer codeTimer;
  /**
   * 1 means code login and 2 means password login; the login button and the two mode links switch
   * on this value.
   */
  public int loginMode = 1; // 默认验证码登录

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131427379);
    resetStatusBar();
    // A 60-second countdown that ticks every second. It is started only after an SMS send
    // succeeds.
    codeTimer = new TextCountDownTimer(60 * 1000, 1 * 1000, tv_get_code, 2);
  }

  @OnClick({ 2131231002, 2131231547, 2131231548, 2131231529, 2131231414, 2131231498,
      2131231479, 2131231481 }) public void onClick(
      View view) {
    switch (view.getId()) {
      case 2131231498: // 登录
        if (loginMode == 1) {
          // Inputs are trimmed on every read, so entries of only whitespace count as empty.
          if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtils.show("请输入手机号");
            return;
          }
          if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
            ToastUtils.show("请输入验证码");
            return;
          }
          ApiRequests.loginByPhoneCode(et_phone.getText().toString().trim(),
              et_code.getText().toString().trim(), new ApiRequests.ResultCallback() {
                @Override public void onSuccess2(final Object o) {
                  LoginActivity.this.finish();
                }

                @Override public void onFailure(final Object o) {

                }
              });
        } else {
          if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtils.show("请输入手机号");
            return;
          }
          if (TextUtils.isEmpty(et_pw.getText().toString().trim())) {
            ToastUtils.show("请输入密码");
            return;
          }
          ApiRequests.loginByPassword(et_phone.getText().toString().trim(),
              et_pw.getText().toString().trim(), new ApiRequests.ResultCallback() {
                @Override public void onSuccess2(final Object o) {
                  LoginActivity.this.finish();
                }

                @Override public void onFailure(final Object o) {
                }
              });
        }
        break;
      case 2131231002:
        finish();
        break;
      // Both ids open registration with the same argument.
      case 2131231547:
      case 2131231548:
        startActivity(RegisterActivity.newIntent(activity,1));
        break;
      // The two mode cases give the four layouts opposite visibilities; keep them mirrored when
      // adding views.
      case 2131231414: //密码登录
        loginMode = 2;
        ll_code_login.setVisibility(View.GONE);
        ll_code_login_bottom.setVisibility(View.VISIBLE);
        ll_pw.setVisibility(View.VISIBLE);
        ll_pw_login_bottom.setVisibility(View.GONE);
        break;
      case 2131231529: //验证码登录
        loginMode = 1;
        ll_code_login.setVisibility(View.VISIBLE);
        ll_code_login_bottom.setVisibility(View.GONE);
        ll_pw.setVisibility(View.GONE);
        ll_pw_login_bottom.setVisibility(View.VISIBLE);
        break;
      case 2131231481:
        // Sending a code needs exactly 11 characters after trimming, a stricter check than the
        // non-empty test on the login path.
        if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && et_phone.getText()
            .toString()
            .trim()
            .length() == 11) {
          if (loadingDialog != null) loadingDialog.show();
          ApiRequests.sendSmsCode(et_phone.getText().toString().trim(),
              new ApiRequests.ResultCallback() {
                @Override public void onSuccess2(final Object o) {
                  if (loadingDialog != null) loadingDialog.dismiss();
                  // The countdown starts only on success, so a failed send does not start it.
                  if (codeTimer != null) codeTimer.start();
                }

                @Override public void onFailure(final Object o) {
                  if (loadingDialog != null) loadingDialog.dismiss();
                }
              });
        } else {
          ToastUtils.show("请输入正确的手机号");
        }
        break;
      case 2131231479:
        startActivity(ForgotPwActivity.createIntent(activity, 1));
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // cancel stops pending ticks before the activity is gone.
    if (codeTimer != null) {
      codeTimer.cancel();
      codeTimer.onFinish();
    }
  }
}

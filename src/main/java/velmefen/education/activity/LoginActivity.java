/*
 * Logs a user in either by phone and SMS code (loginMode 1, the starting mode) or by phone and
 * password (mode 2), closing the screen when the request succeeds. tv_account_login and
 * tv_phone_login switch the mode and swap which input and bottom rows are shown; tv_login checks
 * the active mode's fields before calling the matching request. Sending a code requires an
 * 11-character phone and starts the countdown only after the request succeeds, and onDestroy
 * cancels the timer.
 */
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

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.et_phone) public EditText et_phone;
  @BindView(R.id.ll_pw) public LinearLayout ll_pw;
  @BindView(R.id.et_pw) public EditText et_pw;
  @BindView(R.id.et_code) public EditText et_code;
  @BindView(R.id.tv_get_code) public TextView tv_get_code;
  @BindView(R.id.ll_code_login) public LinearLayout ll_code_login;
  @BindView(R.id.ll_code_login_bottom) public LinearLayout ll_code_login_bottom;
  @BindView(R.id.ll_pw_login_bottom) public LinearLayout ll_pw_login_bottom;

  /**
   * Counts 60000 ms in 1000 ms ticks on tv_get_code; started only by a successful code send.
   */
  public TextCountDownTimer codeTimer;
  /**
   * 1 takes the code branch of tv_login and 2 the password branch; only the two switch buttons
   * change it.
   */
  public int loginMode = 1; // 默认验证码登录

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    resetStatusBar();
    codeTimer = new TextCountDownTimer(60 * 1000, 1 * 1000, tv_get_code, 2);
  }

  @OnClick({ R.id.iv_finish, R.id.tv_register, R.id.tv_register2, R.id.tv_phone_login, R.id.tv_account_login, R.id.tv_login,
      R.id.tv_forgot_pw, R.id.tv_get_code }) public void onClick(
      View view) {
    switch (view.getId()) {
      case R.id.tv_login: // 登录
        // Fields are trimmed before both the emptiness check and the request, so whitespace-only
        // input counts as empty.
        if (loginMode == 1) {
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
                @Override public void onSuccess(final Object o) {
                  LoginActivity.this.finish();
                }

                // On failure nothing happens here, so the screen stays open with the entered
                // values.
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
                @Override public void onSuccess(final Object o) {
                  LoginActivity.this.finish();
                }

                @Override public void onFailure(final Object o) {
                }
              });
        }
        break;
      case R.id.iv_finish:
        finish();
        break;
      case R.id.tv_register:
      case R.id.tv_register2:
        // Both register buttons open the same screen with 1.
        startActivity(RegisterActivity.newIntent(activity,1));
        break;
      case R.id.tv_account_login: //密码登录
        // Password mode hides the code row and shows the password row, and the two bottom rows
        // swap visibility opposite to the tv_phone_login case below.
        loginMode = 2;
        ll_code_login.setVisibility(View.GONE);
        ll_code_login_bottom.setVisibility(View.VISIBLE);
        ll_pw.setVisibility(View.VISIBLE);
        ll_pw_login_bottom.setVisibility(View.GONE);
        break;
      case R.id.tv_phone_login: //验证码登录
        loginMode = 1;
        ll_code_login.setVisibility(View.VISIBLE);
        ll_code_login_bottom.setVisibility(View.GONE);
        ll_pw.setVisibility(View.GONE);
        ll_pw_login_bottom.setVisibility(View.VISIBLE);
        break;
      case R.id.tv_get_code:
        // Only the trimmed length is checked, so any 11 characters pass, including with
        // surrounding spaces.
        if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && et_phone.getText()
            .toString()
            .trim()
            .length() == 11) {
          // The loading dialog is dismissed on both outcomes, while the countdown starts only on
          // success, so a failed send leaves it unstarted.
          if (loadingDialog != null) loadingDialog.show();
          ApiRequests.sendSmsCode(et_phone.getText().toString().trim(),
              new ApiRequests.ResultCallback() {
                @Override public void onSuccess(final Object o) {
                  if (loadingDialog != null) loadingDialog.dismiss();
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
      case R.id.tv_forgot_pw:
        startActivity(ForgotPwActivity.createIntent(activity, 1));
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (codeTimer != null) {
      codeTimer.cancel();
      codeTimer.onFinish();
    }
  }
}

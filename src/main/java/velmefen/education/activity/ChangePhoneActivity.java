/*
 * Screen for changing the phone number. Its get-code button checks the number, shows the loading
 * dialog and requests an SMS code. Only a successful send starts a 60-second countdown shown on
 * that same button. On failure the dialog closes and the button stays usable. The countdown is
 * stopped when the activity is destroyed.
 */
package velmefen.education.activity;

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

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_get_code)
    public TextView tv_get_code;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    /**
     * Created in onCreate and started only after a code has been sent successfully.
     */
    public TextCountDownTimer countDownTimer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        setTitleText("修改手机号");
        // Runs for 60000 ms with 1000 ms ticks, giving 60 ticks on tv_get_code. tv_get_code must
        // already be bound here, because the timer is given that view.
        countDownTimer = new TextCountDownTimer(60000, 1000, tv_get_code, 1);
    }

    @OnClick({R.id.tv_get_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The number is trimmed and must be non-empty and pass isPhoneNumber; otherwise a
                // toast is shown and no request goes out.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim()) || !NetworkUtil.isPhoneNumber(et_phone.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号");
                } else {
                    // The dialog stays up until either callback dismisses it.
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    ApiRequests.sendSmsCode(et_phone.getText().toString().trim(), new ApiRequests.ResultCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // The countdown starts only on success, so a failed send leaves the
                            // button free to try again at once.
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                        }

                        @Override
                        public void onFailure(Object reason) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks and onFinish is then called directly. This runs after
        // super.onDestroy, so it happens whether or not the view binding has been cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
}

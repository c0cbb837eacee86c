/*
 * Screen where the user enters a phone number and asks for an SMS code. It checks the number,
 * calls sendSmsCode, and on success opens VerificationCodeActivity with type 2 and that number. A
 * failed request does nothing, so the user can tap again.
 */
package velmefen.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import app.common2.ApiRequests;
import app.common2.NetworkUtil;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class BandingPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    public EditText et_phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandingphone);
        resetStatusBar();
    }

    @OnClick({R.id.tv_get_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The number is trimmed before validation, so leading or trailing spaces do not
                // make a valid number fail.
                final String phone = et_phone.getText().toString().trim();
                // An invalid number shows a toast and sends no request.
                if (NetworkUtil.isPhoneNumber(phone)) {
                    ApiRequests.sendSmsCode(phone, new ApiRequests.ResultCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            // The number the code went to is passed on, whatever the field holds
                            // by now.
                            startActivity(VerificationCodeActivity.createIntent(activity, 2, phone));
                        }

                        // Nothing happens on failure: no message is shown and the screen stays as
                        // it is.
                        @Override
                        public void onFailure(Object reason) {
                        }
                    });
                } else {
                    ToastUtils.show("请输入手机号");
                }
                break;
            default:
                break;
        }
    }
}

package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.view.PhoneCode;

/**
 * Code entry after an SMS code was sent to "phone". When all four digits are in, the screen closes
 * with RESULT_OK and the code in the extra "code"; "type" (2 = bind phone) is handed back with it.
 */
public class VerificationCodeActivity extends BaseActivity {

    public static Intent createIntent(Context context, int type, String phone) {
        return new Intent(context, VerificationCodeActivity.class).putExtra("type", type).putExtra("phone", phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        resetStatusBar();
        setTitleText("输入验证码");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 " + getIntent().getStringExtra("phone"));
        ((PhoneCode) findViewById(R.id.phone_code)).setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onCodeComplete(String code) {
                setResult(RESULT_OK, new Intent().putExtra("code", code)
                        .putExtra("type", getIntent().getIntExtra("type", 0)));
                finish();
            }

            @Override
            public void onCodeIncomplete() {
            }
        });
    }
}

/*
 * Account management screen that shows the stored phone number from UserManager and routes taps to
 * the change-phone or change-password screens.
 */
package velmefen.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common2.UserManager;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

/**
 * 账号管理
 */
public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.tv_phone_account)
    public TextView tv_phone_account;
    @BindView(R.id.tv_banding)
    public TextView tv_banding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        setTitleText("账号管理");
        tv_phone_account.setText(UserManager.getInstance().getPhoneNumber());
        // tv_banding is cleared to empty text when the screen is created.
        tv_banding.setText("");

    }

    @OnClick({R.id.tv_change_phone, R.id.tv_change_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_phone:
                openActivity(activity, ChangePhoneActivity.class);
                break;
            case R.id.tv_change_pwd:
                // Password change reuses ForgotPwActivity, passing 2 to its intent factory.
                startActivity(ForgotPwActivity.createIntent(activity, 2));
                break;
            default:
        }
    }


}

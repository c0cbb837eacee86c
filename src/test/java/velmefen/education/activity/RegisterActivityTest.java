/*
 * Fills the register form one field at a time, tapping the submit button (id tv_forgot_pw) after
 * each fill, so each toast names the next missing field in order. The code requested from the
 * server is read back by phone number. After the agreement box is ticked, registering finishes the
 * screen and leaves UserManager holding a token and that phone number.
 */
package velmefen.education.activity;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common2.UserManager;
import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void checksEachFieldInOrderThenRegistersAndLogsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = register.getWindow().getDecorView();
        tapExpectingToast(root, R.id.tv_forgot_pw, "请输入用户名");
        type(root, R.id.et_user_name, "xinxueyuan");
        tapExpectingToast(root, R.id.tv_forgot_pw, "请输入手机号");
        type(root, R.id.et_phone, "13911112222");
        tapExpectingToast(root, R.id.tv_forgot_pw, "请输入密码");
        type(root, R.id.et_pw, "mima2024");
        tapExpectingToast(root, R.id.tv_forgot_pw, "请输入验证码");

        // The button turns into a countdown only after the code request succeeds. Only then can
        // lastCode return the code sent to this phone.
        tap(root, R.id.tv_get_code);
        TextView getCode = root.findViewById(R.id.tv_get_code);
        waitFor(() -> getCode.getText().toString().startsWith("重新获取("));
        type(root, R.id.et_code, server.lastCode("13911112222"));
        tapExpectingToast(root, R.id.tv_forgot_pw, "请阅读并同意用户协议");

        tap(root, R.id.cb_agreement);
        tap(root, R.id.tv_forgot_pw);
        waitFor(register::isFinishing);
        assertFalse(UserManager.getInstance().getAccessToken().isEmpty());
        assertEquals("13911112222", UserManager.getInstance().getPhoneNumber());
    }
}

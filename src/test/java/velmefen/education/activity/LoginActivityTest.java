/*
 * Drives the login screen end to end against the stub backend, which is started once for the
 * class. The SMS-code route runs first, including its checks for an empty phone number and a short
 * one. The account-and-password route follows, with a wrong password and then the right one.
 * Success is judged by the screen finishing and by the access token and nickname held in
 * UserManager. That is why the user info is cleared before the second half.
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
import static org.junit.Assert.assertTrue;
import static velmefen.education.Backend.*;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void logsInBySmsCodeThenByPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        // With no phone entered, login must stop at a toast. The next number has ten digits, one
        // short, so asking for a code is refused as malformed.
        tapExpectingToast(root, R.id.tv_login, "请输入手机号");
        type(root, R.id.et_phone, "1380013800");
        tapExpectingToast(root, R.id.tv_get_code, "请输入正确的手机号");

        type(root, R.id.et_phone, "13800138000");
        tap(root, R.id.tv_get_code);
        TextView getCode = root.findViewById(R.id.tv_get_code);
        // The code button only switches to its 重新获取( countdown after the send succeeds. Waiting
        // for it ensures the server has issued a code that lastCode can return.
        waitFor(() -> getCode.getText().toString().startsWith("重新获取("));
        type(root, R.id.et_code, server.lastCode("13800138000"));
        tap(root, R.id.tv_login);
        waitFor(login::isFinishing);
        assertFalse(UserManager.getInstance().getAccessToken().isEmpty());
        assertEquals("学员小王", UserManager.getInstance().getNickname());

        // Without this, the token left by the SMS login would break the empty-token check after
        // the wrong password.
        UserManager.clearUserInfo();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        root = login.getWindow().getDecorView();
        tap(root, R.id.tv_account_login);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_pw).getVisibility());
        type(root, R.id.et_phone, "xuesheng");
        tapExpectingToast(root, R.id.tv_login, "请输入密码");
        type(root, R.id.et_pw, "wrong-password");
        tap(root, R.id.tv_login);
        waitForToast("账号或密码错误");
        // A rejected password must leave the screen open and store no token.
        assertFalse(login.isFinishing());
        assertTrue(UserManager.getInstance().getAccessToken().isEmpty());

        type(root, R.id.et_pw, "123456");
        tap(root, R.id.tv_login);
        LoginActivity screen = login;
        waitFor(screen::isFinishing);
        assertFalse(UserManager.getInstance().getAccessToken().isEmpty());
    }
}

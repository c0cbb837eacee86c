/*
 * Drives the phone-binding screen with a short number, which is refused with a toast, and then
 * with a full number, whose get-code tap starts the verification-code screen. The test follows
 * that intent into the code screen and types, one digit at a time, the code the test server last
 * issued for the number. It then checks that the code screen finishes with RESULT_OK and returns
 * the same code as its result extra.
 */
package velmefen.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velmefen.education.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velmefen.education.Backend.*;

/** Binding a phone (a screen nothing starts, opened by intent): a phone number gets an SMS code, which the code screen hands back. */
@RunWith(RobolectricTestRunner.class)
public class BandingPhoneActivityTest {

    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void aGoodPhoneGetsACodeWhoseFourDigitsCloseTheCodeScreenWithIt() {
        View page = Robolectric.buildActivity(BandingPhoneActivity.class).setup().get().getWindow().getDecorView();
        // Seven digits is too short for a phone number, so the next tap must be refused with the
        // input toast.
        type(page, R.id.et_phone, "1365000");
        tapExpectingToast(page, R.id.tv_get_code, "请输入手机号");
        type(page, R.id.et_phone, "13650000011");
        tap(page, R.id.tv_get_code);

        Intent sent = nextStarted();
        // The type extra must be 2; the default of 0 makes a missing extra fail the check.
        assertEquals(2, sent.getIntExtra("type", 0));
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, sent).setup().get();
        String digits = server.lastCode("13650000011");
        // Digits are appended one by one, as typing would, and the code screen must finish by
        // itself once the code is complete.
        for (char digit : digits.toCharArray()) ((EditText) code.findViewById(R.id.edtPwd)).append(String.valueOf(digit));
        assertTrue(code.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertEquals(digits, shadowOf(code).getResultIntent().getStringExtra("code"));
    }
}

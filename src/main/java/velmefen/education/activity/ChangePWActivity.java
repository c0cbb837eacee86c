/*
 * Screen that only shows the change-password layout; no behaviour is attached in this class.
 */
package velmefen.education.activity;

import android.os.Bundle;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class ChangePWActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepw);
    }
}

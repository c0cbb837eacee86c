/*
 * Shows a splash layout for three seconds, then routes the user. Once the agreement is stored, it
 * opens ChangeSubjectActivity if no subject name is stored and MainActivity otherwise, finishing
 * itself either way. Without a stored agreement it shows AgreementDialog: one choice finishes this
 * screen, the other stores the agreement key and follows the same routing.
 */
package velmefen.education.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import app.listener.SwipeListener;
import app.common2.SpUtils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.dialog.AgreementDialog;

public class StartUpActivity extends BaseActivity {

    @BindView(R.id.iv_start_up)
    public ImageView iv_start_up;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_up);
        resetStatusBar();
        // The delay is posted on the splash image's view, so the runnable runs on the main thread,
        // where opening activities and showing a dialog are allowed.
        iv_start_up.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back pressed during the delay has closed this screen: nothing opens then.
                if (isFinishing()) {
                    return;
                }
                if (SpUtils.isSaved("agreement")) {
                    //判断是否已选择科目
                    if (!SpUtils.isSaved("subjectName")) {
                        openActivity(activity, ChangeSubjectActivity.class);
                        finish();
                        return;
                    }
                    openActivity(activity, MainActivity.class);
                    finish();
                } else {
                    AgreementDialog dialog = new AgreementDialog(activity, new SwipeListener() {
                        @Override
                        public void left() {
                            finish();
                        }

                        @Override
                        public void right() {
                            // Writes the "agreement" key that the delayed check above reads; the
                            // routing below repeats the accepted branch above, so both copies must
                            // change together.
                            SpUtils.save("agreement", "");
                            //判断是否已选择科目
                            if (!SpUtils.isSaved("subjectName")) {
                                openActivity(activity, ChangeSubjectActivity.class);
                                finish();
                                return;
                            }
                            openActivity(activity, MainActivity.class);
                            finish();
                        }
                    });
                    dialog.show();
                }
            }
        }, 3 * 1000);
    }
}

/*
 * Shows the course screen from activity_my_course, with the title taken from the "title" extra of
 * the starting Intent.
 */
package velmefen.education.activity;

import android.os.Bundle;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class MyCourseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        resetStatusBar();
        setTitleText(getIntent().getStringExtra("title"));
    }
}

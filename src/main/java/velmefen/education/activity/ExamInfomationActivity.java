/*
 * Shows the activity_exam_infomation layout with a fixed title bar text; onCreate sets both and
 * loads no data.
 */
package velmefen.education.activity;

import android.os.Bundle;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

/**
 * 报考信息
 */
public class ExamInfomationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_infomation);
        setTitleText("报考信息");
    }
}

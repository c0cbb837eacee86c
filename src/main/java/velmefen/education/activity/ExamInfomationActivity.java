package velmefen.education.activity;

import android.os.Bundle;

import velmefen.education.base.BaseActivity;

/**
 * 报考信息
 */
public class ExamInfomationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static screen: it sets only the layout and title and loads no data.
        setContentView(2131427370);
        setTitleText("报考信息");
    }
}

/*
 * Prompt screen telling a user with no course in progress to buy one. The intent's type picks one
 * of two texts, and the buy link opens CourseBuyActivity and closes this screen.
 */
package velmefen.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

public class BuyTipsActivity extends BaseActivity {

    /**
     * Type 1 selects the study-teacher text. Any other value selects the head-teacher text, and so
     * does a missing extra, which reads as 0.
     */
    public static Intent newIntent(Context context, int type) {
        return new Intent(context, BuyTipsActivity.class).putExtra("type", type);
    }

    @BindView(R.id.tv_to_buy)
    public TextView tv_to_buy;
    @BindView(R.id.tv_des)
    public TextView tv_des;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buytips);
        // The text is set right after setContentView, which assumes the base class has already
        // bound tv_des and tv_to_buy by then.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tv_des.setText("您暂无学习中的课程，买课程后将获取学习老师一对一指导学习，快速通过考试！");
            tv_to_buy.setText("学习老师在等着你呦~快去买课吧！");
        } else {
            tv_des.setText("您暂无学习中的课程，买课程后将获取专属指导班主任老师！");
            tv_to_buy.setText("班主任老师在等着你呦~快去买课吧！");
        }
    }

    @OnClick({R.id.tv_to_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_buy:
                openActivity(activity, CourseBuyActivity.class);
                // Finishing here means Back from the purchase screen skips this prompt.
                finish();
                break;
            default:
                break;
        }
    }
}

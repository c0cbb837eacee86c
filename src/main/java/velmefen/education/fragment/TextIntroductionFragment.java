/*
 * Shows one course's introduction text. initView turns the JSON string passed under the "data"
 * argument into a course object with Gson, then puts that object's introduce text into the bound
 * view.
 */
package velmefen.education.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import velmefen.education.R;
import velmefen.education.base.BaseFragment;
import velmefen.education.model.SignDetailModel;

public class TextIntroductionFragment extends BaseFragment {
    /*
    *
    * 课程信息介绍
    * */
    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;

    public SignDetailModel.CoursesBean course;

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_text_intrudoction,null);
    }

    @Override
    public void initView() {
        super.initView();
        Gson gson=new Gson();
        // Arguments holding a "data" string must be set before the view is built. Gson returns
        // null for a null or empty string, and the check below handles that case.
        course=gson.fromJson(getArguments().getString("data"),new TypeToken<SignDetailModel.CoursesBean>(){}.getType());
        if (course!=null){
            tv_introduce.setText(course.introduce);
        }
    }
}

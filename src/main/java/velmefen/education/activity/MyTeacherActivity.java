/*
 * Shows the user's assigned teacher: a name, a contact line, an introduction and an image, filled
 * once from a single request made in onCreate. A loading state covers the view with id rv_bottom
 * until either callback switches it to content.
 */
package velmefen.education.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.common2.ApiRequests;
import app.common2.DensityUtils;
import app.common2.ImageLoadUtils;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.MyTeacherModel;
import velmefen.education.net.GlobalBeanModel;

public class MyTeacherActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_wechet)
    public TextView tv_wechet;
    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;
    @BindView(R.id.iv_teacher)
    public ImageView iv_teacher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teacher);
        setTitleText("我的班主任");
        // Loading is shown before the request starts; both callbacks restore the content.
        showPopupWindow(R.id.rv_bottom);
        if(popupWindow != null) {
            popupWindow.showLoading();
        }
        ApiRequests.getMyTeachers(new ApiRequests.ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                if(popupWindow != null) {
                    popupWindow.showContent();
                }
                GlobalBeanModel<MyTeacherModel> myTeacher=(GlobalBeanModel<MyTeacherModel>) result;

                // With no data or no teachers_id, the views keep whatever text the layout gives
                // them.
                if(myTeacher.data != null && myTeacher.data.teachers_id != null) {
                    tv_name.setText(myTeacher.data.teachers_id.foreignname);
                    tv_wechet.setText(myTeacher.data.teachers_id.contactinfo);
                    tv_introduce.setText(myTeacher.data.teachers_id.remarks);
                    // The image comes from the teacher's qrcode field; the last argument is 10 dp
                    // converted to pixels.
                    ImageLoadUtils.loadCenterCroppedImage(activity, iv_teacher, myTeacher.data.teachers_id.qrcode, DensityUtils.dp2px(activity, 10.0F));
                }
            }

            @Override
            public void onFailure(Object error) {
                if(popupWindow != null) {
                    popupWindow.showContent();
                }
            }
        });
    }
}

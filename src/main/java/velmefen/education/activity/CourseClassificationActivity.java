/*
 * Lists the courses of one category, passed in as categorys_id together with a screen title. The
 * courses are grouped in two levels: each outer row is a stage block whose header comes from its
 * first model, and a nested list inside it shows one entry per group of models. onCreate shows a
 * loading state, builds the outer adapter over classifyList and requests the data; the callback
 * replaces that list's contents and refreshes. Tapping an inner entry while both storage
 * permissions are held opens SingleSubjectDetailActivity with the group's ids joined by commas.
 * Without those permissions, the tap requests them with code 100.
 */
package velmefen.education.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.common2.ApiRequests;
import app.common2.EmptyView;
import app.common2.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.CourseClassificationModel;
import velmefen.education.net.GlobalListModel;

public class CourseClassificationActivity extends BaseActivity {

    @BindView(R.id.rv_course_classify)
    public RecyclerView rv_course_classify;

    public CourseClassifyAdapter classifyAdapter;

    /**
     * Three levels deep: rows, then the groups in a row, then the models in a group. Only its
     * contents change after construction, and only in loadCourses.
     */
    public List<List<List<CourseClassificationModel>>> classifyList = new ArrayList<>();

    /**
     * Builds the start intent. onCreate reads title for the title bar and loadCourses reads
     * categorys_id for the request, so both keys must match these.
     */
    public static Intent createIntent(Context mContext, String categorys_id, String title) {
        return new Intent(mContext, CourseClassificationActivity.class).putExtra("categorys_id",categorys_id).putExtra("title",title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_classification);

        setTitleText(getIntent().getStringExtra("title"));
        // Here the loading state is anchored to the list itself.
        showPopupWindow(R.id.rv_course_classify);
        if (popupWindow != null){
            popupWindow.showLoading();
        }
        // The adapter must exist before the request, because both callbacks call methods on it.
        initRecyclerView();
        loadCourses();
    }

    public final void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        classifyAdapter = new CourseClassificationActivity.CourseClassifyAdapter(classifyList);
        rv_course_classify.setLayoutManager(linearLayoutManager);
        rv_course_classify.setAdapter(classifyAdapter);
    }

    /**
     * Fetches the stage rows for the category. On success, a non-null result replaces the contents
     * of classifyList. On failure the empty view depends on getNetworkType: a value of -1 selects
     * one message with no image (0), and any other value selects the same message and image used
     * after a successful load.
     */
    public final void loadCourses() {
        ApiRequests.getCourseClassification(getIntent().getStringExtra("categorys_id"), new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (popupWindow != null){
                    popupWindow.showContent();
                    getClassifyAdapter(CourseClassificationActivity.this).setEmptyView(EmptyView.createEmptyView(activity, "暂无课程", R.mipmap.img_empty_data));
                }
                GlobalListModel<List<List<CourseClassificationModel>>> gmodel = (GlobalListModel<List<List<CourseClassificationModel>>>) result;
                if (gmodel != null){
                    // Clearing and then calling addAll keeps the list instance the adapter was
                    // built with; gmodel.data is appended as it is.
                    getClassifyList(CourseClassificationActivity.this).clear();
                    getClassifyList(CourseClassificationActivity.this).addAll(gmodel.data);
                    getClassifyAdapter(CourseClassificationActivity.this).notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object error) {
                if (popupWindow != null){
                    popupWindow.showContent();
                }
                if (NetworkUtil.getNetworkType(activity) == -1){
                    getClassifyAdapter(CourseClassificationActivity.this).setEmptyView(EmptyView.createEmptyView(activity, "似乎出了点问题～", 0));
                } else {
                    getClassifyAdapter(CourseClassificationActivity.this).setEmptyView(EmptyView.createEmptyView(activity, "暂无课程", R.mipmap.img_empty_data));
                }
            }
        });
    }

    /**
     * Binds one row per stage block. A row with no groups, or whose first group is empty, is not
     * filled in.
     */
    public class CourseClassifyAdapter extends BaseQuickAdapter<List<List<CourseClassificationModel>>, BaseViewHolder> {

        public CourseClassifyAdapter(List<List<List<CourseClassificationModel>>> data) {
            super(R.layout.item_course_classify, data);
        }

        @Override
        public void convert(BaseViewHolder helper, List<List<CourseClassificationModel>> item) {
            if (item.size() > 0 && item.get(0).size() > 0){
                RelativeLayout rl_top_bg = helper.getView(R.id.rl_top_bg);
                TextView tv_classfy = helper.getView(R.id.tv_classfy);
                // Both categorys_id and its name are checked before the name is read.
                if (item.get(0).get(0).categorys_id != null && item.get(0).get(0).categorys_id.name != null){
                    tv_classfy.setText(item.get(0).get(0).categorys_id.name);
                }
                // The first model's stage picks the header background and label drawable; any
                // other stage, or none, leaves the current backgrounds as they are.
                if ("精讲课".equals(item.get(0).get(0).stage)){
                    rl_top_bg.setBackgroundResource(R.mipmap.img_bg_intensive);
                    tv_classfy.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_stage_lecture));
                } else if ("习题课".equals(item.get(0).get(0).stage)){
                    rl_top_bg.setBackgroundResource(R.mipmap.img_stage_practice);
                    tv_classfy.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_stage_exercise));
                } else if ("密训课".equals(item.get(0).get(0).stage)){
                    rl_top_bg.setBackgroundResource(R.mipmap.img_stage_sprint);
                    tv_classfy.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_stage_closed));
                }
                // The stage text is set even when it matches none of the three values above,
                // including when it is null.
                helper.setText(R.id.tv_course_stage,item.get(0).get(0).stage);
                RecyclerView rv_course_detial = helper.getView(R.id.rv_course_detial);

                // A new inner adapter and layout manager are created on each bind over this row's
                // groups, so each nested list shows only the groups of its own row.
                CourseClassificationActivity.CourseListAdapter courseDetailAdapter = new CourseClassificationActivity.CourseListAdapter(item);

                rv_course_detial.setLayoutManager(new LinearLayoutManager(mContext));
                rv_course_detial.setAdapter(courseDetailAdapter);
            }
        }
    }

    /**
     * Binds one entry per group of models inside a stage block. Each entry stands for the whole
     * group, and a tap opens all of its ids together.
     */
    public class CourseListAdapter extends BaseQuickAdapter<List<CourseClassificationModel>, BaseViewHolder> {

        public CourseListAdapter(List<List<CourseClassificationModel>> data) {
            super(R.layout.item_course_classification, data);
            // The listener looks up the tapped group by position in the row's list passed to this
            // constructor.
            setOnItemClickListener((adapter, view, position) -> {
                openSubjectDetail(data,adapter, view, position);
            });
        }

        private void openSubjectDetail(List data, BaseQuickAdapter adapter, View view, int position) {
            // Both storage permissions must be granted before anything opens. A tap without them
            // only requests them, and onRequestPermissionsResult does not repeat the open, so the
            // user must tap again.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                String video_ids = "";
                // Joins the group's ids with commas and drops the trailing comma, e.g. ids a and b
                // give "a,b". A group with no ids has no lessons to open.
                for (int i = 0; i < ((List)data.get(position)).size(); i++) {
                    video_ids = video_ids + ((CourseClassificationModel)((List)data.get(position)).get(i))._id + ",";
                }
                if (video_ids.isEmpty()) return;
                video_ids = video_ids.substring(0,video_ids.length() -1);

                startActivity(SingleSubjectDetailActivity.newIntent(activity,video_ids));
            } else {
                // Request code 100 is the only code that onRequestPermissionsResult acts on.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        }

        @Override
        public void convert(BaseViewHolder helper, List<CourseClassificationModel> item) {
            // Only the group's first model is displayed; stage is null-checked here, as in the row
            // header.
            if (item.size() > 0) {
                if (!TextUtils.isEmpty(item.get(0).name)){
                    helper.setText(R.id.tv_title_name, item.get(0).name);
                }
                // Each known stage sets both tag texts; any other stage sets neither.
                if (item.get(0).stage != null && item.get(0).stage.equals("精讲课")){
                    helper.setText(R.id.tv_tip_one, "讲练结合");
                    helper.setText(R.id.tv_tip_two,"个性化备考");
                } else if (item.get(0).stage != null && item.get(0).stage.equals("习题课")){
                    helper.setText(R.id.tv_tip_one,"讲练结合");
                    helper.setText(R.id.tv_tip_two,"针对性学习");
                } else if (item.get(0).stage != null && item.get(0).stage.equals("密训课")){
                    helper.setText(R.id.tv_tip_one,"精准规划");
                    helper.setText(R.id.tv_tip_two,"个性化备考");
                }
                // The introduction is set only when subjects_id exists and its introduce text is
                // non-empty.
                if (item.get(0).subjects_id != null && !TextUtils.isEmpty(item.get(0).subjects_id.introduce)){
                    helper.setText(R.id.tv_introduce, item.get(0).subjects_id.introduce);
                }
            }
        }
    }

    /**
     * Static accessor that the anonymous callback uses to reach the outer adapter.
     */
    public static CourseClassificationActivity.CourseClassifyAdapter getClassifyAdapter(CourseClassificationActivity instance) {
        return instance.classifyAdapter;
    }

    /**
     * Static accessor that the callback uses to reach classifyList.
     */
    public static List getClassifyList(CourseClassificationActivity instance) {
        return instance.classifyList;
    }

    /**
     * Handles only request code 100. It returns quietly if the first result grants write access or
     * the second grants read access, and otherwise shows a toast. Permissions are matched by
     * position, in the same order they were requested in openSubjectDetail.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array skips every check, so no toast is shown in that case.
        if (permissions.length != 0 && requestCode == 100) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            ToastUtils.show("请开启权限");
        }
    }
}

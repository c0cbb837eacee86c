/*
 * Lists the signed-in user's purchased courses and offers two shortcuts: customer chat and the
 * user's teacher. initView attaches a CourseAdapter built on the shared courses list, so initData
 * and the click handlers change that one list and then only need to notify the adapter. initData
 * picks the empty view by login state, then fetches the courses. On success it refills the list;
 * on failure with no connection it swaps in a no-network empty view. Tapping a course opens its
 * classification screen only when its state is 0, and the chat link depends on whether any course
 * is loaded.
 */
package velmefen.education.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import app.common2.ApiRequests;
import app.common2.EmptyView;
import app.common2.Logger;
import app.common2.NetworkUtil;
import app.common2.TimeUtil;
import app.common2.UserManager;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.activity.BuyTipsActivity;
import velmefen.education.activity.CourseBuyActivity;
import velmefen.education.activity.CourseClassificationActivity;
import velmefen.education.activity.LoginActivity;
import velmefen.education.activity.MyTeacherActivity;
import velmefen.education.activity.WebActivity;
import velmefen.education.base.BaseFragment;
import velmefen.education.model.MyCoureModel;
import velmefen.education.model.MyTeacherModel;
import velmefen.education.net.GlobalBeanModel;
import velmefen.education.net.GlobalListModel;

public class LearnFragment extends BaseFragment {
    /**
     * Filled by LearnFragment_ViewBinding, so it is null before binding and again after unbind.
     */
    @BindView(R.id.rv_my_course)
    public RecyclerView rv_my_course;
    public CourseAdapter courseAdapter;
    /**
     * Backing list of courseAdapter. It is only ever cleared and refilled, never reassigned,
     * because the adapter's click handler holds this same instance.
     */
    public List<MyCoureModel> courses = new ArrayList<>();

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_learn, null);
    }

    @Override
    public void initView() {
        super.initView();
        rv_my_course.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter receives the courses list itself, and its click handler indexes into that
        // same instance.
        courseAdapter = new CourseAdapter(courses);
        rv_my_course.setAdapter(courseAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The empty view's action follows login state: signed-in users are sent to course buying,
        // guests to login. It is set before the request, so it shows whenever the list ends up
        // empty.
        if (UserManager.getInstance().isLoggedIn()) {
            courseAdapter.setEmptyView(EmptyView
                    .createEmptyViewWithAction(activity, "前往购买课程", 0, this::openCourseBuy));
        } else {
            courseAdapter.setEmptyView(EmptyView
                    .createEmptyViewWithAction(activity, "去登录", 0, this::openLogin));
        }
        // Emptying first means a failed request leaves no courses from an earlier load. The
        // success path clears again, so a reply replaces the list rather than appending to it.
        courses.clear();
        ApiRequests.getMyCourses(new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // The reply can arrive after the fragment has lost its activity; returning here
                // avoids touching the adapter then.
                if(activity == null){
                    return;
                }
                // Unchecked cast: the code relies on getMyCourses delivering a GlobalListModel of
                // MyCoureModel.
                GlobalListModel<MyCoureModel> myCoureModel = (GlobalListModel<MyCoureModel>) object;
                // A reply without data leaves the list as cleared above, so the empty view chosen
                // by login state stays.
                if (myCoureModel.data != null) {
                    courses.clear();
                    courses.addAll(myCoureModel.data);
                    courseAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Object object) {
                Log.d("LearnFragment", "erro: ddddddddd");
                // On failure, only a missing connection changes the empty view; any other failure
                // keeps the buy or login prompt set earlier.
                int type = NetworkUtil
                        .getNetworkType(activity);
                // -1: no network connection
                if (type == -1) {
                    courseAdapter
                            .setEmptyView(EmptyView
                                    .createNoNetworkView(activity,
                                            "似乎出了点问题～",
                                            R.mipmap.img_no_network));
                }
                // Redraws so that the cleared list and whichever empty view applies are shown.
                courseAdapter
                        .notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes a View so it can be passed as the empty view's action by method reference; the view
     * itself is unused.
     */
    private void openCourseBuy(View view) {
        openActivity(activity, CourseBuyActivity.class);
    }

    private void openLogin(View view) {
        openActivity(activity, LoginActivity.class);
    }


    /**
     * Inner, non-static adapter: it uses the fragment's activity for colors and the fragment's
     * startActivity to navigate.
     */
    public class CourseAdapter extends BaseQuickAdapter<MyCoureModel, BaseViewHolder> {

        public CourseAdapter(List<MyCoureModel> data) {
            super(R.layout.item_my_class, data);
            // Forwards the constructor's list, which is the fragment's courses, to the click
            // handler.
            this.setOnItemClickListener((adapter, view, position) -> {
                onItemClick(data, adapter, view, position);
            });
        }

        private void onItemClick(List<MyCoureModel> data, BaseQuickAdapter adapter, View view, int position) {
            // Ignores a position past the end, for example a tap landing after the list was
            // cleared for a reload.
            if (data.size() > position) {
                // State 0 opens the course's classification screen using its id and name. Any
                // other state only shows the server-provided statemsg as a toast, and does nothing
                // when that message is empty.
                if(data.get(position).state == 0){
                    startActivity(CourseClassificationActivity.createIntent(activity,data.get(position)._id,data.get(position).name));
                }else {
                    if(!TextUtils.isEmpty(data.get(position).statemsg)){
                        ToastUtils.show(data.get(position).statemsg);
                    }
                }
            }
        }

        @Override
        public void convert(BaseViewHolder helper, MyCoureModel item) {
            // All binding sits under this check, so a row with an empty name gets no text or color
            // from this method.
            if (!TextUtils.isEmpty(item.name)) {
                helper.setText(R.id.tv_course_name, item.name);
                // servicelife must hold exactly two entries, the start and end in milliseconds;
                // each is cut to whole seconds before formatting. For example, "1600000000000" /
                // 1000 = 1600000000. Otherwise the line is left blank, not showing a reused row's.
                if(item.servicelife != null && item.servicelife.size() == 2){
                    helper.setText(R.id.tv_course_time, "有效时间:" + TimeUtil.formatUnixSeconds(String.valueOf((int) (Double.valueOf(item.servicelife.get(0)) / 1000)), "yyyy-MM-dd")
                            + "到" + TimeUtil.formatUnixSeconds(String.valueOf((int) (Double.valueOf(item.servicelife.get(1)) / 1000)), "yyyy-MM-dd"));
                } else {
                    helper.setText(R.id.tv_course_time, "");
                }
                // State 2 draws the validity line in red and every other state in black. The color
                // is set on each bind because rows are recycled.
                helper.setTextColor(R.id.tv_course_time,item.state == 2 ?androidx.core.content.ContextCompat.getColor(activity,R.color.bg_red) :androidx.core.content.ContextCompat.getColor(activity,R.color.text_black));
            }
        }
    }

    /**
     * Handles the chat and teacher buttons wired by LearnFragment_ViewBinding. Both act only when
     * checkLogin returns true.
     */
    @OnClick({R.id.tv_chat, R.id.tv_teacher})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat:   //联系客服
                if (UserManager.getInstance().checkLogin()) {  //判断有没有登录，如果登录
                    // Fallback chat address, used when the stored aftersale or presale link is
                    // empty.
                    String contactsUrl = "https://support.example/LR/Chatpre.aspx?id=CHAT_ID_PLACEHOLDER&lng=cn";
                    // With at least one course loaded, the aftersale link opens in
                    // WebActivity; otherwise the presale link does. Either
                    // falls back to contactsUrl when empty.
                    if (courses != null && courses.size() > 0) {   //have course
                        Logger.debug("LearnFragment", "onClick: "+UserManager
                                .getInstance().getAftersale());
                        startActivity(new Intent(activity, WebActivity.class)
                                .putExtra("url",TextUtils.isEmpty(UserManager
                                        .getInstance().getAftersale()) ?contactsUrl:UserManager
                                        .getInstance().getAftersale()));
                    } else {
                        startActivity(WebActivity.createIntent(activity, TextUtils.isEmpty(UserManager
                                .getInstance().getPresale()) ?contactsUrl:UserManager
                                .getInstance().getPresale()));
                    }
                }
                break;
            case R.id.tv_teacher:
                if (UserManager.getInstance().checkLogin()) {
                    // The teacher is fetched from the server on every tap rather than cached.
                    ApiRequests.getMyTeachers(new ApiRequests.ResultCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            // The user may have left the screen before the reply came: open nothing.
                            if (!isAdded()) {
                                return;
                            }
                            GlobalBeanModel<MyTeacherModel> myTeacher = (GlobalBeanModel<MyTeacherModel>) object;
                            // With no teacher assigned (no data, or no teachers_id),
                            // BuyTipsActivity opens with argument 2; otherwise MyTeacherActivity
                            // opens.
                            if (myTeacher.data == null || myTeacher.data.teachers_id == null) {
                                startActivity(BuyTipsActivity.newIntent(activity, 2));
                            } else {
                                startActivity(new Intent(activity, MyTeacherActivity.class));
                            }
                        }

                        // A failed teacher request is ignored: nothing opens and no message is
                        // shown.
                        @Override
                        public void onFailure(Object object) {

                        }
                    });


                }
                break;
        }
    }

    /**
     * Only defers to BaseFragment. Nothing is cancelled here, so the callbacks above check
     * activity and isAdded themselves.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows selected teachers as a paged two-column grid of AuditionsBean items. onCreate shows the
 * loading state, and initRecyclerView binds teacherList to the adapter and connects load-more to
 * loadMore. loadTeachers then fetches the page held in the inherited pageNum. Each result clears
 * the list on page 1 and appends otherwise, and loading ends once a page comes back short.
 * initRecyclerView has to run before the first request, because both callbacks use teacherAdapter.
 */
package velmefen.education.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.adapter.AuditionAdapter;
import app.common2.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.AuditionsBean;
import velmefen.education.model.FamousTeacherModel;
import velmefen.education.net.GlobalBeanModel;

public class FamousTeacherActivity extends BaseActivity {
    @BindView(R.id.rv_famous_teacher)
    public RecyclerView rv_famous_teacher;
    public List<AuditionsBean> teacherList = new ArrayList<>();
    public AuditionAdapter teacherAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_teacher);
        resetStatusBar();
        initStatus();
        setTitleText("名师精选");

        showPopupWindow(R.id.statePageView);
        if (popupWindow != null) {
            popupWindow.showLoading();
        }
        initRecyclerView();
        loadTeachers();
    }

    public final void loadTeachers() {
        ApiRequests.getFamousTeachers(pageNum, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (popupWindow != null) {
                    popupWindow.showContent();
                }
                teacherAdapter.loadMoreComplete();
                GlobalBeanModel<FamousTeacherModel> famousTeacherMode = (GlobalBeanModel<FamousTeacherModel>) result;
                // Only page 1 clears the list, so later pages add to the rows already shown.
                if (pageNum == 1) {
                    teacherList.clear();
                }
                // A null list adds nothing, but the page-size check below still runs. An empty
                // reply on page 1 therefore ends loading at once, because 1 × 10 > 0.
                if (famousTeacherMode.data.trystudyslist != null) {
                    teacherList.addAll(famousTeacherMode.data.trystudyslist);
                }
                // fewer items than a full set of pages of 10: nothing more to load
                if (pageNum * 10 > teacherList.size()) {
                    teacherAdapter.loadMoreEnd();
                }
                teacherAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object msg) {
                if (popupWindow != null) {
                    popupWindow.showContent();
                }
                // A failed later page is asked for again: the page goes back and the list footer
                // offers a retry.
                if (pageNum > 1) {
                    pageNum--;
                    teacherAdapter.loadMoreFail();
                }
            }
        });
    }
    public final void initRecyclerView() {
        // Two columns, so items fill left to right, two per row.
        rv_famous_teacher.setLayoutManager(new GridLayoutManager(activity, 2));
        teacherAdapter = new AuditionAdapter(teacherList);
        // No empty view is set here, so an empty result leaves a blank grid.
        rv_famous_teacher.setAdapter(teacherAdapter);
        teacherAdapter.setOnLoadMoreListener(() -> loadMore(), rv_famous_teacher);
    }
    /**
     * The page is raised before the request, so it fetches the next one; a failure lowers it again.
     */
    private void loadMore() {
        pageNum++;
        loadTeachers();
    }
}

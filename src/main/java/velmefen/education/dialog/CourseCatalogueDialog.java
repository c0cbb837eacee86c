/*
 * Dialog listing course sessions in a RecyclerView, with the selected session drawn in a highlight
 * colour. The constructor stores the list and the starting selection. initView marks that item as
 * the only selected one and builds the adapter. Tapping a different row moves the isSelector flag,
 * reports the new position to PositionListener and redraws the list. The close icon dismisses the
 * dialog.
 */
package velmefen.education.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.dialog.BaseDialog;
import app.listener.PositionListener;

import java.util.List;

import velmefen.education.R;
import velmefen.education.model.CoursestimesBean;

public class CourseCatalogueDialog extends BaseDialog {

    @BindView(R.id.rv_course_catalogue)
    public RecyclerView rv_course_catalogue;

    /**
     * Index of the highlighted session, or -1 for none; shared by initView and the adapter's click
     * handler.
     */
    public int selectedPosition;
    public List<CoursestimesBean> courseList;
    public PositionListener positionListener;

    public CourseCatalogueDialog(Context context, int selectorPosition, List<CoursestimesBean> list_course, PositionListener positionInterface) {
        super(context);
        // The list is stored, not copied, so the isSelector changes made here are visible to
        // whoever passed it in.
        this.courseList = list_course;
        this.selectedPosition = selectorPosition;
        this.positionListener = positionInterface;
    }

    @Override
    public void initView(View view) {
        // Every flag is reset before one is marked, so only one row is highlighted even if the
        // list arrived with several flags set; a position of -1 or one past the end leaves the
        // flags as given.
        if (courseList != null && selectedPosition < courseList.size() && selectedPosition != -1) {
            for (int i = 0; i < courseList.size(); i++) {
                courseList.get(i).isSelector = false;
            }
            courseList.get(selectedPosition).isSelector = true;
        }
        rv_course_catalogue.setLayoutManager(new LinearLayoutManager(context));
        CourseListAdapter courseListAdapter = new CourseListAdapter(courseList);
        rv_course_catalogue.setAdapter(courseListAdapter);
    }

    @OnClick({R.id.iv_close_catalogue})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_catalogue) {
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_course_catalogue;
    }

    public class CourseListAdapter extends BaseQuickAdapter<CoursestimesBean, BaseViewHolder> {

        public CourseListAdapter(List<CoursestimesBean> data) {
            super(R.layout.rv_course_catalogue_item, data);
            // Example: with selectedPosition 2, tapping row 4 clears item 2, sets item 4, calls
            // onPositionSelected(4) and stores 4; tapping row 4 again changes nothing and reports
            // nothing.
            setOnItemClickListener((adapter, view, position) -> {
                // 取消原选中项，选中点击项并回调所选位置
                if (selectedPosition != -1 && selectedPosition < data.size() && selectedPosition != position) {
                    data.get(selectedPosition).isSelector = false;
                }
                if (position < data.size() && selectedPosition != position) {
                    data.get(position).isSelector = true;
                    positionListener.onPositionSelected(position);
                    selectedPosition = position;
                    // notifyDataSetChanged rebinds every row, so both the old and the new item
                    // pick up their colours in convert.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void convert(BaseViewHolder helper, CoursestimesBean item) {
            helper.setText(R.id.tv_course_title, item.name);
            // The colour follows isSelector: one colour resource for the selected session and
            // another for all other rows.
            helper.setTextColor(R.id.tv_course_title, ContextCompat.getColor(mContext, item.isSelector ? R.color.color_FF5A00 : R.color.color_999999));
        }

    }
}

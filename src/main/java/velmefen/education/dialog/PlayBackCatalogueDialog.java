/*
 * Shows a list of playback entries in a dialog, highlights the chosen entry and reports each new
 * choice to the caller. The constructor keeps the caller's list by reference, along with the
 * starting index and the listener. initView marks the entry at that index and attaches the
 * adapter. The adapter's item click moves the mark and calls the listener. Because the isSelector
 * flags are written on the caller's own item objects, the selection stays visible to whoever holds
 * that list.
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
import velmefen.education.model.SignDetailModel;

/**
 * 回放目录弹窗
 */
public class PlayBackCatalogueDialog extends BaseDialog {
    @BindView(R.id.rv_course_catalogue)
    RecyclerView rv_course_catalogue;
    private List<SignDetailModel.CourseslivebacksBean> courses;
    private PositionListener positionListener;
    /**
     * Index of the highlighted entry, or -1 for none. It is updated on every new pick so the
     * previous entry can be cleared on the next tap.
     */
    private int selectedPosition;

    public PlayBackCatalogueDialog(Context context, int selectorPosition, List<SignDetailModel.CourseslivebacksBean> list_course, PositionListener positionInterface) {
        super(context);
        this.courses = list_course;
        this.selectedPosition = selectorPosition;
        this.positionListener = positionInterface;
    }

    @Override
    public void initView(View contentView) {

        // The index is applied only when the list exists and the index is not -1 and is below the
        // size. Otherwise the items keep whatever isSelector flags they already carry.
        if (courses != null && selectedPosition < courses.size() && selectedPosition != -1) {
            // Clearing every flag first leaves exactly one marked entry, even when the list
            // arrives with stale flags.
            for (int i = 0; i < courses.size(); i++) {
                courses.get(i).isSelector = false;
            }
            courses.get(selectedPosition).isSelector = true;

        }

        rv_course_catalogue.setLayoutManager(new LinearLayoutManager(context));
        CourseListAdapter courseListAdapter = new CourseListAdapter(courses);
        rv_course_catalogue.setAdapter(courseListAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_course_catalogue;
    }

    @OnClick({R.id.iv_close_catalogue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_catalogue:
                dismiss();
                break;
        }
    }

    public class CourseListAdapter extends BaseQuickAdapter<SignDetailModel.CourseslivebacksBean, BaseViewHolder> {

        public CourseListAdapter(List<SignDetailModel.CourseslivebacksBean> data) {
            super(R.layout.item_course_catalogue, data);
            setOnItemClickListener((adapter, view, position) -> {
                // Example: with selectedPosition 2, a tap on row 4 clears entry 2, sets entry 4,
                // passes 4 to the listener and stores 4. Tapping row 4 again changes nothing and
                // does not call the listener.
                if (selectedPosition != -1 && selectedPosition < data.size() && selectedPosition != position) {
                    //之前选中的取消选中状态
                    data.get(selectedPosition).isSelector = false;
                }
                // A full refresh follows because two rows change colour at once, the old one and
                // the new one.
                if (position < data.size() && selectedPosition != position) {
                    data.get(position).isSelector = true;
                    positionListener.onPositionSelected(position);
                    //更新selectedPosition为新选中的
                    selectedPosition = position;
                    //刷新数据
                    adapter.notifyDataSetChanged();

                }
            });
        }


        @Override
        public void convert(BaseViewHolder helper, SignDetailModel.CourseslivebacksBean item) {
            // Row colour depends only on isSelector: colorblue when selected, colorTextPrimary
            // otherwise.
            helper.setText(R.id.drv, item.name);
            helper.setTextColor(R.id.drv, item.isSelector ? ContextCompat.getColor(mContext, R.color
                    .colorblue) : ContextCompat.getColor(mContext, R.color.colorTextPrimary));

        }
    }

}

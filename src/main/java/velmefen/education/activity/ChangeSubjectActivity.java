/*
 * Lets the user pick one subject from a three-column grid loaded from the server. selectedPosition
 * is shared by the item taps, the stored-choice preselect after loading, and the confirm button;
 * -1 means nothing is chosen. Confirm saves the chosen subject's _id and name under
 * "selectorSubject" and "subjectName" and posts EventMessage(3) on the default EventBus. It then
 * opens MainActivity and finishes.
 */
package velmefen.education.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import app.common2.ApiRequests;
import app.common2.EventMessage;
import app.common2.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.SelectorSubjectModel;
import velmefen.education.net.GlobalListModel;

public class ChangeSubjectActivity extends BaseActivity {

    @BindView(R.id.rv_select_subject)
    public RecyclerView rv_select_subject;
    public SubjectAdapter subjectAdapter;
    public List<SelectorSubjectModel> subjects = new ArrayList<>();
    /**
     * This is the index into subjects of the highlighted item, and confirm refuses to continue
     * while it is -1.
     */
    public int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subject);
        resetStatusBar();
        setTitleText("选择科目");
        setRightTextSize(16);
        rv_select_subject.setLayoutManager(new GridLayoutManager(activity, 3));
        subjectAdapter = new SubjectAdapter(subjects);
        rv_select_subject.setAdapter(subjectAdapter);
        // The adapter already holds the empty subjects list, so loadSubjects only has to fill that
        // list and notify.
        loadSubjects();
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (selectedPosition == -1) {
                    ToastUtils.show("请选择科目");
                } else {
                    // subjects.get(selectedPosition) relies on the index still being inside the
                    // current list.
                    SpUtils.put("selectorSubject", subjects.get(selectedPosition)._id);
                    SpUtils.put("subjectName", subjects.get(selectedPosition).name);
                    // Posting before finishing lets subscribers react to the new subject saved
                    // just above.
                    EventBus.getDefault().post(new EventMessage(3));
                    openActivity(activity, MainActivity.class);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public final void loadSubjects() {
        // Only the page given by the inherited pageNum is requested; nothing here asks for later
        // pages.
        ApiRequests.getSubjectList(pageNum, new ApiRequests.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                GlobalListModel<SelectorSubjectModel> selectorSubject = (GlobalListModel<SelectorSubjectModel>) object;
                // Null data leaves both the list and the selection unchanged.
                if (selectorSubject.data != null) {
                    subjects.clear();
                    subjects.addAll(selectorSubject.data);
                    // The stored subject is preselected by matching its id. For example, if the
                    // stored id equals subjects[2]._id, selectedPosition becomes 2. If ids repeat,
                    // the last match wins. If nothing matches, the earlier selectedPosition is
                    // kept.
                    for (int i = 0; i < subjects.size(); i++) {
                        if (SpUtils.contains("selectorSubject") && SpUtils.get("selectorSubject", "").toString().equals(subjects.get(i)._id)) {
                            selectedPosition = i;
                        }
                    }
                    subjectAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object reason) {
            }
        });
    }

    public class SubjectAdapter extends BaseQuickAdapter<SelectorSubjectModel, BaseViewHolder> {

        public SubjectAdapter(List<SelectorSubjectModel> data) {
            super(R.layout.item_select_subject, data);
            // Every row is redrawn so the previous highlight is cleared along with setting the new
            // one.
            setOnItemClickListener((adapter, view, position) -> {
                selectedPosition = position;
                notifyDataSetChanged();
            });
        }

        @Override
        public void convert(BaseViewHolder helper, SelectorSubjectModel item) {
            helper.setText(R.id.tv_subject_name, item.name);
            // A row is shown as selected only when its layout position equals selectedPosition.
            helper.getView(R.id.tv_subject_name).setSelected(helper.getLayoutPosition() == selectedPosition);
        }
    }
}

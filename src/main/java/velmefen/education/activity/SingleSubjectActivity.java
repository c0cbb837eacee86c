/*
 * Single-subject page with two vertical lists, learning progress and continue-learning, each
 * filled in setupAdapters with three fixed strings. ProgressAdapter shows each string as the video
 * name. ContinueAdapter ignores its item, labels every row "继续学习" and opens
 * SingleSubjectDetailActivity on any tap. The page makes no request, so the lists do not change
 * after onCreate.
 */
package velmefen.education.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;

//单科类型页面
public class SingleSubjectActivity extends BaseActivity {


    @BindView(R.id.rv_learn_progress)
    public RecyclerView rv_learn_progress;
    @BindView(R.id.rv_continue_single)
    public RecyclerView rv_continue_single;
    public ProgressAdapter progressAdapter;
    /**
     * Filled once in setupAdapters before its adapter is created, so the first layout already
     * shows three rows.
     */
    public List<String> progressData=new ArrayList<>();
    public ContinueAdapter continueAdapter;
    public List<String> continueData=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_subject);
        // Runs after setContentView because it uses both bound RecyclerViews.
        setupAdapters();
    }

    //设置适配器
    public final void setupAdapters() {

        // 学习进度数据
        progressData.add("dddddd");
        progressData.add("dddddd");
        progressData.add("dddddd");

        // 继续学习数据
        continueData.add("dddddd");
        continueData.add("dddddd");
        continueData.add("dddddd");

        // 初始化学习进度适配器
        rv_learn_progress.setLayoutManager(new LinearLayoutManager(activity));
        progressAdapter = new ProgressAdapter(progressData);
        rv_learn_progress.setAdapter(progressAdapter);

        // 初始化继续学习适配器
        rv_continue_single.setLayoutManager(new LinearLayoutManager(activity));
        continueAdapter = new ContinueAdapter(continueData);
        rv_continue_single.setAdapter(continueAdapter);



    }

    //学习进度适配器
    public class ProgressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ProgressAdapter(List<String> data) {
            super(R.layout.item_learn_progress, data);

        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_video_name, item);
        }
    }

    //继续学习适配器
    public class ContinueAdapter extends BaseQuickAdapter {

        public ContinueAdapter(List<String> data) {
            super(R.layout.item_countinue_learn, data);
            // The position is not used; every row opens the same detail page with no extras.
            setOnItemClickListener((adapter, view, position) -> {

                openActivity(activity, SingleSubjectDetailActivity.class);

            });
        }
        @Override
        public void convert(BaseViewHolder helper, Object item) {
            bindContinueButton(helper);
        }

        public void bindContinueButton(BaseViewHolder helper)
        {
            helper.setText(R.id.tv_watch_progress, "继续学习");

        }
    }
}

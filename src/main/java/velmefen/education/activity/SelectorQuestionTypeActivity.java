/*
 * Shows the list of question-bank types. onCreate puts the popup over the list into a loading
 * state, builds an adapter over the questionTypes list and requests the types from the server. On
 * success the list is refilled in place and the adapter is notified. Tapping a row opens
 * FreeQuestionBankActivity with that row's _id.
 */
package velmefen.education.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.common2.ApiRequests;
import app.common2.EmptyView;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.model.QuestionTypeModel;
import velmefen.education.net.GlobalListModel;

//选择题目方向页面
public class SelectorQuestionTypeActivity extends BaseActivity {

    @BindView(R.id.rv_select_type)
    public RecyclerView rv_select_type;

    public QuestionTypeAdapter adapter;//题目类型适配器
    /**
     * The same list object is handed to QuestionTypeAdapter, so it must be refilled in place
     * rather than replaced.
     */
    public List<QuestionTypeModel> questionTypes = new ArrayList<QuestionTypeModel>();//所有题目类型数据集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);
        resetStatusBar();//重置状态栏
        initTitleBar();
        setTitleText("题库类型");
        showPopupWindow(R.id.rv_select_type);
        if (popupWindow != null) popupWindow.showLoading();//显示加载动画
        // The adapter is created before the request starts, so the success callback always finds
        // adapter set.
        initRecyclerView();
        loadQuestionTypes();//加载题库类型
    }

    //初始化列表
    public final void initRecyclerView() {
        rv_select_type.setLayoutManager(new LinearLayoutManager(activity));//使用线性布局
        adapter = new QuestionTypeAdapter(questionTypes);//创建题目类型适配器
        // The empty view shows whenever questionTypes is empty, which includes the time before the
        // response arrives.
        adapter.setEmptyView(EmptyView.createEmptyView(activity, "暂无题库", R.drawable.ic_empty_data));//添加空状态视图
        rv_select_type.setAdapter(adapter);//rv_select_type添加适配器
    }

    //加载题库类型数据
    public final void loadQuestionTypes() {
        //发起题库类型请求
        ApiRequests.getQuestionTypes(new ApiRequests.ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                if (popupWindow != null) popupWindow.showContent();//显示内容视图
                // Unchecked cast of the result; a null result leaves the current list untouched.
                GlobalListModel<QuestionTypeModel> questionTypeModel = (GlobalListModel) o;
                if (questionTypeModel != null) {
                    questionTypes.clear();//清空所有题目类型数据集合
                    questionTypes.addAll(questionTypeModel.data);//添加获取到的题目类型数据
                    adapter.notifyDataSetChanged();//更新适配器数据
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        });
    }

    //题目类型适配器
    public class QuestionTypeAdapter extends BaseQuickAdapter<QuestionTypeModel, BaseViewHolder> {

        public QuestionTypeAdapter(List<QuestionTypeModel> data) {
            super(R.layout.item_select_type, data);
            setOnItemClickListener((adapter, view, position) -> {
                // data is the questionTypes list that was passed in, so position indexes the
                // current contents after each refill.
                startActivity(FreeQuestionBankActivity.createIntent(activity, data.get(position)._id));//点击事件，并传参题目类型id
            });
        }

        @Override
        public void convert(BaseViewHolder helper, QuestionTypeModel item) {
            // The row text is the type's _id, the same value that is passed on when the row is
            // tapped.
            helper.setText(R.id.tv_select_type, item._id);//显示题目类型
        }
    }
}

/*
 * Base fragment that builds its view through the subclass's createContentView, binds it with
 * ButterKnife, and then runs initView and initData in that order. The Unbinder from onCreateView
 * is released in onDestroyView, and any state helper from showPopupWindow is cleared in onDestroy.
 * The error page's button calls initData again, so initData must be safe to repeat.
 */
package velmefen.education.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.jessyan.autosize.AutoSizeConfig;

import app.ui.state.StateViewHelper;

import velmefen.education.R;

/**
 * @Package velmefen.education.base
 * @Description: 引入ButterKnife，统一管理Fragment中View或控件绑定初始化
 */
public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;
    public View rootView;
    public AppCompatActivity activity;
    public Button confirmButton;
    public StateViewHelper popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) getActivity();
        AutoSizeConfig.getInstance().setCustomFragment(true);//开启对Fragment的自定义适配
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createContentView();
        // Bound before initView and initData so that subclass @BindView fields are already set
        // when those hooks run.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    /**
     * 显示Fragment页面的状态页，点击异常页按钮重新加载数据。
     */
    public void showPopupWindow(View view, int id) {
        StateViewHelper.StateViewBuilder stateViewBuilder = new StateViewHelper.StateViewBuilder();
        stateViewBuilder.setDataView(view.findViewById(id));
        stateViewBuilder.setLoadingView(LayoutInflater.from(getActivity()).inflate(R.layout.view_common_loading, null));
        stateViewBuilder.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_common_empty, null));
        stateViewBuilder.setErrorView(LayoutInflater.from(getActivity()).inflate(R.layout.view_common_error, null));
        popupWindow = stateViewBuilder.build();
        // The error layout must contain btn_sure; otherwise findViewById returns null and setting
        // the listener throws.
        confirmButton = popupWindow.errorView.findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }


    /**
     * 创建 Fragment 的根布局
     */
    public abstract View createContentView();

    /**
     * 初始化 view
     */
    public void initView() {

    }


    /**
     * 初始化 data
     */
    public void initData() {

    }

    public void openActivity(Context context, Class<?> clas) {
        startActivity(new Intent(context, clas));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so this relies on onCreateView having run for
        // this view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.clear();
        }
    }

}

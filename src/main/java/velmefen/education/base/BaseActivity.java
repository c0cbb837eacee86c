/*
 * Base screen that activities extend. onCreate pushes the activity onto ActivityStack, makes the
 * status bar transparent with dark text and creates a loading dialog. setContentView binds the
 * optional title-bar views through ButterKnife and makes the left icon finish the screen. The
 * title helpers null-check because those views exist only when the layout has their ids.
 * getResources forces the default font scale, and onDestroy removes the same reference from
 * ActivityStack.
 */
package velmefen.education.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common2.ActivityStack;
import app.common2.statusbar.StatusBarUtils;
import app.dialog.LoadingDialog;
import app.ui.state.StateViewHelper;

import velmefen.education.R;

/**
 * @Package velmefen.education.base
 * @Description: 主要用于界面引入ButterKnife，以及添加顶部通用自定义标题栏如title的初始化设置
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and used as the Context for colour lookups and as the ActivityStack
     * entry, so it is null before onCreate.
     */
    public AppCompatActivity activity;
    /**
     * Paging defaults: pages count from 1, with 20 items per page.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * State helper built by showPopupWindow; each call replaces the previous one.
     */
    public StateViewHelper popupWindow;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right_text)
    public TextView tv_right_text;
    @BindView(R.id.iv_left_icon)
    public ImageView iv_left_icon;
    @BindView(R.id.tool_bar)
    public LinearLayout tool_bar;

    /**
     * 显示 loading
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;//可把上下文activity赋值给baseActivity,也可将context等baseContext活动设置到baseActivity上统一引用
        ActivityStack.getInstance().push(activity);
        StatusBarUtils.setStatusBarTransparent(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setStatusBarDarkText(this, true);
        // Created once per activity with the LoadDialog style, but not shown here.
        loadingDialog = new LoadingDialog(this, R.style.LoadDialog);
    }

    public void openActivity(Context context, Class<?> clas) {
        startActivity(new Intent(context, clas));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect: when the new configuration has a non-default
        // font scale, it resets the resources to the default configuration before the superclass
        // handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView because the views are looked up in the layout
        // just set; fields whose ids are absent from that layout stay null.
        ButterKnife.bind(this);
        if (iv_left_icon != null)
            iv_left_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(activity);
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources resources = super.getResources();
        // Example: with a system font scale of 1.3 this check passes, setToDefaults resets the
        // whole new configuration (fontScale back to 1) and the resources are updated in place, so
        // text is not enlarged.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Wraps the view with the given id in a state helper whose loading, empty and error views are
     * inflated from the shared layouts with no parent.
     */
    public void showPopupWindow(int id) {
        StateViewHelper.StateViewBuilder stateViewBuilder = new StateViewHelper.StateViewBuilder();
        stateViewBuilder.setDataView(findViewById(id));
        stateViewBuilder.setLoadingView(LayoutInflater.from(this).inflate(R.layout.view_common_loading, null));
        stateViewBuilder.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_common_empty, null));
        stateViewBuilder.setErrorView(LayoutInflater.from(this).inflate(R.layout.view_common_error, null));
        popupWindow = stateViewBuilder.build();
        Button btn_error_sure = popupWindow.errorView.findViewById(R.id.btn_sure);
    }

    /**
     * 重新设置状态栏
     */
    public void resetStatusBar() {
        StatusBarUtils.restoreStatusBar(this);
    }

    /**
     * 刷新状态栏
     */
    public void refreshStatusBar() {
        StatusBarUtils.setStatusBarDarkText(this, true);
    }

    public void setTitleText(String title) {
        if (tv_title != null) tv_title.setText(title);
    }

    public void setTitleWithColor(String title, int color) {
        if (tv_title != null) {
            tv_title.setText(title);
            // color is a colour resource id, not an ARGB value; it is resolved through activity,
            // so this works only after onCreate.
            tv_title.setTextColor(ContextCompat.getColor(activity, color));
        }
    }

    public void setRightTextAction(String rightText, View.OnClickListener listener) {
        if (tv_right_text != null) {
            tv_right_text.setText(rightText);
            tv_right_text.setOnClickListener(listener);
        }
    }

    public void setRightTextSize(float size) {
        if (tv_right_text != null) tv_right_text.setTextSize(size);
    }

    /**
     * Title-bar hooks some screens call after setContentView; the base has nothing to add.
     */
    public void initStatus() {
    }

    public void initTitleBar() {
    }

    public void initToolbar() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initBaseViews() {
    }

    public void hideTitleBar() {
        // GONE removes the bar from layout, so the content moves up into its space.
        if (tool_bar != null) tool_bar.setVisibility(View.GONE);
    }

    public void showView(int id) {
        // The id must exist in the current content view; otherwise findViewById returns null and
        // this throws NullPointerException.
        findViewById(id).setVisibility(View.VISIBLE);
    }
}

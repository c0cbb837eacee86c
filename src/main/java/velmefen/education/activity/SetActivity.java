/*
 * Settings screen that shows the app version and routes each row's tap through onClick. Password
 * change, about-us and the update check go straight to other screens or helpers. Clearing the
 * cache, deregistering and signing out each first show a CommonDialog: its right() callback does
 * the work and its left() does nothing. Signing out clears the stored user, posts an EventMessage
 * on the default EventBus and closes the page.
 */
package velmefen.education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import app.common2.ApiRequests;
import app.common2.CacheUtils;
import app.common2.EventMessage;
import app.common2.UpdateChecker;
import app.common2.UserManager;
import app.common2.VersionUtils;

import app.listener.SwipeListener;

import org.greenrobot.eventbus.EventBus;

import velmefen.education.R;
import velmefen.education.base.BaseActivity;
import velmefen.education.dialog.CommonDialog;

//设置页面

public class SetActivity extends BaseActivity {

    @BindView(R.id.tv_app_version)
    public TextView tv_app_version;//app版本号


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        resetStatusBar();
        initTitleBar();
        setTitleText("设置");//设置标题文字
        // The version name comes from VersionUtils for this activity and is shown with a "v"
        // prefix.
        tv_app_version.setText("v" +VersionUtils.getVersionName(activity));//设置应用版本号
    }


    @OnClick({R.id.rl_change_password,R.id.rl_about_us,R.id.rl_clear,R.id.tv_sign_out,R.id.rl_logout,R.id.rl_check_update})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_change_password://修改密码
                // Changing the password reuses ForgotPwActivity, opened with type 2.
                startActivity(ForgotPwActivity.createIntent(activity,2));//跳转忘记密码页面
                break;
            case R.id.rl_check_update://检查更新
                // Only the no-update case is handled here; any other outcome is left to
                // UpdateChecker.
                UpdateChecker.checkUpdate(activity, new UpdateChecker.UpdateCallback() {
                    @Override
                    public void onNoUpdate() {//已是最新版本时回调
                        ToastUtils.show("已是最新版本");//提示已是最新版本
                    }
                });
                break;
            case R.id.rl_about_us://关于我们
                openActivity(activity, AboutUsActivity.class);
                break;
            case R.id.rl_clear:
                //清除缓存
                CommonDialog commonDialog = new CommonDialog(activity, new SwipeListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {//点击确定
                        CacheUtils.clearCache(activity);//清除缓存
                        ToastUtils.show("清除成功");//提示清除成功
                    }
                });
                // The content text is set after show(); if getCacheSize throws, the exception is
                // printed and the dialog stays open with the text it already had.
                commonDialog.show();
                try {
                    commonDialog.setContentText("是否清除缓存" + CacheUtils.getCacheSize(activity) + "?");//弹出确认清除缓存dialog，并显示缓存数据大小
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_logout://注销
                CommonDialog cancle = new CommonDialog(activity, new SwipeListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {//点击确认
                        // The user is cleared and the page closed only after this request
                        // succeeds; on failure the user stays signed in and the page stays open.
                        ApiRequests.getUserSettings(new ApiRequests.ResultCallback() {//发起注销用户请求
                            @Override
                            public void onSuccess(Object o) {
                                // The result of getInstance is not used; clearUserInfo is called
                                // statically.
                                UserManager.getInstance();//全局登陆用户管理器
                                UserManager.clearUserInfo();
                                finish();//关闭当前活动页面
                            }

                            @Override
                            public void onFailure(Object o) {

                            }
                        });

                    }
                });
                cancle.show();
                // This dialog sets both a content text and a title, while the other two dialogs
                // set only the content.
                cancle.setContentText("注销申请后30日内不登录则注销，否则将自动激活！");
                cancle.setTitleText("确定注销账号吗？");
                break;
            case R.id.tv_sign_out://退出登录
                CommonDialog signOut = new CommonDialog(activity, new SwipeListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        UserManager.getInstance();
                        UserManager.clearUserInfo();//全局登陆用户管理器，退出登录
                        // Posted after the user info is cleared, so subscribers on the default
                        // EventBus already see the signed-out state when they receive
                        // EventMessage(17).
                        EventBus.getDefault().post(new EventMessage(17));//发送消息
                        finish();
                    }
                });
                signOut.show();
                signOut.setContentText("是否退出登录");
                break;
        }
    }
}

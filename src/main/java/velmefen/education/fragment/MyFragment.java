/*
 * Profile tab that shows the user's nickname and avatar and opens account-related screens from a
 * set of buttons. initData runs again on every resume, so the header follows login or profile
 * changes made on other screens. When the user is signed in it fetches the user info; otherwise it
 * shows the login prompt. onClick dispatches on the tapped view id and gates most entries behind
 * checkLogin. The downloads entry needs both storage permissions, requesting them with code 100
 * and continuing in onRequestPermissionsResult.
 */
package velmefen.education.fragment;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import app.net.ApiUrls;
import app.common2.ApiRequests;
import app.common2.ImageLoadUtils;
import app.common2.UserManager;

import velmefen.education.R;
import velmefen.education.activity.MainActivity;
import velmefen.education.activity.MessageCenterActivty;
import velmefen.education.activity.MyDownloadActivity;
import velmefen.education.activity.MyLiveBroadcastActivity;
import velmefen.education.activity.MyOrderActivity;
import velmefen.education.activity.PersonalInfoActivity;
import velmefen.education.activity.ReceivingAddressActivity;
import velmefen.education.activity.SetActivity;
import velmefen.education.activity.WebActivity;
import velmefen.education.base.BaseFragment;
import velmefen.education.model.ContractModel;
import velmefen.education.model.UserInfoModel;
import velmefen.education.net.GlobalBeanModel;

public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    /**
     * Host activity, cast in initData and used only by the tv_main button to switch tabs.
     */
    public  MainActivity mainActivity;
    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_my, null);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires that this fragment is hosted by MainActivity.
        mainActivity = (MainActivity) getActivity();
        if(UserManager.getInstance().isLoggedIn()){
            ApiRequests.getUserInfo(new ApiRequests.ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    // The nickname comes from the reply, but the avatar URL is read from
                    // UserManager rather than from the reply.
                    GlobalBeanModel<UserInfoModel> userInfoModel = (GlobalBeanModel<UserInfoModel>)object;
                    if(userInfoModel != null){
                        tv_login.setText(userInfoModel.data.nickname);
                        ImageLoadUtils.loadPlaceholderImage(iv_header, UserManager.getInstance().getHeadImageUrl());
                        Log.d("MyFragment", "initData: " + UserManager.getInstance().getHeadImageUrl());
                    }
                }
                // On failure the header keeps whatever it showed before.
                @Override
                public void onFailure(Object object) {
                }
            });
        }else {
            // Signed-out state: login/register label, with the avatar loaded from UserManager's
            // stored URL.
            tv_login.setText("登录/注册");
            ImageLoadUtils.loadPlaceholderImage(iv_header, UserManager.getInstance().getHeadImageUrl());
        }

    }

    @OnClick({R.id.iv_header, R.id.tv_setting,R.id.iv_profile,R.id.tv_order_item,R.id.tv_help,R.id.tv_address,R.id.tv_about,
    R.id.tv_contract,R.id.tv_download,R.id.tv_main,R.id.tv_message,R.id.tv_live})

    public void onClick(View v) {
        // iv_header and iv_profile share one branch. Every branch except about, contract and main
        // acts only when checkLogin returns true.
        int id = v.getId();
        if (id == R.id.iv_header || id == R.id.iv_profile) {
            //个人信息
            if (UserManager.getInstance().checkLogin()) {

                    openActivity(activity, PersonalInfoActivity.class);

            }
        } else if (id == R.id.tv_setting) {
            if (UserManager.getInstance().checkLogin()) {
                openActivity(activity, SetActivity.class);
            }

        } else if (id == R.id.tv_order_item) {
            //我的订单
            if (UserManager.getInstance().checkLogin()) {
                openActivity(activity, MyOrderActivity.class);
            }
        }else if(id == R.id.tv_help){
            if (UserManager.getInstance().checkLogin()) {
                // Help opens the stored presale link, or the fixed support chat page when none is
                // stored.
                startActivity(WebActivity.createIntent(activity, TextUtils.isEmpty(UserManager
                        .getInstance().getPresale()) ?"https://support.example/LR/Chatpre.aspx?id=CHAT_ID_PLACEHOLDER&lng=cn":UserManager
                        .getInstance().getPresale()));
            }
        } else if (id == R.id.tv_address) {
            //地址管理
            if (UserManager.getInstance().checkLogin()) {
                startActivity(ReceivingAddressActivity.createIntent(activity, 2));
            }

        } else if (id == R.id.tv_about) {
            //关于
            startActivity(WebActivity.createIntent(activity, ApiUrls.aboutUrl));

        } else if (id == R.id.tv_contract) {
            // The contract is fetched on every tap. WebActivity opens only for a non-empty url,
            // with view_file set to false. Failures are silent.
            ApiRequests.getContract(new ApiRequests.ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    GlobalBeanModel<ContractModel> contractModel = (GlobalBeanModel<ContractModel>) object;
                    Log.d("MyFragment", "sucess: "+contractModel.data+"/"+(contractModel.data != null ? contractModel.data.url : null));
                    if (contractModel.data != null && !TextUtils.isEmpty(contractModel.data.url)) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", contractModel.data.url);
                        intent.putExtra("view_file",false);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Object object) {

                }
            });
        } else if (id == R.id.tv_download) {
            if(UserManager.getInstance().checkLogin()) {
                // If both write and read storage are already granted, downloads open at once.
                // Otherwise both are requested together, and the flow continues in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                    return;
                }
                openActivity(activity, MyDownloadActivity.class);
            }
        } else if (id == R.id.tv_main) {
            if (mainActivity != null) {
                // Switches the host's tab instead of starting an activity, and needs no login.
                mainActivity.switchFragment(2);
            }

        } else if (id == R.id.tv_message) {
            if (UserManager.getInstance().checkLogin()) {
                openActivity(activity, MessageCenterActivty.class);
            }
        } else if (id == R.id.tv_live) {
            //我的直播
            if (UserManager.getInstance().checkLogin()) {
                openActivity(activity, MyLiveBroadcastActivity.class);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array, as when the request is interrupted, does nothing. Indexes
        // follow the request order: 0 is write, 1 is read.
        if (permissions.length != 0 && requestCode == 100) {
            // Either grant is enough: with write denied but read granted, downloads still open.
            // With both denied, a toast asks the user to enable the permission.
            if ((permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager
                    .PERMISSION_GRANTED) || (permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && grantResults[1] == PackageManager
                    .PERMISSION_GRANTED)) {
                openActivity(activity, MyDownloadActivity.class);
            } else {
                ToastUtils.show("请开启权限");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header on each resume.
        initData();
    }
}

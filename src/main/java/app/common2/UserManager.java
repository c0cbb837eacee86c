/*
 * Keeps the logged-in user's profile and service settings in SpUtils key-value storage and mirrors
 * the access token into MyApplication.tokenStore. Static save and clear methods write the keys,
 * and instance getters read them back with an empty-string default. isLoggedIn, checkLogin and
 * gotoLogin derive login state from the stored access_token. loginIm signs the stored user id into
 * the Tencent IM SDK and reports the result through LoginCallback.
 */
package app.common2;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;

import velmefen.education.activity.LoginActivity;
import velmefen.education.base.MyApplication;
import velmefen.education.model.AppSwitchModel;
import velmefen.education.model.UserInfoModel;

public class UserManager
{
    public static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            // Created on the first call. The instance holds no fields, because every getter reads
            // storage on each call.
            instance = new UserManager();
        }
        return instance;
    }

    public static void saveUserInfo(UserInfoModel userInfo) {
        if (userInfo == null) {
            return;
        }
        // 验证userInfo的有内容

        if (userInfo.access_token !=null){
            // tokenStore receives any non-null token, even an empty one, while the access_token
            // key below is written only when non-empty; isLoggedIn reads only that key.
            MyApplication.tokenStore.saveToken(userInfo.access_token);
        }

        // 保存用户信息
        if (!TextUtils.isEmpty(userInfo.username)) {
            SpUtils.put("username", userInfo.username);
        }

        if (!TextUtils.isEmpty(userInfo.phonenumber)) {
            SpUtils.put("phonenumber", userInfo.phonenumber);
        }

        if (!TextUtils.isEmpty(userInfo.access_token)) {
            SpUtils.put("access_token", userInfo.access_token);
        }

        if (!TextUtils.isEmpty(userInfo._id)){
            SpUtils.put("_id", userInfo._id);
        }

        if (!TextUtils.isEmpty(userInfo.headimg)){
            SpUtils.put("headimg", userInfo.headimg);
        }

        if (!TextUtils.isEmpty(userInfo.nickname)) {
            SpUtils.put("nickname", userInfo.nickname);
        }

        // 通知用户信息已更新
        EventBus.getDefault().post(new EventMessage(5));
    }

    public static void saveAppSwitch(AppSwitchModel userInfo) {
        if (userInfo == null) {
            return;
        }
        // The same skip rule applies here: an empty value keeps the previous one.
        // BannerHelper.openCustomerService reads presale.
        if (!TextUtils.isEmpty(userInfo.aftersale)) {
            SpUtils.put("aftersale", userInfo.aftersale);
        }

        if (!TextUtils.isEmpty(userInfo.presale)) {
            SpUtils.put("presale", userInfo.presale);
        }
    }

    public static void saveHeadImg(String headImg){
        if (!TextUtils.isEmpty(headImg)) {
            SpUtils.put("headimg", headImg);
        }
    }

    public static void clearUserInfo() {
        // Removes the profile keys and the three teacher ids; presale, aftersale and
        // selectorSubject stay stored.
        SpUtils.remove("username");
        SpUtils.remove("access_token");
        SpUtils.remove("_id");
        SpUtils.remove("phonenumber");
        SpUtils.remove("headimg");
        SpUtils.remove("nickname");
        SpUtils.remove("saleteachers_id");
        SpUtils.remove("studyteachers_id");
        SpUtils.remove("classteachers_id");
        // Writing an empty token keeps tokenStore in step with the removed access_token key.
        MyApplication.tokenStore.saveToken("");
    }

    public String getAccessToken() {
        // SpUtils.get returns an Object, and toString turns it into a String; because of the empty
        // default, a missing key yields an empty string.
        return SpUtils.get("access_token", "").toString();
    }

    public String getUserId(){
        return SpUtils.get("_id", "").toString();
    }

    public String getPhoneNumber() {
        return SpUtils.get("phonenumber", "").toString();
    }

    public String getSelectedSubject() {
        return SpUtils.get("selectorSubject", "").toString();
    }

    /**
     * 获取用户头像地址
     */
    public String getHeadImageUrl() {
        return SpUtils.get("headimg", "").toString();
    }

    /**
     * 获取用户头像地址
     */
    public String getAvatarUrl() {
        // Reads the same headimg key as getHeadImageUrl, so both return the same value.
        return SpUtils.get("headimg", "").toString();
    }

    /**
     * 获取用户昵称
     */
    public String getNickname() {
        return SpUtils.get("nickname", "").toString();
    }

    public String getPresale() {
        return SpUtils.get("presale", "").toString();
    }

    public String getAftersale() {
        return SpUtils.get("aftersale", "").toString();
    }

    /**
     * IM ids: the user's own IM id is its _id; the three teacher ids are read from the keys
     * clearUserInfo removes (consultant, head teacher, manager). "" when absent.
     */
    public String getImUserId() {
        return SpUtils.get("_id", "").toString();
    }

    public String getConsultantId() {
        return SpUtils.get("saleteachers_id", "").toString();
    }

    public String getHeadTeacherId() {
        return SpUtils.get("classteachers_id", "").toString();
    }

    public String getManagerId() {
        return SpUtils.get("studyteachers_id", "").toString();
    }

    public interface LoginCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Logs into IM as getImUserId(). No UserSig is stored anywhere, so an empty one is passed.
     */
    public static void loginIm(final LoginCallback callback) {
        // callback must be non-null, because both outcomes call it.
        V2TIMManager.getInstance().login(getInstance().getImUserId(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                // Only the code and description are logged here; callers get no detail through
                // onFailure.
                Logger.debug("UserManager", "loginIm: " + code + "/" + desc);
                callback.onFailure();
            }
        });
    }

    /**
     * 判断是否已经登录
     */
    public boolean isLoggedIn() {
        // Login state depends only on a non-empty access_token key, not on tokenStore.
        return !TextUtils.isEmpty(SpUtils.get("access_token", "").toString());
    }

    /**
     * 验证登录状态
     *
     * @return 返回user是否已经登录的状态
     */
    public boolean checkLogin() {
        if (!isLoggedIn()) {

            // A false result means the login screen has already been launched.
            gotoLogin();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转到登录页面
     */
    public void gotoLogin() {
        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as MyApplication.context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }

}

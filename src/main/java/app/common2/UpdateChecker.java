/*
 * Asks the update server for a newer APK through the update_app library. checkUpdate configures an
 * UpdateAppManager with the update address and OkGoUpdateHttpUtil as its HTTP client, and the
 * library then passes the response to parseJson. parseJson turns the server's UpGradeModel into an
 * UpdateAppBean and marks an update only when the server version is newer by compareVersions and
 * isupgrade is set. The library then reports through hasNewApp or noNewApp, and only noNewApp
 * reaches the caller's callback.
 */
package app.common2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.net.ApiUrls;
import app.net.json.GsonUtils;

import com.vector.update_app.UpdateAppManager;

import com.vector.update_app.UpdateAppBean;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import velmefen.education.model.UpGradeModel;
import velmefen.education.utils.OkGoUpdateHttpUtil;

public class UpdateChecker {

    public interface UpdateCallback {
        void onNoUpdate();
    }

    /**
     * callBack is invoked only from noNewApp(String) and must be non-null.
     */
    public static void checkUpdate(Activity activity, UpdateCallback callBack) {
        // Sent empty; this class adds no request parameters.
        Map<String, String> params = new HashMap<>();

        UpdateAppManager.Builder builder = new UpdateAppManager.Builder();
        //当前Activity
        builder.setActivity(activity);
        //更新地址
        builder.setUpdateUrl(ApiUrls.UPDATE_URL);
        //使用自己的网络请求加载方式
        builder.setHttpManager(new OkGoUpdateHttpUtil());
        //请求参数
        builder.setParams(params);
        //检测是否有新版本
        builder.build().checkNewApp(new com.vector.update_app.UpdateCallback() {
            /**
             * 解析json,自定义协议
             *
             * @param json 服务器返回的json
             * @return UpdateAppBean
             */
            @Override
            public UpdateAppBean parseJson(String json) {

                UpdateAppBean updateAppBean = new UpdateAppBean();
                // versionMode.data must be present, because version, isupgrade, isforce, apkurl
                // and introduction are all read from it.
                UpGradeModel versionMode = GsonUtils.getGson().fromJson(json, UpGradeModel.class);
                String YesOrNo;
                // Versions are compared part by part, so "1.10.0" is above "1.9.0". "Yes" also
                // requires isupgrade.
                if (compareVersions(versionMode.data.version, VersionUtils.getVersionName(activity.getApplicationContext())) > 0 && versionMode.data.isupgrade)
                    YesOrNo = "Yes";
                else YesOrNo = "NO";
                Logger.debug("CheckUpdate", "parseJson: "+compareVersions(versionMode.data.version, VersionUtils.getVersionName(activity.getApplicationContext()))+"/"+YesOrNo);
                // A forced update needs all three conditions: isupgrade, isforce and a newer
                // server version. isforce on the same version does not force anything.
                boolean update = (versionMode.data.isupgrade && versionMode.data.isforce && (compareVersions(versionMode.data.version, VersionUtils.getVersionName(activity.getApplicationContext())) > 0));

                Logger.debug("CheckUpdate", "downloadUrl: "+versionMode.data.apkurl);
                // Literal backslash-n pairs in the server text become real line breaks, and an
                // empty introduction becomes an empty update log.
                updateAppBean
                        .setUpdate(YesOrNo)
                        .setNewVersion(versionMode.data.version)
                        .setApkFileUrl(versionMode.data.apkurl)
                        .setUpdateLog(TextUtils.isEmpty(versionMode.data.introduction) ? "" : versionMode.data.introduction.replace("\\n", "\n"))
                        .setConstraint(update);

                return updateAppBean;
            }

            @Override
            public void noNewApp(String error) {
                super.noNewApp(error);
                // Forwards the no-update outcome to the caller after the library's own handling
                // has run.
                callBack.onNoUpdate();
                Log.d("CheckUpdate", "noNewApp: vvvvv"+error);
            }

            /**
             * 有新版本
             *
             * @param updateApp         新版本信息
             * @param updateAppManager  逻辑处理类
             */
            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // Prompting and downloading are left to the library's default handling; the caller
                // is not notified on this path.
                super.hasNewApp(updateApp, updateAppManager);
                Log.d("CheckUpdate", "hasNewApp: ");
            }
        });
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing parts count as 0, so 1.0 equals 1 and 1.0.1 ranks above 1.0.
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            // Digit-only parts compare as BigInteger, so 10 ranks above 9 and long parts cannot
            // overflow. If either part has other characters, plain string order applies, so 2a
            // ranks above 10.
            int d = p.matches("\\d+") && q.matches("\\d+") ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
            if (d != 0) return d;
        }
        return 0;
    }
}

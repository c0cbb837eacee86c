package velmefen.education.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import app.common2.ScreenUtils;
import app.common2.SpUtils;

/**
 * The application: keeps the application context for the static helpers and sets up the toast
 * and HTTP libraries before any screen starts.
 */
public class MyApplication extends Application {

    public static Context context;
    public static Context appContext;
    public static TokenStore tokenStore = new TokenStore();
    /**
     * Tags the video downloads, so cancelling them leaves other requests running.
     */
    public static Object downloadTag = new Object();
    /**
     * Player height in landscape: the device's short side.
     */
    public static int fullScreenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        appContext = context;
        ToastUtils.init(this);
        OkGo.getInstance().init(this);
        tokenStore.saveToken(SpUtils.get("access_token", "").toString());
        fullScreenHeight = ScreenUtils.getScreenSize(1);
    }

    /**
     * Holds the access token and sends it with every OkGo request as "Authorization: Bearer
     * <token>"; an empty token sends no such header.
     */
    public static class TokenStore {
        public String token = "";

        public void saveToken(String token) {
            this.token = token;
            if (TextUtils.isEmpty(token)) {
                HttpHeaders common = OkGo.getInstance().getCommonHeaders();
                synchronized (common) {
                    common.remove("Authorization");
                }
                return;
            }
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", "Bearer " + token);
            OkGo.getInstance().addCommonHeaders(headers);
        }

        public String getToken() {
            return token;
        }
    }
}

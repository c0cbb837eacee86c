// Stand-in for update-app (com.qianwen:update-app:3.5.2): not served here; only the members this app calls.
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/** The app's own HTTP layer, used by UpdateAppManager to fetch the update JSON and the APK. */
public interface HttpManager extends Serializable {
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /** @param progress 0..1 */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}

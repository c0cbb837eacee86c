/*
 * Adapts the update library's HttpManager to OkGo. GET and POST both go through send, which hands
 * the body string to onResponse or an error text to onError. download saves the file as fileName
 * under path and relays start, progress, success and error to the library's FileCallback.
 * errorText builds the error string for both the string requests and the download.
 */
package velmefen.education.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * The update check's HTTP layer: the version JSON and the APK go through OkGo, so they carry the
 * same common headers as every other request.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        send(OkGo.<String>get(url).params(params), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        send(OkGo.<String>post(url).params(params), callBack);
    }

    /**
     * Typing the request as Request<String, ?> lets the GET and the POST builder share one
     * callback.
     */
    private static void send(Request<String, ?> request, final Callback callBack) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // The StringCallback base handles the error first, and only then does the caller
                // get the text.
                super.onError(response);
                callBack.onError(errorText(response));
            }
        });
    }

    /**
     * The total size is not known to the OkGo progress, so -1 is reported with each fraction.
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // The update library hears onBefore only after OkGo's own onStart has run.
                        callback.onBefore();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        callback.onError(errorText(response));
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // progress.fraction runs from 0 to 1, so a quarter of the bytes arrives as
                        // 0.25 with -1 beside it.
                        callback.onProgress(progress.fraction, -1);
                    }
                });
    }

    /**
     * The exception's message is preferred, and String.valueOf turns a null message into the text
     * "null" rather than passing null on; without an exception, the response's message is used.
     */
    private static String errorText(Response<?> response) {
        if (response.getException() != null) {
            return String.valueOf(response.getException().getMessage());
        }
        return String.valueOf(response.message());
    }
}

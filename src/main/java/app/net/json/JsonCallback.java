/*
 * OkGo callback base that turns an okhttp response into T by handing it to JsonConverter, and logs
 * the body on error. The target type comes from the subclass's generic argument unless type was
 * set beforehand.
 */
package app.net.json;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.common2.Logger;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    public Type type;

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws JSONException, IOException {

        if(type ==null) {
           // This only works when the direct superclass is written as JsonCallback<Foo>. The first
           // argument is cached in type for later responses.
           Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }



        // A fresh converter is built for each response with the resolved type.
        JsonConverter convert = new JsonConverter(type);
        return (T)convert.convertResponse(response);


    }


    @Override
    public void onError(Response<T> response) {
        super.onError(response);

        Logger.debug("JsonCallback","onError: " + response.body());
    }
}

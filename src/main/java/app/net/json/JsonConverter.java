/*
 * Parses an okhttp response body into T by dispatching on the held Type. Parameterized types go to
 * convertParameterized, plain classes to convertClass, and anything else to convertType.
 * convertClass returns String, JSONObject and JSONArray bodies as those objects and parses every
 * other class with the shared Gson. convertParameterized handles AppResponse itself: for
 * AppResponse<Void> it parses the body as SimpleResponse and converts it. Any other parameterized
 * type is accepted only if Gson's result is a GlobalModel.
 */
package app.net.json;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import velmefen.education.net.GlobalModel;
import velmefen.education.net.callback.AppResponse;
import velmefen.education.net.callback.SimpleResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter<T> implements Converter<T> {
    public Type type;
    public Class<T> clazz;

    public JsonConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws JSONException, IOException {


        //泛型格式如下： JsonCallback<任意JavaBean>
        if(type ==null) {
            // With no type, a preset clazz is used directly. Otherwise the type is read from the
            // generic superclass, which requires a subclass written as JsonConverter<Foo>.
            if(clazz != null)
                return convertClass(response,clazz);
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        if (type instanceof ParameterizedType) return convertParameterized(response, (ParameterizedType) type);
        else if (type instanceof Class) return convertClass(response, (Class<?>) type);
        else return convertType(response, type);


    }
    /**
     * 对返回数据进行解析
     *
     * @param response 需要解析的数据
     * @param type     解析转换的jsonBean模型
     */
    public final T convertClass(Response response, Class<?> type) throws JSONException, IOException {

        if (type == null) return null;

        ResponseBody body = response.body();
        if (body == null) return null;
        // The reader is created before the type checks. The String, JSONObject and JSONArray
        // branches ignore it and call string(), which reads the whole body and closes it.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (type == String.class){
         return (T)body.string();
        }else if (type == JSONObject.class){
           return (T)new JSONObject(body.string());
        }else if (type == JSONArray.class) {
            return (T)new JSONArray(body.string());
        }
        // Any other class is parsed by Gson from the stream, and the response is closed afterward.
        T t =  GsonUtils.fromJson( jsonReader, type);

        response.close();
        return t;
    }

    public final T convertType(Response response, Type type) {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = GsonUtils.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    public final T convertParameterized(Response response, ParameterizedType parameterized) {
        if (parameterized == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type[] types = parameterized.getActualTypeArguments();
        Type rawType = parameterized.getRawType();
        // Only the first type argument is examined; for AppResponse<Void> it is Void.
        Type typeArgument = types[0];
        //特殊解析1，data类型为Void的解析
        if (rawType == AppResponse.class) {
            // A Void argument parses the body as SimpleResponse and returns what its toAppResponse
            // produces.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse =  GsonUtils.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toAppResponse();
            } else {
                AppResponse appResponse =  GsonUtils.fromJson(jsonReader, parameterized);
                response.close();
                return (T) appResponse;
            }
        } else {
            // A type other than AppResponse must parse to a GlobalModel. Any other result closes
            // the response and throws IllegalStateException.
            T t = GsonUtils.fromJson(jsonReader, parameterized);
            //非标准模型返回处理
            if (t instanceof GlobalModel) {
                response.close();
                return t;
            } else {
                response.close();
                throw new IllegalStateException("错误代码：，错误信息：");
            }
        }
    }
}

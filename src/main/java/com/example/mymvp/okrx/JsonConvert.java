package com.example.mymvp.okrx;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the server's JSON into the subclass's type argument (object : JsonConvert&lt;Bean&gt;() {}).
 * Only RIGHT_CODE is a success; any other code throws MyException with the server's code and msg.
 */
public class JsonConvert<T> implements Converter<T> {
    public static int RIGHT_CODE = 200;

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) return null;
        String json = body.string();
        response.close();
        if (type == String.class) return (T) json;
        if (type == JSONObject.class) return (T) new JSONObject(json);
        if (type == JSONArray.class) return (T) new JSONArray(json);
        Gson gson = new Gson();
        BaseBean envelope = gson.fromJson(json, BaseBean.class);
        if (envelope.getCode() != null && envelope.getCode() == RIGHT_CODE) {
            return gson.fromJson(json, type);
        }
        throw new MyException(envelope.getCode(), envelope.getMsg());
    }
}

package com.talrinex.data.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sydebex.icer.http.CommonParamsInterceptor;
import com.sydebex.icer.http.LogInterceptor;
import com.talrinex.common.Config;
import com.talrinex.data.common.preference.PreferencesRepository;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client for the tasks. Requests go to Config.sApiUrl + path with the login token and
 * device headers; replies are the JSON envelope {success, statusCode (1 = OK), message, data}.
 */
public final class ApiClient {

    /** Preference holding the login record, JSON {"id", "token", "name"}; "" or missing when signed out. */
    public static final String PREFERENCE_LOGIN_DATA = "PREFERENCE_LOGIN_DATA";

    private static final Gson GSON = new Gson();
    private static OkHttpClient sClient;

    private ApiClient() {
    }

    /** The shared client: token and device headers, then logging (it writes only while Config.DEBUG). */
    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(new LogInterceptor())
                    .build();
        }
        return sClient;
    }

    /**
     * GETs path with the query parameters given as name, value pairs and returns the envelope's data as type.
     * Runs on the calling thread.
     */
    public static <T> T get(String path, Type type, Object... params) throws ApiException {
        HttpUrl url = HttpUrl.parse(Config.sApiUrl + path);
        if (url == null) throw new ApiException(-1, "服务器地址无效：" + Config.sApiUrl);
        HttpUrl.Builder builder = url.newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) builder.addQueryParameter(params[i].toString(), params[i + 1].toString());
        }
        return call(new Request.Builder().url(builder.build()).build(), type);
    }

    /** POSTs the name, value pairs as a form to path and returns the envelope's data as type, like get. */
    public static <T> T post(String path, Type type, Object... params) throws ApiException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) form.add(params[i].toString(), params[i + 1].toString());
        }
        return call(new Request.Builder().url(Config.sApiUrl + path).post(form.build()).build(), type);
    }

    private static <T> T call(Request request, Type type) throws ApiException {
        String body;
        try (Response response = getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new ApiException(response.code(), "服务器错误（" + response.code() + "）");
            body = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            throw new ApiException(-1, "网络连接失败，请稍后重试");
        }
        return data(body, type);
    }

    private static <T> T data(String body, Type type) throws ApiException {
        try {
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            int code = envelope.has("statusCode") ? envelope.get("statusCode").getAsInt() : -2;
            if (!envelope.has("success") || !envelope.get("success").getAsBoolean() || code != 1) {
                JsonElement message = envelope.get("message");
                throw new ApiException(code, message == null || message.isJsonNull() ? "请求失败" : message.getAsString());
            }
            return GSON.fromJson(envelope.get("data"), type);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw new ApiException(-2, "数据格式错误");
        }
    }

    /** A field (id, token, name) of the stored login record, "" when signed out or not initialised. */
    public static String loginField(String name) {
        PreferencesRepository preferences = PreferencesRepository.getDefaultInstance();
        String login = preferences == null ? null : preferences.getString(PREFERENCE_LOGIN_DATA, "");
        if (TextUtils.isEmpty(login)) return "";
        try {
            JsonElement field = JsonParser.parseString(login).getAsJsonObject().get(name);
            return field == null || field.isJsonNull() ? "" : field.getAsString();
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            return "";
        }
    }

    private static final class TokenInterceptor extends CommonParamsInterceptor {
        @Override
        public String getAuthorization() {
            return loginField("token");
        }
    }
}

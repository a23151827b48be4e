// Stand-in for the outside HTTP library com.jrwd.okhttputils: a request and how it is run.
// The URLs in the app are fixed; the system property stub.server (e.g. http://127.0.0.1:PORT)
// sends every request to that scheme, host and port instead, path and query kept.
package com.jrwd.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** A query value for GET, a form field for POST. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract Request.Builder build(HttpUrl url);

    public <T> void execute(AbsCallback<T> callback) {
        callback.onBefore(this);
        Handler main = new Handler(Looper.getMainLooper());
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("stub.server");
        if (server != null) {
            HttpUrl local = HttpUrl.get(server);
            target = target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
        }
        Request.Builder builder = build(target);
        OkHttpUtils.getInstance().getCommonHeaders().forEach(builder::header);
        OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(false, call, null, e);
                    callback.onAfter(false, null, call, null, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T t = callback.parseNetworkResponse(response);
                    main.post(() -> {
                        callback.onResponse(false, t, call.request(), response);
                        callback.onAfter(false, t, call, response, null);
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        callback.onError(false, call, response, e);
                        callback.onAfter(false, null, call, response, e);
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}

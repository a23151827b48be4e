// Stand-in for the outside HTTP library com.jrwd.okhttputils: the callback every request reports to.
// parseNetworkResponse runs on OkHttp's thread; the other methods run on the main looper.
package com.jrwd.okhttputils.callback;

import com.jrwd.okhttputils.request.BaseRequest;
import com.wdjk.jrweidlib.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        LogUtils.e("request failed--->" + e);
    }

    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
    }
}

// Stand-in for the outside HTTP library com.jrwd.okhttputils (not to be had here): only the members
// this app calls, handing the work on to OkHttp.
package com.jrwd.okhttputils;

import com.jrwd.okhttputils.model.HttpHeaders;
import com.jrwd.okhttputils.request.GetRequest;
import com.jrwd.okhttputils.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();
    private final HttpHeaders commonHeaders = new HttpHeaders();

    protected OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Every request made after this call carries these headers too. */
    public void addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}

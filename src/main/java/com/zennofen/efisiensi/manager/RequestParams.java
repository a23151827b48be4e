package com.zennofen.efisiensi.manager;

import com.alibaba.fastjson.JSONObject;

/**
 * One request's params, in the order they are set, built as JSON text.
 */
public class RequestParams {
    private final JSONObject params = new JSONObject(true);

    public static RequestParams getParams() {
        return new RequestParams();
    }

    public RequestParams setParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String build() {
        return params.toJSONString();
    }
}

// Stand-in for the outside HTTP library com.jrwd.okhttputils: a POST with a JSON body, or form
// fields, sent as multipart once a file is added.
package com.jrwd.okhttputils.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private final Map<String, File> files = new LinkedHashMap<>();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public PostRequest postJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request.Builder build(HttpUrl url) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach(multipart::addFormDataPart);
            files.forEach((key, file) -> multipart.addFormDataPart(key, file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream"))));
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            body = form.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}

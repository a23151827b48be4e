// Stand-in for the outside HTTP library com.jrwd.okhttputils: a GET, its params in the query.
package com.jrwd.okhttputils.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(HttpUrl url) {
        HttpUrl.Builder query = url.newBuilder();
        params.forEach(query::addQueryParameter);
        return new Request.Builder().url(query.build());
    }
}

// Stand-in for the outside HTTP library com.jrwd.okhttputils: a callback that gets the body text.
package com.jrwd.okhttputils.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}

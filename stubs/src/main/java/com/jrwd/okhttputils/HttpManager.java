// Stand-in for the outside HTTP library com.jrwd.okhttputils: the same client under a second name.
package com.jrwd.okhttputils;

public class HttpManager extends OkHttpUtils {
    private HttpManager() {
    }
}

// Stand-in for the outside HTTP library com.jrwd.okhttputils: headers added to a request.
package com.jrwd.okhttputils.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}

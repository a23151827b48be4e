// Stand-in for the outside utility library com.wdjk.jrweidlib: text helpers.
package com.wdjk.jrweidlib.utils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}

package com.zennofen.efisiensi.model;

import com.wdjk.jrweidlib.utils.StringUtils;

/**
 * The rule the forms' checkData methods share: every field is required.
 */
class Checks {

    /** 0 when every value is filled in, else the message of the first one left empty. */
    static int firstEmpty(String[] values, int[] messages) {
        for (int i = 0; i < values.length; i++) {
            if (StringUtils.isEmpty(values[i])) {
                return messages[i];
            }
        }
        return 0;
    }
}

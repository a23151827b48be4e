package com.zennofen.efisiensi.model;

import com.zennofen.efisiensi.R;

/**
 * The social accounts form, under the keys it is sent with.
 */
public class SocialAccount {
    public String whatsapp;
    public String facebook;
    public String instgram;

    /**
     * 0 when every field is filled in, else the message id of the first one left empty.
     */
    public static int checkData(String whatsapp, String facebook, String instagram) {
        return Checks.firstEmpty(new String[]{whatsapp, facebook, instagram},
                new int[]{R.string.whatsapp_empty, R.string.facebook_empty, R.string.instagram_empty});
    }
}

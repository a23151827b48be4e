package com.zennofen.efisiensi.model;

import com.zennofen.efisiensi.R;

/**
 * The tax card form, under the keys it is sent with.
 */
public class TaxCard {
    public String account;
    public String password;

    /**
     * 0 when every field is filled in, else the message id of the first one left empty.
     */
    public static int checkData(String account, String password) {
        return Checks.firstEmpty(new String[]{account, password},
                new int[]{R.string.tax_account_empty, R.string.tax_password_empty});
    }
}

package com.zennofen.efisiensi.model;

import com.zennofen.efisiensi.R;

/**
 * The bank card form, under the keys it is sent with.
 */
public class BankInfo {
    public String bank_name;
    public String bank_number;

    /**
     * 0 when every field is filled in, else the message id of the first one left empty.
     */
    public static int checkData(String name, String number) {
        return Checks.firstEmpty(new String[]{name, number},
                new int[]{R.string.bank_name_empty, R.string.bank_number_empty});
    }
}

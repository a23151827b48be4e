/*
 * Holds the work information form and checks its twelve values in parameter order through
 * Checks.firstEmpty, returning 0 or the message of the first empty one.
 */
package com.zennofen.efisiensi.model;

import com.zennofen.efisiensi.R;

/**
 * The work information form, under the keys it is sent with.
 */
public class WorkInfo {
    /**
     * Public fields are written and read by JSON under these names.
     */
    public String identity;
    public String company_name;
    public String company_tel;
    public String company_address;
    public String entry_time;
    public String month_income;
    public String payday;
    public String province;
    public String city;
    public String district;
    public String small_district;
    public String certificate_url;

    /**
     * 0 when every field is filled in, else the message id of the first one left empty.
     */
    public static int checkData(
            String position, String companyName, String companyTel, String companyAddress,
            String entryTime, String monthIncome, String payday, String province, String city,
            String district, String smallDistrict, String certificateImg) {
        // position reports identity_empty and certificateImg reports certificate_img_empty,
        // matching the identity and certificate_url fields. With smallDistrict and certificateImg
        // both empty, smallDistrict sits at index 10 and wins, giving small_district_empty.
        return Checks.firstEmpty(new String[]{
                position, companyName, companyTel, companyAddress, entryTime, monthIncome, payday,
                province, city, district, smallDistrict, certificateImg
        }, new int[]{
                R.string.identity_empty, R.string.company_name_empty, R.string.company_tel_empty,
                R.string.company_address_empty, R.string.entry_time_empty,
                R.string.month_income_empty, R.string.payday_empty, R.string.province_empty,
                R.string.city_empty, R.string.district_empty, R.string.small_district_empty,
                R.string.certificate_img_empty
        });
    }
}

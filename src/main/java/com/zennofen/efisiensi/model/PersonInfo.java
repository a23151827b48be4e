/*
 * Holds the personal information form and checks its thirteen values in parameter order through
 * Checks.firstEmpty, returning 0 or the message of the first empty one.
 */
package com.zennofen.efisiensi.model;

import com.zennofen.efisiensi.R;

/**
 * The personal information form, under the keys it is sent with.
 */
public class PersonInfo {
    /**
     * Public fields are written and read by JSON under these names.
     */
    public String real_name;
    public String card_no;
    public String gender;
    public String birthday;
    public String province;
    public String city;
    public String district;
    public String small_district;
    public String address;
    public String marital;
    public String fertility;
    public String education;
    public String faith;

    /**
     * 0 when every field is filled in, else the message id of the first one left empty.
     */
    public static int checkData(
            String realName, String cardNo, String gender, String birthday, String province,
            String city, String county, String smallCounty, String detail, String marital,
            String fertility, String education, String faith) {
        // Parameter names differ from the messages here: county, smallCounty and detail report
        // district_empty, small_district_empty and address_empty. With cardNo and gender both
        // empty, cardNo comes first, so card_no_empty is returned.
        return Checks.firstEmpty(new String[]{
                realName, cardNo, gender, birthday, province, city, county, smallCounty, detail,
                marital, fertility, education, faith
        }, new int[]{
                R.string.real_name_empty, R.string.card_no_empty, R.string.gender_empty,
                R.string.birthday_empty, R.string.province_empty, R.string.city_empty,
                R.string.district_empty, R.string.small_district_empty, R.string.address_empty,
                R.string.marital_empty, R.string.fertility_empty, R.string.education_empty,
                R.string.faith_empty
        });
    }
}

/*
 * Holds the contacts form and checks it: chechData passes its sixteen values and their messages to
 * Checks.firstEmpty, which walks them in parameter order and returns 0 or the message of the first
 * value left empty.
 */
package com.zennofen.efisiensi.model;

import com.zennofen.efisiensi.R;

/**
 * The contacts form, under the keys it is sent with.
 */
public class Contact {
    /**
     * The fields are public, so JSON writes and reads them under these exact names; renaming one
     * changes the key.
     */
    public String families_number;
    public String home_phone;
    public String home_address;
    public String contact_one_name;
    public String contact_one_relation;
    public String contact_one_phone;
    public String contact_two_name;
    public String contact_two_relation;
    public String contact_two_phone;
    public String contact_three_name;
    public String contact_three_relation;
    public String contact_three_phone;
    public String province;
    public String city;
    public String district;
    public String small_district;

    /**
     * 0 when every field is filled in, else the message id of the first one left empty.
     */
    public static int chechData(
            String family, String homePhone, String homeAddress, String oneName,
            String oneRelation, String onePhone, String twoName, String twoRelation,
            String twoPhone, String threeName, String threeRelation, String threePhone,
            String province, String city, String district, String smallDistrict) {
        // The two arrays are paired by index and must keep the same length and order, since
        // firstEmpty reads messages[i] for values[i]. With twoPhone null and threePhone empty,
        // index 8 (twoPhone) is reached first, giving contact_two_phone_empty.
        return Checks.firstEmpty(new String[]{
                family, homePhone, homeAddress, oneName, oneRelation, onePhone, twoName,
                twoRelation, twoPhone, threeName, threeRelation, threePhone, province, city,
                district, smallDistrict
        }, new int[]{
                R.string.families_number_empty, R.string.home_phone_empty,
                R.string.home_address_empty, R.string.contact_one_name_empty,
                R.string.contact_one_relation_empty, R.string.contact_one_phone_empty,
                R.string.contact_two_name_empty, R.string.contact_two_relation_empty,
                R.string.contact_two_phone_empty, R.string.contact_three_name_empty,
                R.string.contact_three_relation_empty, R.string.contact_three_phone_empty,
                R.string.province_empty, R.string.city_empty, R.string.district_empty,
                R.string.small_district_empty
        });
    }
}

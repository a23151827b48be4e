/*
 * Runs each form's static check once with every value filled and once with some left empty; the
 * expected message is the earliest empty one in parameter order.
 */
package com.zennofen.efisiensi.model;

import static org.junit.Assert.assertEquals;

import com.zennofen.efisiensi.R;

import org.junit.Test;

/**
 * Each form's check: 0 for a full set, else the message of the first field left empty.
 */
public class CheckDataTest {

    @Test
    public void personInfo() {
        assertEquals(0, PersonInfo.checkData("Budi", "3171", "male", "1990-01-01", "DKI", "Jakarta",
                "Menteng", "Gondangdia", "Jl. 1", "single", "0", "S1", "Islam"));
        // cardNo and gender are both empty; cardNo is checked ahead of gender, so its message is
        // expected.
        assertEquals(R.string.card_no_empty, PersonInfo.checkData("Budi", "", "", "1990-01-01", "DKI",
                "Jakarta", "Menteng", "Gondangdia", "Jl. 1", "single", "0", "S1", "Islam"));
    }

    @Test
    public void bankInfo() {
        assertEquals(0, BankInfo.checkData("BCA", "123456"));
        // The expected message is the name's, which is checked before the number.
        assertEquals(R.string.bank_name_empty, BankInfo.checkData(" ", ""));
    }

    @Test
    public void contact() {
        assertEquals(0, Contact.chechData("4", "021", "Jl. 1", "Ani", "mother", "0811", "Bayu", "brother",
                "0812", "Citra", "friend", "0813", "DKI", "Jakarta", "Menteng", "Gondangdia"));
        // twoPhone is null and threePhone is empty; the null one comes first and is expected to
        // count as empty, giving contact_two_phone_empty.
        assertEquals(R.string.contact_two_phone_empty, Contact.chechData("4", "021", "Jl. 1", "Ani", "mother",
                "0811", "Bayu", "brother", null, "Citra", "friend", "", "DKI", "Jakarta", "Menteng", "Gondangdia"));
    }

    @Test
    public void taxCard() {
        assertEquals(0, TaxCard.checkData("npwp", "secret"));
        assertEquals(R.string.tax_password_empty, TaxCard.checkData("npwp", ""));
    }

    @Test
    public void socialAccount() {
        assertEquals(0, SocialAccount.checkData("0811", "budi.fb", "budi.ig"));
        // facebook and instagram are both empty; facebook is checked first.
        assertEquals(R.string.facebook_empty, SocialAccount.checkData("0811", "", ""));
    }

    @Test
    public void workInfo() {
        assertEquals(0, WorkInfo.checkData("staff", "PT A", "021", "Jl. 2", "2020-01", "5000000", "25",
                "DKI", "Jakarta", "Menteng", "Gondangdia", "http://img/1"));
        assertEquals(R.string.small_district_empty, WorkInfo.checkData("staff", "PT A", "021", "Jl. 2",
                "2020-01", "5000000", "25", "DKI", "Jakarta", "Menteng", "", ""));
    }
}

package com.zennofen.efisiensi.model;

/**
 * The token for one face and ID card check.
 */
public class BizToken {
    public String biz_token;
}

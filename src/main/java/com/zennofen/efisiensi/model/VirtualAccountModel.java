package com.zennofen.efisiensi.model;

/**
 * A virtual account opened for a repayment.
 */
public class VirtualAccountModel {
    public String payType;
    public String bankType;
    public String amount;
    public String account_number;
}

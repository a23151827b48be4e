package com.zennofen.efisiensi.model;

/**
 * The order a loan application opened.
 */
public class ApplyLoanModel {
    public String order_id;
}

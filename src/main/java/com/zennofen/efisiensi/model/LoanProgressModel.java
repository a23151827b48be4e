package com.zennofen.efisiensi.model;

/**
 * The latest order's progress.
 */
public class LoanProgressModel {
    public String order_id;
    public String product;
    public String period;
    public String status;
}

package com.zennofen.efisiensi.model;

/**
 * The home page: the latest order's id and status (both empty while there is none).
 */
public class MainIndexModel {
    public String order_id;
    public String status;
}

package com.zennofen.efisiensi.model;

/**
 * The addresses of the ID card photos submitted.
 */
public class IdCard {
    public String front_url;
    public String face_url;
}

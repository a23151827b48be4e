package com.zennofen.efisiensi.model;

/**
 * The address of an uploaded image.
 */
public class UploadResult {
    public String url;
}

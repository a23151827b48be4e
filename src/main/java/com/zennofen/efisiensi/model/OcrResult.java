package com.zennofen.efisiensi.model;

/**
 * The OCR service's reply; result 1001 means the ID card was read.
 */
public class OcrResult {
    public int result;

    public int getResult() {
        return result;
    }
}

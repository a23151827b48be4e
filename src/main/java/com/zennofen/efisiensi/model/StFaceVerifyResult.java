package com.zennofen.efisiensi.model;

/**
 * Whether the face check passed.
 */
public class StFaceVerifyResult {
    public boolean passed;
}

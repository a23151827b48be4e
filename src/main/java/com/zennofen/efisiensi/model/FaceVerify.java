package com.zennofen.efisiensi.model;

/**
 * Whether the face check passed.
 */
public class FaceVerify {
    public boolean passed;
}

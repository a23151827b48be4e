package com.zennofen.efisiensi.model;

/**
 * The token the backend issues for an account code.
 */
public class AkLoginModel {
    public String token;

    public String getToken() {
        return token;
    }
}

package com.zennofen.efisiensi.model;

/**
 * The addresses of the work proof images submitted.
 */
public class WorkProof {
    public String certificate_url;
    public String staff_card_url;
}

package com.zennofen.efisiensi.model;

/**
 * The names of the profile sections submitted so far.
 */
public class IndexMeModel {
    public java.util.List<String> sections;
}

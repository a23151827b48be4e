package com.zennofen.efisiensi.model;

/**
 * The newest version, and whether the version sent needs an update.
 */
public class VersionModel {
    public String version;
    public boolean need_update;
}

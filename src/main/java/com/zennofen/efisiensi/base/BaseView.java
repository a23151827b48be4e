package com.zennofen.efisiensi.base;

/**
 * What a presenter reports to: a result, a failure message, the end of a request, or the start of
 * one (the value tells the view which).
 */
public interface BaseView {
    void loadSuccess(Object model);

    void loadFailed(String message);

    void loadAfter();

    void loadBefore(int type);
}

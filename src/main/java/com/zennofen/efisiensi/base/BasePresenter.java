package com.zennofen.efisiensi.base;

/**
 * The base the presenters extend; V is the view they report to.
 */
public abstract class BasePresenter<V> {
}

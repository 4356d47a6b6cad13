/*
 * Presenter contract whose single method, destroy, implementers call to tear down.
 */
package com.ym.yimai.base;

public interface BasePresenter {
    void destroy();
}

/*
 * View contract pairing startLoad and endLoad around a loading phase.
 */
package com.ym.yimai.base;

public interface BaseView {
    void startLoad();
    void endLoad();
}

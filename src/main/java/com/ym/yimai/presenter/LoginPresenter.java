/*
 * Login presenter contract: phone or WeChat login, each built from a map of string parameters.
 */
package com.ym.yimai.presenter;

import com.ym.yimai.base.BasePresenter;

import java.util.Map;

public interface LoginPresenter extends BasePresenter{
    void loginByPhone(Map<String,String> params);

    void loginByWeChat(Map<String,String> params);
}

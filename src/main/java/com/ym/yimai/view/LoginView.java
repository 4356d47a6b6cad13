package com.ym.yimai.view;

import com.ym.yimai.base.BaseView;

/**
 * 登录页的 View，由 LoginPresenterImp 持有。
 */
public interface LoginView extends BaseView {
}

package com.ym.yimai.pay.easypay;

/**
 * 不同的支付方式对应不同的实现类，不同的实现类可以有不同的参数
 */

public interface IPayInfo {
}

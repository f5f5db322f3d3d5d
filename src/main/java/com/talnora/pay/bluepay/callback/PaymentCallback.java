/*
 * Two-outcome payment result interface: success carries a message, failure carries nothing.
 */
package com.talnora.pay.bluepay.callback;

/**
 * 支付结果回调，由游戏传入
 */
public interface PaymentCallback {

	void onfinishSuccessPay(String msg);

	void onfinishfailPay();
}

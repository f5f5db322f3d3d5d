/*
 * Extends PaymentCallback, so an implementer receives both the raw result details and the success
 * or failure call.
 */
package com.talnora.pay.bluepay.callback;

/**
 * 除支付结果外，还回调原始的结果码、描述和渠道（"Bluemobile"或"efun"）
 */
public interface EfunPayParamCallback extends PaymentCallback {

	void payParamCallback(String code, String desc, String channel);
}

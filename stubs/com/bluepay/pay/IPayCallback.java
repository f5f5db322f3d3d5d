/*
 * Stand-in for the BluePay payment SDK's pay callback (com.bluepay.pay.IPayCallback); see BluePay.
 */
package com.bluepay.pay;

public interface IPayCallback {

	void onFinished(BlueMessage message);
}

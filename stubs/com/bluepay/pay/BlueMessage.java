/*
 * Stand-in for the BluePay payment SDK's pay result (com.bluepay.pay.BlueMessage); see BluePay.
 */
package com.bluepay.pay;

public class BlueMessage {

	private final int code;
	private final String desc;
	private final String transactionId;
	private final String publisher;
	private final String price;
	private final String offlinePaymentCode;

	BlueMessage(int code, String desc, String transactionId, String publisher, String price,
			String offlinePaymentCode) {
		this.code = code;
		this.desc = desc;
		this.transactionId = transactionId;
		this.publisher = publisher;
		this.price = price;
		this.offlinePaymentCode = offlinePaymentCode;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getPrice() {
		return price;
	}

	public String getOfflinePaymentCode() {
		return offlinePaymentCode;
	}
}

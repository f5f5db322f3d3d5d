/*
 * Carries the fields for creating a payment order. They are set once through the constructor and
 * read back through getters. Only interfacetype is set separately, and it stays null until
 * setInterfacetype is called. Amounts travel as strings: MainActivityTest expects the posted
 * gamePay to be the text 50 for a price of 50.
 */
package com.talnora.pay.bluepay.bean;

import java.io.Serializable;

/**
 * 创建订单的参数；字段名即请求参数名（EfunParamsBuilder.getObjParams通过反射读取）
 */
public class BlueBillingParamBean implements Serializable {

	/**
	 * Fixed explicitly, so adding or removing fields does not by itself change the serialized
	 * class's version id.
	 */
	private static final long serialVersionUID = 1L;

	private String userId;
	private String gameCode;
	private String serverCode;
	private String creditId;
	private String efunLevel;
	private String payType;
	private String remark;
	private String payFrom;
	private String gamePay;
	private String stone;
	private String moneyType;
	private String operator;
	private String interfacetype;

	/**
	 * Twelve positional String arguments of one type, so swapped arguments still compile; keep
	 * callers' argument order matching this parameter list.
	 */
	public BlueBillingParamBean(String userId, String gameCode, String serverCode, String creditId,
			String efunLevel, String payType, String remark, String payFrom, String gamePay,
			String stone, String moneyType, String operator) {
		this.userId = userId;
		this.gameCode = gameCode;
		this.serverCode = serverCode;
		this.creditId = creditId;
		this.efunLevel = efunLevel;
		this.payType = payType;
		this.remark = remark;
		this.payFrom = payFrom;
		this.gamePay = gamePay;
		this.stone = stone;
		this.moneyType = moneyType;
		this.operator = operator;
	}

	public String getUserId() {
		return userId;
	}

	public String getGameCode() {
		return gameCode;
	}

	public String getServerCode() {
		return serverCode;
	}

	public String getCreditId() {
		return creditId;
	}

	public String getEfunLevel() {
		return efunLevel;
	}

	public String getPayType() {
		return payType;
	}

	public String getRemark() {
		return remark;
	}

	public String getPayFrom() {
		return payFrom;
	}

	public String getGamePay() {
		return gamePay;
	}

	public String getStone() {
		return stone;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public String getOperator() {
		return operator;
	}

	public void setInterfacetype(String interfacetype) {
		this.interfacetype = interfacetype;
	}
}

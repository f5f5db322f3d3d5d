/*
 * Pairs a login type with its display order; being Comparable lets a list of them sort into
 * display order.
 */
package com.talnora.os.bean;

/**
 * 第三方登录方式及其顺序，按order从小到大排列
 */
public class ThirdLoginBean implements Comparable<ThirdLoginBean> {

	private String loginType;
	private Integer order;

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	@Override
	public int compareTo(ThirdLoginBean another) {
		// Compares the boxed orders, so both beans need an order set; orders 1 and 3 sort as 1
		// then 3.
		return order.compareTo(another.order);
	}
}

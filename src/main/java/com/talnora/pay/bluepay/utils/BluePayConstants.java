/*
 * Holds fixed values for the pay flow and three lookups: pay types mapped to a channel kind,
 * order-creation error codes mapped to messages, and a payment result turned into ordered fields.
 * Both static maps are filled on the first call to their lookup and then returned as the same
 * shared instance.
 */
package com.talnora.pay.bluepay.utils;

import com.bluepay.pay.BlueMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
* 类描述：蓝海常量
 */
public class BluePayConstants {
	
	
	/**
	 * capture from efun
	 */
	public static final String PAY_FROM = "efun";
	
	/**
	 * SDK
	 */
	public static final String PAY_TYPE = "SDK";
	
	/**
	 * 创建订单页面
	 */
	public static final String ORDER_CREATE_PAGE = "bluePay_credit.shtml";
	/**
	 * 首先联网地址
	 */
	public static final String ORDER_PAY = "efunPayPreferredUrl";
	/**
	 * 备用联网地址
	 */
	public static final String ORDER_PAY_SPARE = "efunPaySpareUrl";

	public static Map<PayType, String> itemMap = new HashMap<PayType, String>();
	public static Map<String, String> msgMap = new HashMap<String, String>();
	
	/**
	 * verfy 第三方来源
	 */
	public static final String THIRD_FROM_BLUEMOBILE = "Bluemobile";

	/**
	 * Fills itemMap only while it is empty, so later calls return the same filled map; the channel
	 * kinds used are sms, cashcard and bank, and several pay types share each one.
	 */
	public static Map<PayType, String> getInterfaceType() {
		if (itemMap.size() != 0) {
			return itemMap;
		}
		itemMap.put(PayType.BLUE_SMS, "sms");
		itemMap.put(PayType.BLUE_12Call, "cashcard");
		itemMap.put(PayType.BLUE_TrueMoney, "cashcard");
		itemMap.put(PayType.BLUE_HAPPY, "cashcard");
		
		itemMap.put(PayType.BLUE_SMS_XL, "sms");
		itemMap.put(PayType.BLUE_SMS_TELKOMSEL, "sms");
		itemMap.put(PayType.BLUE_CARD_TELKOMSEL, "cashcard");
		itemMap.put(PayType.BLUE_CARD_MOGPLAY, "cashcard");
		itemMap.put(PayType.BLUE_OFFLINE_ATM, "bank");
		itemMap.put(PayType.BLUE_OFFLINE_OTC, "bank");
		itemMap.put(PayType.BLUE_SMS_VN, "sms");
		itemMap.put(PayType.BLUE_CARD_VIETTEL, "cashcard");
		
		itemMap.put(PayType.BLUE_CARD_VINAFONE, "cashcard");
		itemMap.put(PayType.BLUE_CARD_MOBIFONE, "cashcard");
		itemMap.put(PayType.BLUE_CARD_VTC, "cashcard");
		itemMap.put(PayType.BLUE_CARD_HOPE, "cashcard");
		
		itemMap.put(PayType.BLUE_SMS_TEST, "sms");
		
		return itemMap;
	}

	/**
	 * 把支付结果转换为有序的键值对
	 * @param msg
	 */
	public static Map<String, String> getMessageObj(BlueMessage msg) {
		// A LinkedHashMap keeps the three entries in insertion order, so a view that walks the
		// keys, as the result dialog does, lists ErrorCode, then TransactionId, then Desc.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("ErrorCode", msg.getCode() + "");
		map.put("TransactionId", msg.getTransactionId());
		map.put("Desc", msg.getDesc());
		return map;
	}
	
	/**
	 * 返回创建订单的错误信息
	 * @return
	 */
	public static Map<String, String> getResultMessage() {
		// Uses the same fill-once pattern as getInterfaceType; a code that is not one of the three
		// entries gives null on lookup.
		if (msgMap.size() != 0) {
			return msgMap;
		}
		msgMap.put("0001", "创建订单失败,参数有误");
		msgMap.put("0002", "创建订单失败,数据库保存订单失败");
		msgMap.put("0005", "创建订单失败,系统异常");
		
		return msgMap;
	}
	
	/**
	 * Each constant carries a channel value in the public name field; the values are not unique,
	 * since BLUE_SMS_TELKOMSEL and BLUE_CARD_TELKOMSEL both carry telkomsel, so the value alone
	 * cannot tell them apart.
	 */
	public static enum PayType {
		BLUE_SMS("BLUE_SMS"), BLUE_12Call("BLUE_12Call"), BLUE_TrueMoney(
				"BLUE_TrueMoney"), BLUE_HAPPY("dtac"),
		BLUE_SMS_XL("xl"), BLUE_SMS_TELKOMSEL("telkomsel"),
		BLUE_CARD_TELKOMSEL("telkomsel"), BLUE_CARD_MOGPLAY("indomog"),
		/**
		 * 离线银行支付
		 */
		BLUE_OFFLINE_ATM("atm"), BLUE_OFFLINE_OTC("otc"),
		BLUE_SMS_VN(""), BLUE_CARD_VIETTEL("viettel"),
		BLUE_CARD_VINAFONE("vinaphone"), BLUE_CARD_MOBIFONE("mobifone"), BLUE_CARD_VTC("vtc"), BLUE_CARD_HOPE("hope"),
		BLUE_SMS_TEST("");

		public String name;

		private PayType(String name) {
			this.name = name;
		}
	}
}

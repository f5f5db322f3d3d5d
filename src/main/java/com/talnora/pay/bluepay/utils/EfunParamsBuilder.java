/*
 * Builds order-creation request parameters from a billing bean, either generically through
 * reflection or from a fixed list of ten fields plus two optional ones. It also offers two small
 * lookups used by the pay screens: the app label and a language-prefixed string resource. The
 * order command uses the reflection builder, so every non-null field the bean declares, apart from
 * serialVersionUID, becomes a request key.
 */
package com.talnora.pay.bluepay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.bluepay.bean.BlueBillingParamBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EfunParamsBuilder {

	/**
	 * 通过反射把对象的字段转换为请求参数
	 */
	public static <T> Map<String, String> getObjParams(T entity) {
		// getDeclaredFields returns only the fields declared by the entity's own class, so
		// inherited fields are not sent; each value is turned into text by string concatenation.
		Class<?> clazz = entity.getClass();
		Map<String, String> map = new HashMap<String, String>();
		try {
	        Field[] fields = clazz.getDeclaredFields();
	        for (Field field : fields) {
	        	field.setAccessible(true);
	        	// A null field is left out, so that it is not sent as the text "null".
	        	if (!field.getName().equals("serialVersionUID") && field.get(entity) != null) {
		        	map.put(field.getName(), field.get(entity) + "");
		        	EfunLogUtil.logD(field.getName() + ":" + field.get(entity));
				}
	        	
	        }
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	public static Map<String, String> getOrderParams(BlueBillingParamBean bean) {
		
		// Unlike getObjParams, a null getter value is stored here as a null entry; only remark and
		// efunLevel are left out when they are null or empty.
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("userId", bean.getUserId());
		dataMap.put("gameCode", bean.getGameCode());
		dataMap.put("serverCode", bean.getServerCode());
		dataMap.put("creditId", bean.getCreditId());
		dataMap.put("payType", bean.getPayType());
		dataMap.put("payFrom", bean.getPayFrom());
		dataMap.put("gamePay", bean.getGamePay());
		dataMap.put("stone", bean.getStone());
		dataMap.put("moneyType", bean.getMoneyType());
		dataMap.put("operator", bean.getOperator());

		if (bean.getRemark() != null && !bean.getRemark().equals("")) {
			dataMap.put("remark", bean.getRemark());
		}
		if (!TextUtils.isEmpty(bean.getEfunLevel())) {
			dataMap.put("efunLevel",  bean.getEfunLevel());
		}
		
		return dataMap;
		
	}

	public static List<NameValuePair> getCreateOrder(BlueBillingParamBean bean) {
		// Uses the same keys and rules as getOrderParams, but builds a list, so the parameters
		// keep this order.
		List<NameValuePair> createOrderParams = new ArrayList<NameValuePair>();

		createOrderParams.add(new BasicNameValuePair("userId", bean
				.getUserId()));
		createOrderParams.add(new BasicNameValuePair("gameCode", bean
				.getGameCode()));
		createOrderParams.add(new BasicNameValuePair("serverCode", bean
				.getServerCode()));
		createOrderParams.add(new BasicNameValuePair("creditId", bean
				.getCreditId()));
		createOrderParams.add(new BasicNameValuePair("payType", bean
				.getPayType()));
		createOrderParams.add(new BasicNameValuePair("payFrom", bean
				.getPayFrom()));
		createOrderParams.add(new BasicNameValuePair("gamePay", bean
				.getGamePay()));
		createOrderParams.add(new BasicNameValuePair("stone", bean
				.getStone()));
		createOrderParams.add(new BasicNameValuePair("moneyType", bean
				.getMoneyType()));
		createOrderParams.add(new BasicNameValuePair("operator", bean
				.getOperator()));
		
		

		if (bean.getRemark() != null && !bean.getRemark().equals("")) {
			createOrderParams.add(new BasicNameValuePair("remark", bean
					.getRemark()));
		}
		if (!TextUtils.isEmpty(bean.getEfunLevel())) {
			createOrderParams.add(new BasicNameValuePair("efunLevel", bean.getEfunLevel()));
		}
		
		EfunLogUtil.logD(bean.toString());
		
		return createOrderParams;
	}
	
	/**
	 * 获取本地app名称
	 */
	public static String getAppName(Activity ctx) {
		PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
   
        
        try {
        	packageManager = ctx.getApplicationContext().getPackageManager();
            // Looks up the running app's own package with a flags value of 0.
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        	applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	/**
	 * 按语言前缀查找字符串资源
	 */
	public static String findStringByName(Context ctx, String language, String resName){
		// The key is "e" plus the lower-cased language plus an underscore plus resName, so
		// language VN and resName bluep_result_title look up evn_bluep_result_title; Locale.ROOT
		// keeps the lower-casing independent of the device locale.
		String targetResName = "e"+language.toLowerCase(Locale.ROOT)+"_"+resName;
		return EfunResourceUtil.findStringByName(ctx, targetResName);
	}
}

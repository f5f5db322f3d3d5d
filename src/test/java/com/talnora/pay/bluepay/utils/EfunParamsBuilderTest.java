/*
 * Robolectric tests of BluePayConstants and EfunParamsBuilder. They cover the pay-type to
 * interface-type map, how a BlueBillingParamBean becomes order parameters (as a map and as an
 * ordered NameValuePair list), and the lookup of resource strings prefixed by money type.
 */
package com.talnora.pay.bluepay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.talnora.pay.bluepay.bean.BlueBillingParamBean;
import com.talnora.pay.bluepay.utils.BluePayConstants.PayType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EfunParamsBuilderTest {

	/**
	 * Keys that are always sent, in the order getCreateOrder emits them; the optional remark and
	 * efunLevel can only follow these.
	 */
	private static final List<String> ORDER_KEYS = List.of("userId", "gameCode", "serverCode", "creditId",
			"payType", "payFrom", "gamePay", "stone", "moneyType", "operator");

	/**
	 * Only efunLevel and remark vary, since these are the fields the builder sends only when
	 * present.
	 */
	private static BlueBillingParamBean bean(String efunLevel, String remark) {
		return new BlueBillingParamBean("u1", "game1", "s1", "credit1", efunLevel, "SDK", remark, "efun",
				"50", "100", "THB", "BLUE_12Call");
	}

	@Test
	public void interfaceTypeCoversEveryPayTypeInOneSharedMap() {
		Map<PayType, String> types = BluePayConstants.getInterfaceType();

		// A size equal to the number of PayType values means every pay type has an interface type;
		// assertSame shows each call returns the same map instance.
		assertEquals(PayType.values().length, types.size());
		assertEquals("sms", types.get(PayType.BLUE_SMS_VN));
		assertEquals("cashcard", types.get(PayType.BLUE_CARD_HOPE));
		assertEquals("bank", types.get(PayType.BLUE_OFFLINE_OTC));
		assertSame(types, BluePayConstants.getInterfaceType());
	}

	@Test
	public void objParamsAreTheBeansFieldsByName() {
		BlueBillingParamBean bean = bean(null, "r");
		bean.setInterfacetype("cashcard");

		Map<String, String> params = EfunParamsBuilder.getObjParams(bean);

		// the null efunLevel is left out rather than sent as the text "null"
		assertEquals(Set.of("userId", "gameCode", "serverCode", "creditId", "payType", "payFrom", "gamePay",
				"stone", "moneyType", "operator", "remark", "interfacetype"), params.keySet());
		assertEquals("cashcard", params.get("interfacetype"));
		assertEquals("BLUE_12Call", params.get("operator"));
	}

	@Test
	public void orderParamsSendRemarkAndLevelOnlyWhenNotEmpty() {
		// An empty efunLevel and a null remark are both dropped, leaving exactly ORDER_KEYS.
		Map<String, String> bare = EfunParamsBuilder.getOrderParams(bean("", null));
		assertEquals(Set.copyOf(ORDER_KEYS), bare.keySet());

		Map<String, String> full = EfunParamsBuilder.getOrderParams(bean("10", "r"));
		assertEquals("10", full.get("efunLevel"));
		assertEquals("r", full.get("remark"));

		// Here a null level and an empty remark are dropped; the list must match ORDER_KEYS
		// element for element, and when both are set they come last as remark, then efunLevel.
		assertEquals(ORDER_KEYS, names(EfunParamsBuilder.getCreateOrder(bean(null, ""))));
		List<String> fullNames = names(EfunParamsBuilder.getCreateOrder(bean("10", "r")));
		assertEquals(List.of("remark", "efunLevel"), fullNames.subList(ORDER_KEYS.size(), fullNames.size()));
	}

	@Test
	public void stringsAreFoundUnderTheMoneyTypesPrefix() {
		Application app = RuntimeEnvironment.getApplication();

		// The lookup name is "e", the lower-cased money type, "_" and the name, so VND with
		// "bluep_result_sure" gives "evnd_bluep_result_sure". A money type with no such string,
		// like USD, gives "" rather than an exception.
		String sure = EfunParamsBuilder.findStringByName(app, "VND", "bluep_result_sure");
		assertFalse(sure.isEmpty());
		assertEquals(app.getString(app.getResources().getIdentifier("evnd_bluep_result_sure", "string",
				app.getPackageName())), sure);
		assertEquals("", EfunParamsBuilder.findStringByName(app, "USD", "bluep_result_sure"));

		// on a Turkish device "IDR" must still give "eidr_", not "eıdr_"
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("tr", "TR"));
			assertEquals(app.getString(app.getResources().getIdentifier("eidr_bluep_result_sure", "string",
					app.getPackageName())), EfunParamsBuilder.findStringByName(app, "IDR", "bluep_result_sure"));
		} finally {
			// Restored in finally so that a failed assertion cannot leave the Turkish locale in
			// place for later tests in the same JVM.
			Locale.setDefault(locale);
		}
	}

	/**
	 * Keeps pair order, so comparisons against ORDER_KEYS also check the order.
	 */
	private static List<String> names(List<NameValuePair> pairs) {
		List<String> names = new ArrayList<String>();
		for (NameValuePair pair : pairs) {
			names.add(pair.getName());
		}
		return names;
	}
}

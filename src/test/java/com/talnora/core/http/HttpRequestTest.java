/*
 * Checks HttpRequest.post against the local pay server. A known path returns its body and the
 * server receives the form value exactly, while an unknown path returns an empty string.
 */
package com.talnora.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.stub.PayServerStub;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	@Test
	public void postReturnsTheBodyOnlyForStatus200() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String url = EfunResConfiguration.getEfunPayPreferredUrl(app);
		PayServerStub server = new PayServerStub(url);
		try {
			// The space and ampersand in the value check that encoding survives the round trip; an
			// unencoded & would split the value into two fields.
			Map<String, String> form = Map.of("userId", "u 1&2", "gameCode", "g");
			assertTrue(HttpRequest.post(url + "bluePay_credit.shtml", form).contains("\"returnCode\":\"0001\""));
			assertEquals("u 1&2", server.getOrders().get(0).get("userId"));

			// This path is expected to get a non-200 status, which post turns into an empty
			// string.
			assertEquals("", HttpRequest.post(url + "missing.shtml", form));
		} finally {
			server.stop();
		}
	}
}

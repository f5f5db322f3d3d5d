/*
 * Stand-in for the maker's pay order server, which can't be had here. Tests and the example start
 * it in-process on this machine, at an address the efunPayPreferredUrl / efunPaySpareUrl resources
 * name. It answers POST <url>bluePay_credit.shtml: {"returnCode":"0000","efunOrderId":<a new id>}
 * when userId, gameCode, serverCode, creditId and gamePay are present and not empty, else
 * {"returnCode":"0001","errorMsg":...} with the message of BluePayConstants.getResultMessage().
 */
package com.talnora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talnora.pay.bluepay.utils.BluePayConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class PayServerStub {

	private static final String[] REQUIRED = {"userId", "gameCode", "serverCode", "creditId", "gamePay"};

	private final AtomicLong nextOrderId = new AtomicLong(System.currentTimeMillis());
	private final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final HttpServer server;

	/**
	 * Listens on the host and port of baseUrl, e.g. "http://127.0.0.1:18731/".
	 */
	public PayServerStub(String baseUrl) throws IOException {
		URL url = new URL(baseUrl);
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(url.getPath() + BluePayConstants.ORDER_CREATE_PAGE, this::createOrder);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The form of each order posted so far, oldest first.
	 */
	public List<Map<String, String>> getOrders() {
		return orders;
	}

	private void createOrder(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
		orders.add(form);
		JSONObject answer = new JSONObject();
		try {
			if (hasRequired(form)) {
				answer.put("returnCode", "0000");
				answer.put("efunOrderId", String.valueOf(nextOrderId.incrementAndGet()));
			} else {
				answer.put("returnCode", "0001");
				answer.put("errorMsg", BluePayConstants.getResultMessage().get("0001"));
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static boolean hasRequired(Map<String, String> form) {
		for (String name : REQUIRED) {
			String value = form.get(name);
			if (value == null || value.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}

/*
 * Runs RestHttpClientService against a JDK HttpServer in the test itself, bound to a free loopback
 * port before each test and stopped after. The server echoes what it received, so the tests check
 * method, header, content type and body as the client sent them. A non-object reply and RestUtil's
 * map-to-text round trip are checked as well.
 */
package com.lg.das;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestHttpClientServiceTest {

	private HttpServer echo;
	private String ip;

	/** Answers /echo with the request's method, X-Test header, content type and body; else a JSON array. */
	@Before
	public void startEcho() throws Exception {
		// Port 0 lets the system pick a free port, read back below.
		echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		echo.createContext("/", (HttpExchange exchange) -> {
			Map<String, String> reply = new HashMap<String, String>();
			reply.put("method", exchange.getRequestMethod());
			reply.put("header", exchange.getRequestHeaders().getFirst("X-Test"));
			reply.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
			reply.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// Only /echo gets a JSON object; any other path gets the array "[1,2]".
			String text = exchange.getRequestURI().getPath().equals("/echo") ? JSONObject.toJSONString(reply) : "[1,2]";
			byte[] body = text.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			// The length is of the UTF-8 bytes, not the characters, since Korean text takes
			// several bytes each.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		echo.start();
		ip = "http://127.0.0.1:" + echo.getAddress().getPort();
	}

	@After
	public void stopEcho() {
		echo.stop(0);
	}

	@Test
	public void postAndPutSendHeadersAndJson() throws Exception {
		Map<String, String> header = new HashMap<String, String>();
		header.put("X-Test", "value");
		RestHttpClientService client = new RestHttpClientService();

		// No content type is given, so the client sends application/json, and the Korean body
		// arrives intact as UTF-8.
		Map post = client.httpPostSend(ip, "/echo", header, "{\"ID\":\"한글\"}", null);
		assertEquals("POST", post.get("method"));
		assertEquals("value", post.get("header"));
		assertEquals("application/json", post.get("type"));
		assertEquals("{\"ID\":\"한글\"}", post.get("body"));

		Map put = client.httpPutSend(ip, "/echo", header, "{}", "text/plain");
		assertEquals("PUT", put.get("method"));
		assertEquals("value", put.get("header"));
		assertEquals("{}", put.get("body"));
		assertEquals("text/plain", put.get("type"));
	}

	@Test
	public void replyThatIsNotAnObjectGivesNull() throws Exception {
		// A JSON array is not an object, so the client returns null; a null header map is
		// accepted.
		assertNull(new RestHttpClientService().httpPostSend(ip, "/list", null, "{}", null));
	}

	@Test
	public void restUtilRoundTrip() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("RT", "00000");
		map.put("RT_MSG", "\"따옴표\"");
		assertEquals(map, RestUtil.stringToMap(RestUtil.mapToString(map)));
		// Text that does not parse gives null rather than an exception.
		assertNull(RestUtil.stringToMap("{not json"));
	}
}

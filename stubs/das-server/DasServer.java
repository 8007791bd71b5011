/*
 * Stand-in for the sign-in server's SSO API, which can't be had here: runs and tests point
 * IntegrationConstants.DAS_SERVER (system property das.server) at it. Plain Java over HTTPS, with
 * the certificate for localhost in localhost.p12 (password changeit) beside it; clients trust it
 * through javax.net.ssl.trustStore. It holds the SSO keys that the server has issued, read at start
 * from sso-keys.txt (user id and key a line), and answers only the two calls of RestAPIEnum:
 *   GET    /oneid/member/sso  RT 00000 when SSO_KEY is the key held for USER_ID, else 06001
 *   DELETE /oneid/member/sso  drops a matching key (00000), else 06001
 * Run from this folder: java DasServer.java [port]  (18443 unless given)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DasServer {

	static final Map<String, String> keys = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18443;
		for (String line : Files.readAllLines(Path.of("sso-keys.txt"))) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length == 2 && !line.startsWith("#")) {
				keys.put(fields[0], fields[1]);
			}
		}

		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("localhost.p12")) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/oneid/member/sso", DasServer::sso);
		server.start();
		System.out.println("das-server: https://localhost:" + port + ", " + keys.size() + " SSO keys");
	}

	static void sso(HttpExchange exchange) throws IOException {
		String userId = exchange.getRequestHeaders().getFirst("USER_ID");
		String ssoKey = exchange.getRequestHeaders().getFirst("SSO_KEY");
		boolean held = userId != null && ssoKey != null && ssoKey.equals(keys.get(userId));
		String rt;
		if ("GET".equals(exchange.getRequestMethod())) {
			rt = held ? "00000" : "06001";
		} else if ("DELETE".equals(exchange.getRequestMethod())) {
			rt = held && keys.remove(userId, ssoKey) ? "00000" : "06001";
		} else {
			exchange.sendResponseHeaders(405, -1);
			exchange.close();
			return;
		}
		String msg = "00000".equals(rt) ? "OK" : "SSO key is not valid";
		byte[] body = ("{\"RT\":\"" + rt + "\",\"RT_MSG\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}

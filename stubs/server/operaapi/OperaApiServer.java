/*
 * Stand-in for the opera API server (opera-house.example and stage-listings.example), which
 * can't be had here. It answers /api/<name>.php?type=<t>, by any method, with
 * {"products": [the records of <name> in the data file whose "type" is <t>, in file order]},
 * and 404 for a name the data file doesn't hold. stubs/hosts points those hosts at 127.0.0.1.
 */
package operaapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OperaApiServer {

	private OperaApiServer() {
	}

	/** Serves the JSON data file on 127.0.0.1 port 80 until the returned server is stopped. */
	public static HttpServer start(Path dataFile) throws IOException, JSONException {
		final JSONObject apis = new JSONObject(
				new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/api/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				JSONArray records = path.endsWith(".php")
						? apis.optJSONArray(path.substring("/api/".length(), path.length() - ".php".length()))
						: null;
				if (records == null) {
					send(exchange, 404, "not found");
					return;
				}
				String type = type(exchange.getRequestURI().getRawQuery());
				JSONArray products = new JSONArray();
				for (int i = 0; i < records.length(); i++) {
					JSONObject record = records.getJSONObject(i);
					if (record.optString("type").equals(type)) {
						products.put(record);
					}
				}
				send(exchange, 200, new JSONObject().put("products", products).toString());
			} catch (JSONException e) {
				send(exchange, 500, e.toString());
			}
		});
		server.start();
		return server;
	}

	private static String type(String query) throws IOException {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("type=")) {
					return URLDecoder.decode(pair.substring("type=".length()), "UTF-8");
				}
			}
		}
		return null;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}

package com.tygrm.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel's game server, on 127.0.0.1 and a free port. It serves what NetHandler
 * and the channel SDK stand-ins ask, from a JSON data file holding one account, its wallet, notice
 * times, news and the init config. Every answer is {"code":0,"msg":"ok","data":...}; a call that
 * needs the account's token and has another is refused with code 1001. It keeps a nickname change
 * and the reported roles, and serves the files beside the data file (the avatar image); an avatar
 * given as a file name is answered as this server's URL for it.
 */
public class ChannelServer implements HttpHandler {
	public static final int CODE_BAD_TOKEN = 1001;

	private final HttpServer server;
	private final File dir;
	private final JSONObject account;
	private final JSONObject data;
	private final List<Map<String, String>> roles = new ArrayList<Map<String, String>>();

	public ChannelServer(File dataFile) throws IOException, JSONException {
		dir = dataFile.getAbsoluteFile().getParentFile();
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
		account = data.getJSONObject("account");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized List<Map<String, String>> getRoles() {
		return new ArrayList<Map<String, String>>(roles);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			File file = new File(dir, path.substring(1));
			if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
				return;
			}
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
			JSONObject resp = new JSONObject();
			Object answer;
			synchronized (this) {
				answer = answer(path, params);
			}
			if (answer == null) {
				resp.put("code", CODE_BAD_TOKEN).put("msg", "token无效");
			} else {
				resp.put("code", 0).put("msg", "ok").put("data", answer);
			}
			send(exchange, 200, resp.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			send(exchange, 500, String.valueOf(e).getBytes("UTF-8"));
		}
	}

	/** The data for path, or null when the call needs the account's token and has another one. */
	private Object answer(String path, Map<String, String> params) throws JSONException {
		if ("/init".equals(path)) {
			return new JSONObject().put("clientId", UUID.randomUUID().toString())
					.put("indexconfig", data.getJSONArray("indexconfig"));
		}
		if ("/login".equals(path)) {
			return user();
		}
		if (!account.getString("token").equals(params.get("token"))) {
			return null;
		}
		if ("/verify".equals(path)) {
			return account.getString("uid").equals(params.get("uid")) ? new JSONObject() : null;
		} else if ("/notice".equals(path)) {
			return data.getJSONObject("notice");
		} else if ("/news".equals(path)) {
			return new JSONObject().put("list", data.getJSONArray("news"));
		} else if ("/nickname".equals(path)) {
			account.put("nickname", params.get("nickname"));
			if (params.get("avatar") != null && params.get("avatar").length() > 0) {
				account.put("avatar", params.get("avatar"));
			}
			return new JSONObject();
		} else if ("/payaccount".equals(path)) {
			return data.getJSONObject("wallet");
		} else if ("/userinfo".equals(path)) {
			return user();
		} else if ("/role".equals(path)) {
			params.remove("token");
			roles.add(params);
			return new JSONObject();
		}
		throw new IllegalArgumentException("unknown path " + path);
	}

	private JSONObject user() throws JSONException {
		JSONObject user = new JSONObject(account.toString());
		String avatar = user.optString("avatar");
		if (avatar.length() > 0 && !avatar.contains("://")) {
			user.put("avatar", getUrl() + "/" + avatar);
		}
		return user;
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return params;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

/*
 * Stand-in for the account and payment server of 001_sdk (stubs/, see README). It listens on
 * 127.0.0.1 (port from the setting "welvaren.port", default 8765; 0 picks a free one), keeps
 * accounts in memory and answers, in JSON {"code":0,"data":{...}} or {"code":n,"msg":"..."}:
 *   api/user/login           action 1 log in, 4 register, 7 log in and bind, 8 register and bind
 *                            (name, psw; binding takes the guest's game_bind_suid)
 *   api/user/token           log in again with oauth_token
 *   api/user/temp/login      guest login by temp_id (empty: a new guest); 2002 unknown guest,
 *                            2003 guest already bound to an account
 *   api/user/password/mail   password mail for an account name
 *   pay/gwallet/promo_success  obtain the item of a Google purchase (oauth_token, productId)
 *   game/user/aggreement     the terms page
 */
package com.welvaren.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountServer implements HttpHandler {

	private static class Account {
		String uid;
		String name;
		String psw;
		String token;
		boolean temp;
		boolean bound;
	}

	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final HttpServer server;
	private int nextUid = 10001;

	private AccountServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public static AccountServer start(int port) throws IOException {
		return new AccountServer(port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		AccountServer server = start(Integer.getInteger("welvaren.port", 8765));
		System.out.println("account server on http://127.0.0.1:" + server.port() + "/");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		read(exchange.getRequestURI().getRawQuery(), p);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		read(body.toString("UTF-8"), p);
		String path = exchange.getRequestURI().getPath();
		String answer;
		String type = "application/json; charset=utf-8";
		synchronized (this) {
			if (path.endsWith("/api/user/login")) {
				answer = login(p);
			} else if (path.endsWith("/api/user/token")) {
				answer = user(byToken(p.get("oauth_token")), 1004, "token expired");
			} else if (path.endsWith("/api/user/temp/login")) {
				answer = guest(p.get("temp_id"));
			} else if (path.endsWith("/api/user/password/mail")) {
				Account account = accounts.get(p.get("name"));
				answer = account == null ? error(1001, "account not found") : "{\"code\":0,\"data\":{\"email\":" + quote(account.name) + "}}";
			} else if (path.endsWith("/pay/gwallet/promo_success")) {
				answer = byToken(p.get("oauth_token")) == null || p.get("productId") == null
						? error(1004, "token expired") : "{\"code\":0,\"data\":{\"productId\":" + quote(p.get("productId")) + "}}";
			} else if (path.endsWith("/game/user/aggreement")) {
				answer = "<html><body><h1>Terms of service</h1></body></html>";
				type = "text/html; charset=utf-8";
			} else {
				answer = error(404, "no such request");
			}
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String login(Map<String, String> p) {
		String action = p.get("action");
		String name = p.get("name");
		String psw = p.get("psw");
		Account account = accounts.get(name);
		if ("4".equals(action) || "8".equals(action)) {
			if (name == null || account != null) {
				return error(1003, "account already exists");
			}
			account = create(name, psw, false);
		} else if (account == null || !account.psw.equals(psw)) {
			return error(1002, "wrong account or password");
		}
		if ("7".equals(action) || "8".equals(action)) {
			Account guest = byUid(p.get("game_bind_suid"));
			if (guest == null || !guest.temp) {
				return error(1005, "no guest account to bind");
			}
			guest.bound = true;
		}
		return user(account, 0, "");
	}

	private String guest(String tempId) {
		if (tempId == null || tempId.isEmpty()) {
			return user(create("guest" + nextUid, "", true), 0, "");
		}
		Account guest = byUid(tempId);
		if (guest == null || !guest.temp) {
			return error(2002, "guest account not found");
		}
		if (guest.bound) {
			return error(2003, "guest account already bound");
		}
		return user(guest, 0, "");
	}

	private Account create(String name, String psw, boolean temp) {
		Account account = new Account();
		account.uid = String.valueOf(nextUid++);
		account.name = name;
		account.psw = psw;
		account.temp = temp;
		accounts.put(name, account);
		return account;
	}

	private Account byUid(String uid) {
		for (Account account : accounts.values()) {
			if (account.uid.equals(uid)) {
				return account;
			}
		}
		return null;
	}

	private Account byToken(String token) {
		for (Account account : accounts.values()) {
			if (account.token != null && account.token.equals(token)) {
				return account;
			}
		}
		return null;
	}

	private String user(Account account, int code, String msg) {
		if (account == null) {
			return error(code, msg);
		}
		account.token = UUID.randomUUID().toString();
		return "{\"code\":0,\"data\":{\"uid\":" + quote(account.uid) + ",\"name\":" + quote(account.name) + ",\"token\":"
				+ quote(account.token) + ",\"suid\":" + quote(account.uid) + ",\"temp\":" + account.temp + "}}";
	}

	private static String error(int code, String msg) {
		return "{\"code\":" + code + ",\"msg\":" + quote(msg) + "}";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void read(String form, Map<String, String> into) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}
}

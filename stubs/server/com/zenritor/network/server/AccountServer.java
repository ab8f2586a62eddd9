// Stand-in for the account server (the app's UserService), test side only: login by phone and
// password against stubs/server/data/users.json, and password change for a logged-in session.
// Changed passwords and sessions live in memory for the life of the server.
package com.zenritor.network.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * new AccountServer().start() gives the base URL (http://127.0.0.1:PORT) for the nw.account.url
 * property. Login and password change answer HTTP 200 with recode 200, or another recode and msg.
 */
public class AccountServer {

    /** phone -> user as in users.json (phone, password, name, company). */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** sessionId -> phone. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private HttpServer server;

    public AccountServer() throws IOException {
        for (JsonElement element : StubHttp.readArray("users.json")) {
            JsonObject user = element.getAsJsonObject();
            users.put(user.get("phone").getAsString(), user);
        }
    }

    public String start() throws IOException {
        server = StubHttp.bind();
        server.createContext("/user/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return StubHttp.baseUrl(server);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = StubHttp.params(StubHttp.body(exchange));
        if (!exchange.getRequestMethod().equals("POST")) {
            StubHttp.json(exchange, 405, result(405, "请使用 POST"));
        } else if (path.equals("/user/login")) {
            StubHttp.json(exchange, 200, login(form.get("userName"), form.get("password")));
        } else if (path.equals("/user/modifyPassword")) {
            StubHttp.json(exchange, 200,
                    modifyPassword(form.get("sessionId"), form.get("oldPassword"), form.get("newPassword")));
        } else {
            StubHttp.json(exchange, 404, result(404, "no such api"));
        }
    }

    private JsonObject login(String phone, String password) {
        JsonObject user = phone == null ? null : users.get(phone);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return result(401, "手机号或密码错误");
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, phone);
        JsonObject userInfo = new JsonObject();
        userInfo.add("name", user.get("name"));
        userInfo.add("phone", user.get("phone"));
        userInfo.add("company", user.get("company"));
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", sessionId);
        data.add("userInfo", userInfo);
        JsonObject answer = result(200, "登录成功");
        answer.add("data", data);
        return answer;
    }

    private JsonObject modifyPassword(String sessionId, String oldPassword, String newPassword) {
        String phone = sessionId == null ? null : sessions.get(sessionId);
        if (phone == null) {
            return result(402, "登录已失效，请重新登录");
        }
        JsonObject user = users.get(phone);
        if (!user.get("password").getAsString().equals(oldPassword)) {
            return result(403, "原密码错误");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return result(400, "新密码不能为空");
        }
        user.addProperty("password", newPassword);
        return result(200, "密码修改成功");
    }

    private static JsonObject result(int recode, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("recode", recode);
        answer.addProperty("msg", msg);
        return answer;
    }
}

// Stand-in for the floor-plan server (the open API the app reaches through ApiService), test side
// only: answers the four endpoints from stubs/server/data (floorplans.json, cities.json), serves the
// plan images it draws and computes Wi-Fi coverage from the posted routers.
package com.zenritor.network.server;

import com.zenritor.network.komectinnet.utils.EncryptUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * new FloorPlanServer().start() gives the base URL (http://127.0.0.1:PORT) for the
 * nw.floorplan.url property.
 */
public class FloorPlanServer {

    /** The key and secret placeholders of BaseRequest: sign = MD5(secret + key + timestamp). */
    static final String APP_KEY = "YOUR_API_KEY";
    static final String APP_SECRET = "YOUR_API_SECRET";

    /** Coverage model: a plan cell is covered when its best level reaches -65 dBm. */
    private static final double CELL_METRES = 0.5;
    private static final double PATH_LOSS_EXPONENT = 3.0;
    private static final double COVERED_DBM = -65;
    private static final int CELL_PIXELS = 10;

    private final JsonArray plans;
    private final JsonArray cities;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final AtomicInteger coverCount = new AtomicInteger();
    private HttpServer server;
    private String baseUrl;

    public FloorPlanServer() throws IOException {
        plans = StubHttp.readArray("floorplans.json");
        cities = StubHttp.readArray("cities.json");
    }

    public String start() throws IOException {
        server = StubHttp.bind();
        server.createContext("/p/openapi/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    api(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    image(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        baseUrl = StubHttp.baseUrl(server);
        return baseUrl;
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> query = StubHttp.params(exchange.getRequestURI().getRawQuery());
        String body = StubHttp.body(exchange);
        if (!signed(query)) {
            error(exchange, 401, "签名错误");
        } else if (path.equals("/p/openapi/city") && method.equals("GET")) {
            StubHttp.json(exchange, 200, cities);
        } else if (path.equals("/p/openapi/floorplan") && method.equals("GET")) {
            StubHttp.json(exchange, 200, search(query));
        } else if (path.startsWith("/p/openapi/wifi/floorplan/") && method.equals("GET")) {
            JsonObject plan = plan(path.substring("/p/openapi/wifi/floorplan/".length()));
            if (plan == null) {
                error(exchange, 404, "户型图不存在");
                return;
            }
            String url = baseUrl + "/img/plan/" + plan.get("obsPlanId").getAsString() + ".png";
            StubHttp.send(exchange, 200, "text/plain; charset=UTF-8", url.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/p/openapi/wifi/wificover/") && method.equals("POST")) {
            JsonObject plan = plan(path.substring("/p/openapi/wifi/wificover/".length()));
            if (plan == null) {
                error(exchange, 404, "户型图不存在");
                return;
            }
            JsonArray routers;
            try {
                routers = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("routers");
            } catch (RuntimeException e) {
                routers = null;
            }
            if (routers == null) {
                error(exchange, 400, "routers 格式错误");
                return;
            }
            StubHttp.json(exchange, 200, cover(plan, routers));
        } else {
            error(exchange, 404, "no such api");
        }
    }

    private static boolean signed(Map<String, String> query) {
        String key = query.get("appkey");
        String timestamp = query.get("timestamp");
        String sign = query.get("sign");
        return APP_KEY.equals(key) && timestamp != null && sign != null
                && sign.equalsIgnoreCase(EncryptUtil.MD5(APP_SECRET + key + timestamp));
    }

    private static void error(HttpExchange exchange, int status, String msg) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("recode", status);
        answer.addProperty("msg", msg);
        StubHttp.json(exchange, status, answer);
    }

    private JsonObject plan(String obsPlanId) {
        for (JsonElement element : plans) {
            if (element.getAsJsonObject().get("obsPlanId").getAsString().equals(obsPlanId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The city's plans whose community or name contains q (all of them for an empty q), from
     * offset start, at most num; pics is the plan image this server draws.
     */
    private JsonArray search(Map<String, String> query) {
        JsonArray answer = new JsonArray();
        String q = query.containsKey("q") ? query.get("q").trim() : "";
        long cityId;
        long start;
        int num;
        try {
            cityId = Long.parseLong(query.get("cityid"));
            start = query.containsKey("start") ? Long.parseLong(query.get("start")) : 0;
            num = query.containsKey("num") ? Integer.parseInt(query.get("num")) : 0;
        } catch (NumberFormatException e) {
            return answer;
        }
        long index = 0;
        for (JsonElement element : plans) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("cityid").getAsLong() != cityId
                    || !(plan.get("commName").getAsString().contains(q) || plan.get("name").getAsString().contains(q))) {
                continue;
            }
            if (index++ < start) {
                continue;
            }
            if (answer.size() >= num) {
                break;
            }
            JsonObject copy = plan.deepCopy();
            copy.addProperty("pics", baseUrl + "/img/plan/" + plan.get("obsPlanId").getAsString() + ".png");
            answer.add(copy);
        }
        return answer;
    }

    /**
     * The plan is taken as a 4:3 rectangle of its area in square metres, cut into 0.5 m cells. A
     * router's x and y are ratios of that rectangle; its power (0 to 1, the app's scale where 0 is
     * -100 dBm and 1 is 0 dBm) gives its level at 1 m, which falls by 10 * 3 * log10(distance).
     * reliableRate is the share of cells whose best level reaches -65 dBm; wifiMap is a heat map of
     * the cells that this server serves.
     */
    private JsonObject cover(JsonObject plan, JsonArray routers) throws IOException {
        double area = plan.get("area").getAsDouble();
        double width = Math.sqrt(area * 4 / 3);
        double height = area / width;
        int columns = (int) Math.ceil(width / CELL_METRES);
        int rows = (int) Math.ceil(height / CELL_METRES);
        BufferedImage map = new BufferedImage(columns * CELL_PIXELS, rows * CELL_PIXELS, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = map.createGraphics();
        int covered = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                double x = (column + 0.5) * width / columns;
                double y = (row + 0.5) * height / rows;
                double best = Double.NEGATIVE_INFINITY;
                for (JsonElement element : routers) {
                    JsonObject router = element.getAsJsonObject();
                    double distance = Math.hypot(x - router.get("x").getAsDouble() * width,
                            y - router.get("y").getAsDouble() * height);
                    double level = router.get("power").getAsDouble() * 100 - 100
                            - 10 * PATH_LOSS_EXPONENT * Math.log10(Math.max(distance, 1));
                    best = Math.max(best, level);
                }
                if (best >= COVERED_DBM) {
                    covered++;
                }
                g.setColor(heatColor(best));
                g.fillRect(column * CELL_PIXELS, row * CELL_PIXELS, CELL_PIXELS, CELL_PIXELS);
            }
        }
        g.setColor(Color.BLACK);
        for (JsonElement element : routers) {
            JsonObject router = element.getAsJsonObject();
            int px = (int) (router.get("x").getAsDouble() * columns * CELL_PIXELS);
            int py = (int) (router.get("y").getAsDouble() * rows * CELL_PIXELS);
            g.fillOval(px - 5, py - 5, 10, 10);
        }
        g.dispose();
        String name = "cover/" + coverCount.incrementAndGet() + ".png";
        images.put(name, png(map));
        JsonObject answer = new JsonObject();
        answer.addProperty("wifiMap", baseUrl + "/img/" + name);
        answer.addProperty("reliableRate", (double) covered / (columns * rows));
        return answer;
    }

    private static Color heatColor(double dBm) {
        if (dBm >= -50) return new Color(0, 170, 0);
        if (dBm >= -60) return new Color(130, 200, 0);
        if (dBm >= COVERED_DBM) return new Color(230, 220, 0);
        if (dBm >= -75) return new Color(250, 140, 0);
        return new Color(220, 40, 30);
    }

    /**
     * /img/plan/ID.png: the plan drawn as walls, its bedrooms (the first digit of specName) along
     * the top and the living room below; /img/cover/N.png: a heat map made by wificover.
     */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        byte[] png = images.get(name);
        if (png == null && name.startsWith("plan/") && name.endsWith(".png")) {
            JsonObject plan = plan(name.substring("plan/".length(), name.length() - ".png".length()));
            if (plan != null) {
                png = planImage(plan.get("specName").getAsString());
                images.put(name, png);
            }
        }
        if (png == null) {
            StubHttp.send(exchange, 404, "text/plain", new byte[0]);
        } else {
            StubHttp.send(exchange, 200, "image/png", png);
        }
    }

    private static byte[] planImage(String specName) throws IOException {
        int width = 400;
        int height = 300;
        int rooms = Character.isDigit(specName.charAt(0)) ? Math.max(1, specName.charAt(0) - '0') : 1;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(245, 240, 225));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(60, 60, 60));
        g.setStroke(new BasicStroke(3));
        g.drawLine(0, height / 2, width, height / 2);
        for (int i = 1; i < rooms; i++) {
            g.drawLine(i * width / rooms, 0, i * width / rooms, height / 2);
        }
        g.setStroke(new BasicStroke(8));
        g.drawRect(4, 4, width - 8, height - 8);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

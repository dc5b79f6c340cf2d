// Stand-in for the contest server (talentcontest.example), which can't be had here. It serves the
// participant lists, a participant's details and the ratings that devices submit, computed from
// participants.txt beside it (id|name|single or group|lists|email|samaj|team leader|members|
// description) and the ratings posted while it runs. The app's URLs reach it through the JVM's
// HTTP proxy setting, which it points at itself; it routes by the request's path.
package contest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContestServer {
    private final Map<String, String[]> participants = new LinkedHashMap<>();
    /** "listType id" to each device's rating. */
    private final Map<String, Map<String, Float>> ratings = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ContestServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/contest/participants.txt"))) {
            String[] participant = line.split("\\|", -1);
            participants.put(participant[0], participant);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    /** The mean of the ratings given to a participant in a list, to one decimal; "" when none. */
    public String mean(String listType, String id) {
        Map<String, Float> given = ratings.getOrDefault(listType + " " + id, Map.of());
        return given.isEmpty() ? "" : String.format(Locale.ROOT, "%.1f",
                given.values().stream().mapToDouble(Float::doubleValue).average().getAsDouble());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String answer = null;
        switch (exchange.getRequestURI().getPath()) {
            case "/index.php/home/getParticipants":
                answer = list(form.get("listType"));
                break;
            case "/index.php/home/getParticipaintdetails":
                answer = details(form.get("pId"), form.get("deviceToken"), form.get("listType"));
                break;
            case "/index.php/home/submitRating":
                answer = submit(form.get("userId"), form.get("deviceToken"), form.get("rating"), form.get("listType"));
                break;
        }
        byte[] bytes = (answer == null ? json("status", "not found") : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The participants on a list; null (not found) for a list that nobody is on. */
    private String list(String listType) {
        StringBuilder rows = new StringBuilder();
        for (String[] p : participants.values()) {
            if (Arrays.asList(p[3].split(",")).contains(listType)) {
                rows.append(rows.length() == 0 ? "" : ",")
                        .append(json("id", p[0], "name", p[1], "event", p[2], "rating", mean(listType, p[0])));
            }
        }
        return rows.length() == 0 ? null : "{\"data\":[" + rows + "]}";
    }

    private String details(String id, String device, String listType) {
        String[] p = participants.get(id);
        if (p == null) {
            return null;
        }
        Float rating = ratings.getOrDefault(listType + " " + id, Map.of()).get(device);
        return "{\"Data\":" + json("userid", p[0], "name", p[1], "event", p[2].equals("single") ? "1" : "2",
                "email", p[4], "samaj", p[5], "TeamLead", p[6], "members", p[7], "description", p[8],
                "rated", rating == null ? "0" : "1", "rating", rating == null ? "" : String.valueOf(rating)) + "}";
    }

    private String submit(String id, String device, String rating, String listType) {
        if (!participants.containsKey(id)) {
            return null;
        }
        ratings.computeIfAbsent(listType + " " + id, k -> new ConcurrentHashMap<>()).put(device, Float.parseFloat(rating));
        return json("status", "ok");
    }

    private static String json(String... keysAndValues) {
        StringBuilder object = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.append(i == 0 ? "\"" : ",\"").append(keysAndValues[i]).append("\":\"")
                    .append(keysAndValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return object.append('}').toString();
    }
}

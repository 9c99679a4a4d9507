// A stand-in for the Google Places web service, so that the library can run on a machine without it. It answers
// from the request and the data below; the key is not checked. Start: java stubs/PlacesStub.java [port]
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class PlacesStub {
    // id|type|name|lat|lng|formatted address|rating|open now|photo|phone|website|reviewer; a missing field is left out, and a
    // place without an address has no details
    static final String[] DATA = {
        "r1|region|Amsterdam, Netherlands|52.3676|4.9041|Amsterdam, Netherlands",
        "r2|region|Amstelveen, Netherlands|52.3114|4.8701",
        "r3|region|Netherlands|52.1326|5.2913|Netherlands",
        "p1|restaurant|Canal Kitchen|52.368|4.9045|Canal St 1, Amsterdam, Netherlands|4.5|true|ph1|020 1234|http://c.example|Ann",
        "p2|cafe|Corner Cafe|52.367|4.903|Spui 2, Amsterdam, Netherlands|4|false|ph2",
        "p3|cafe|Market Cafe|52.369|4.905|Amsterdam|3.8",
        "p4|park|City Park|52.366|4.902|Park Lane 3, Amsterdam, Netherlands|4.6|true|ph4",
        "p5|cafe|Harbour Cafe|52.39|4.9041"};

    static final String REVIEWS = "[{\"author_name\":\"%s\",\"author_url\":\"http://a.example\",\"language\":\"en\","
            + "\"profile_photo_url\":\"http://a.example/p\",\"rating\":5,\"relative_time_description\":\"a week ago\","
            + "\"text\":\"Good\",\"time\":1700000000}]";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", PlacesStub::handle);
        server.start();
        System.out.println("PlacesStub listening on port " + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv[kv.length - 1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        boolean autocomplete = path.endsWith("/autocomplete/json");
        boolean details = path.endsWith("/details/json");
        StringJoiner list = new StringJoiner(",", "[", "]");
        String body = "{}";
        for (String entry : DATA) {
            String[] f = Arrays.copyOf(entry.split("\\|"), 12);
            String head = "\"place_id\":\"" + f[0] + "\",\"geometry\":{\"location\":{\"lat\":" + f[3] + ",\"lng\":" + f[4] + "}}";
            if (autocomplete && f[1].equals("region") && f[2].toLowerCase().startsWith(query.get("input").toLowerCase())) {
                // Predictions here carry a geometry, which real autocomplete predictions lack.
                list.add("{" + head + ",\"description\":\"" + f[2] + "\",\"terms\":[{\"value\":\""
                        + f[2].replace(", ", "\"},{\"value\":\"") + "\"}]}");
            } else if (details && f[0].equals(query.get("placeid")) && f[5] != null) {
                // When no entry matches, or the match has no address, body stays {}, whereas the
                // real service names the failure in a status such as NOT_FOUND or INVALID_REQUEST.
                body = "{\"result\":{" + head + member("formatted_address", f[5], "\"%s\"")
                        + member("formatted_phone_number", f[9], "\"%s\"") + member("website", f[10], "\"%s\"")
                        + member("reviews", f[11], REVIEWS) + "}}";
            } else if (!autocomplete && !details && f[1].equals(query.get("type"))) {
                String[] at = query.get("location").split(",");
                if (metres(at[0], at[1], f[3], f[4]) <= Double.parseDouble(query.get("radius"))) {
                    list.add("{" + head + member("name", f[2], "\"%s\"") + member("rating", f[6], "%s")
                            + member("opening_hours", f[7], "{\"open_now\":%s}")
                            + member("photos", f[8], "[{\"photo_reference\":\"%s\"}]") + "}");
                }
            }
        }
        if (!details) {
            // Answers never carry the status field that real responses have, and results come in
            // DATA order rather than ranked by prominence as the real nearby search does.
            body = "{\"" + (autocomplete ? "predictions" : "results") + "\":" + list + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static double metres(String... degrees) {
        double[] r = Arrays.stream(degrees).mapToDouble(d -> Math.toRadians(Double.parseDouble(d))).toArray();
        double h = Math.pow(Math.sin((r[2] - r[0]) / 2), 2) + Math.cos(r[0]) * Math.cos(r[2]) * Math.pow(Math.sin((r[3] - r[1]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String member(String name, String value, String format) {
        return value == null ? "" : ",\"" + name + "\":" + String.format(format, value);
    }
}

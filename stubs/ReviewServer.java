// Stands in for the review service, a server this project cannot have. POST /review takes a form
// (phone, category, type, text, isHuman): without phone or text it answers 400 and the reason; any
// other review is kept in memory, numbered, printed on one line and answered 200 with its number.
// Run: java stubs/ReviewServer.java [port]   (default 8080, the port of the app's review_url)
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReviewServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<Map<String, String>> reviews = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/review", exchange -> {
            Map<String, String> review = new LinkedHashMap<>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                review.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            int status = 400;
            String answer;
            if (review.getOrDefault("phone", "").isEmpty()) {
                answer = "no phone";
            } else if (review.getOrDefault("text", "").isEmpty()) {
                answer = "no text";
            } else {
                synchronized (reviews) {
                    reviews.add(review);
                    status = 200;
                    answer = "review " + reviews.size();
                }
                System.out.println(answer + ": " + review);
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Review service stand-in on http://localhost:" + port + "/review");
    }
}

// Stand-in for the mPay payment gateway (a billing service, not reachable here): an HTTP server on
// loopback that takes the form MpayService posts to /MPayMobi/PayRequest.jsp and answers unpaid,
// with no payment instruction for any pay method. The start and the tests run it.
package mpay;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MpayGateway {

    /** What the gateway answers to one posted form (a JSON object). */
    public interface Answer {
        String answer(Map<String, String> form);
    }

    public final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private volatile Answer answer = MpayGateway::unpaid;

    private MpayGateway() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/MPayMobi/PayRequest.jsp", exchange -> {
            Map<String, String> form = parseForm(exchange.getRequestBody());
            forms.add(form);
            byte[] body = answer.answer(form).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static MpayGateway start() throws IOException {
        return new MpayGateway();
    }

    /** The store URL that MpayService is given. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void stop() {
        server.stop(0);
    }

    static String unpaid(Map<String, String> form) {
        Map<String, String> reply = new HashMap<>();
        reply.put("rspcode", "CA02");
        reply.put("ordernum", form.get("ordernum"));
        reply.put("errmsg", "unpaid");
        return new JSONObject(reply).toString();
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}

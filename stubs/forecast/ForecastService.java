package forecast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Japan Meteorological Agency's forecast service, which can't be reached here.
 * It serves GET /bosai/forecast/data/forecast/{code}.json on 127.0.0.1 from the area codes and
 * weather texts it is given, as a JSON array whose first element holds
 * timeSeries[0].areas[0].weathers[0]; a code it does not know gets 404. Point the app at it with
 * the system property forecast.base = baseUrl().
 */
public class ForecastService {
    private static final String PATH = "/bosai/forecast/data/forecast/";
    private final Map<String, String> weathers;
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public ForecastService(Map<String, String> weathers) {
        this.weathers = weathers;
    }

    public ForecastService start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::answer);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The area codes asked for so far, in order. */
    public List<String> requested() {
        return requested;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring(PATH.length());
        String code = file.endsWith(".json") ? file.substring(0, file.length() - 5) : file;
        requested.add(code);
        String weather = weathers.get(code);
        // The body holds only weathers; the agency's real response also gives each area its name,
        // weather codes and winds.
        byte[] body = (weather == null ? "not found"
                : "[{\"timeSeries\":[{\"areas\":[{\"weathers\":[" + JSONObject.quote(weather) + "]}]}]}]")
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(weather == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

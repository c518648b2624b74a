// Stand-in for the check server that MainActivity asks where to go (a server that can't be had
// here): it answers every request on 127.0.0.1 with the text it was started with. It is not
// compiled into the app; build/start.sh runs it as: java stubs/CheckServer.java PORT ANSWER
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CheckServer {
    public static void main(String[] args) throws Exception {
        byte[] answer = args[1].getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }
}

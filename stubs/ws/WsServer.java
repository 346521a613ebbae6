package ws;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the app's web service, which runs on the device and can't be had here. On
 * 127.0.0.1, path "/ws": a POST stores its body and answers it back; a GET answers the last body
 * stored ("" before any POST). Other paths get the server's own 404.
 */
public class WsServer {

	// port 0 picks a free port
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress("127.0.0.1", port), 0);
		// Exchanges run one at a time on the server's own thread
		byte[][] stored = { new byte[0] };
		server.createContext("/ws", exchange -> {
			if (exchange.getRequestMethod().equals("POST"))
				stored[0] = exchange.getRequestBody().readAllBytes();
			byte[] reply = stored[0];
			exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		return server;
	}
}

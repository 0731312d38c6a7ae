// Stand-in for the update server and the crash collection server, on this machine only: GET serves
// the files of a folder, POST /cpi/crash prints the body it got and answers {"en":0}.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StandInServer {
	/** The port of the manifest's testin.server setting. */
	public static final int PORT = 18080;

	public static HttpServer start(final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				File file = new File(folder, path);
				byte[] body = null;
				if ("POST".equals(exchange.getRequestMethod()) && path.equals("/cpi/crash")) {
					String got = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					System.out.println("server got " + path + " " + got);
					body = "{\"en\":0}".getBytes(StandardCharsets.UTF_8);
				} else if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
					body = Files.readAllBytes(file.toPath());
				}
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}

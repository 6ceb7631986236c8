/*
 * Stands in for the game's update server, which cannot be reached here. It serves the question
 * set in stubs/live.dat and the images that the set's ImageData entries name, on 127.0.0.1 only.
 * The game reaches it through the standard HTTP proxy settings:
 *   java stubs/UpdateServer.java [port]
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> ... DesktopLauncher
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateServer {

	/** Run from the repository root. */
	private static final File FOLDER = new File("stubs");
	private static final File SET = new File(FOLDER, "live.dat");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", UpdateServer::answer);
		server.start();
		System.out.println("Update server stand-in on 127.0.0.1:" + port);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String set = new String(Files.readAllBytes(SET.toPath()), StandardCharsets.UTF_8);
		byte[] body = null;
		if (path.equals("/dirbam/lastCreationTime.php")) {
			body = entryValue(set, "ChunkData", "timestamp").getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/dirbam/live.php")) {
			body = set.getBytes(StandardCharsets.UTF_8);
		} else if (isImageSource(set, path)) {
			body = Files.readAllBytes(new File(FOLDER, "images/" + new File(path).getName()).toPath());
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** The value of a field in the first entry of the type, in the set's "Type|Type$json|json" form. */
	private static String entryValue(String set, String type, String field) {
		String[] types = set.substring(0, set.indexOf('$')).split("\\|");
		String[] entries = set.substring(set.indexOf('$') + 1).split("\\|");
		for (int i = 0; i < types.length; i++) {
			Matcher value = Pattern.compile("\"" + field + "\":\"?([^\",}]*)").matcher(entries[i]);
			if (types[i].equals(type) && value.find()) return value.group(1);
		}
		return "0";
	}

	private static boolean isImageSource(String set, String path) {
		Matcher source = Pattern.compile("\"source\":\"([^\"]*)\"").matcher(set);
		while (source.find()) {
			if (URI.create(source.group(1)).getPath().equals(path)) return true;
		}
		return false;
	}
}

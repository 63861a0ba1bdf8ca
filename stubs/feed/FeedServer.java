/*
 * Stand-in for the servers that the app reaches by host name and that can't be had here: the feed
 * (sms-feed.example), the vote server (site.example) and the picture hosts. The app is pointed at it
 * with the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=PORT, and it answers by path alone:
 *   feedx.php?cat=C        the messages of category C as XML, with their current vote counts
 *   voter.php?id=I&vot=1   one more vote for message I
 *   nokates.php?devid=D    a device's visit, recorded
 *   NAME.png               the picture NAME.png of this folder
 * Its messages are read from messages.txt beside it. Run from the project's root:
 *   java stubs/feed/FeedServer.java PORT
 */
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeedServer {
	static final String DIR = "stubs/feed/";

	static class Message {
		String id, cat, titre, texte, image;
		int vote;
	}

	static final Map<String, Message> messages = new LinkedHashMap<>();
	/** How many visits nokates.php has had from each device id. */
	public static final Map<String, Integer> visits = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(new File(DIR + "messages.txt").toPath())) {
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", 6);
			Message m = new Message();
			m.id = f[0];
			m.cat = f[1];
			m.vote = Integer.parseInt(f[2]);
			m.image = f[3];
			m.titre = f[4];
			m.texte = f[5];
			messages.put(m.id, m);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", FeedServer::handle);
		server.start();
		System.out.println("FeedServer on 127.0.0.1:" + args[0]);
	}

	static synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		Message m = messages.get(q.get("id"));
		if (name.equals("feedx.php")) {
			StringBuilder xml = new StringBuilder("<items>");
			for (Message i : messages.values())
				if (i.cat.equals(q.get("cat")))
					xml.append("<item><id>" + i.id + "</id><titre><![CDATA[" + i.titre + "]]></titre><texte><![CDATA["
							+ i.texte + "]]></texte><vote>" + i.vote + "</vote><image>" + i.image + "</image></item>");
			reply(ex, 200, "text/xml", xml.append("</items>").toString());
		} else if (name.equals("voter.php") && m != null) {
			m.vote++;
			reply(ex, 200, "text/xml", "<vote><id>" + m.id + "</id><count>" + m.vote + "</count></vote>");
		} else if (name.equals("nokates.php")) {
			int n = visits.merge(String.valueOf(q.get("devid")), 1, Integer::sum);
			reply(ex, 200, "text/xml", "<visit><count>" + n + "</count></visit>");
		} else if (name.endsWith(".png") && new File(DIR + name).isFile()) {
			reply(ex, 200, "image/png", Files.readAllBytes(new File(DIR + name).toPath()));
		} else {
			reply(ex, 404, "text/plain", "not found");
		}
	}

	static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
		reply(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}

/*
 * Stand-in for the translation web host, a small HTTP server on 127.0.0.1. It can't translate:
 * /translate_a/single answers the request's text q, as decoded, marked with the target language
 * code ("ja: Hello"), in the gzipped body that StringUtils parses. The app reaches it through the
 * JVM's proxy settings http.proxyHost and http.proxyPort, which whoever starts it points here.
 * It reads the request line itself, because the app's URL holds a '|' that
 * com.sun.net.httpserver refuses.
 */
package org.quaronia.translator.host;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class TranslationHost implements Runnable {
	private final ServerSocket socket;

	/** Starts the host on a free port of 127.0.0.1. */
	public TranslationHost() throws IOException {
		socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(this, "translation-host");
		thread.setDaemon(true);
		thread.start();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void stop() throws IOException {
		socket.close();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			// Unlike a real web host, this serves one request per connection and closes it,
			// sending Connection: close, and it handles clients one at a time on this single
			// thread, so a slow client holds up the next one.
			try (Socket client = socket.accept()) {
				answer(client);
			} catch (IOException e) {
				// The host was stopped, or a client went away.
			}
		}
	}

	private static void answer(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
		// "GET http://host/translate_a/single?a=b&c=d HTTP/1.1", then headers up to a blank line.
		String target = in.readLine().split(" ")[1];
		for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
		}
		OutputStream out = client.getOutputStream();
		int query = target.indexOf('?');
		if (query < 0 || !target.substring(0, query).endsWith("/translate_a/single")) {
			out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : target.substring(query + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String q = params.get("q");
		String body = "[[[" + quote(params.get("tl") + ": " + q) + "," + quote(q) + ",,,1]],," + quote(params.get("sl")) + "]";

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
			gzip.write(body.getBytes(StandardCharsets.UTF_8));
		}
		out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=UTF-8\r\nContent-Encoding: gzip\r\nContent-Length: "
				+ bytes.size() + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		bytes.writeTo(out);
		out.flush();
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}

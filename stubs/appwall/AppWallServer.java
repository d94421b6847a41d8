/*
 * Stand-in for the vendor's app-wall server behind http://apps.vendor.example/download/ :
 * POST w.go (app list) and r.go (recommend list) with header "cmd: app_list" answer the JSON array
 * in apps.json; GET serves the icons and files beside it, honouring "Range: bytes=a-b".
 * The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>).
 * Run from the repo root: java stubs/appwall/AppWallServer.java 8088
 */
package appwall;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AppWallServer implements HttpHandler, ThreadFactory {

	final File dir;

	AppWallServer(File dir) {
		this.dir = dir;
	}

	/** Starts the server on 127.0.0.1:port (0 = a free port), serving the folder dir. */
	public static HttpServer start(int port, File dir) throws IOException {
		AppWallServer appWall = new AppWallServer(dir);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 16);
		server.createContext("/download/", appWall);
		server.setExecutor(Executors.newFixedThreadPool(4, appWall));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File("stubs/appwall"));
		System.out.println("app wall on 127.0.0.1:" + server.getAddress().getPort());
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "app-wall");
		thread.setDaemon(true);
		return thread;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String name = exchange.getRequestURI().getPath().substring("/download/".length());
			String method = exchange.getRequestMethod();
			if ("POST".equals(method) && (name.equals("w.go") || name.equals("r.go"))) {
				readAll(exchange.getRequestBody());
				if ("app_list".equals(exchange.getRequestHeaders().getFirst("cmd"))) {
					exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
					send(exchange, 200, Files.readAllBytes(new File(this.dir, "apps.json").toPath()));
				} else {
					send(exchange, 400, "unknown cmd".getBytes("UTF-8"));
				}
			} else if ("GET".equals(method) && !name.contains("..") && new File(this.dir, name).isFile()) {
				sendFile(exchange, new File(this.dir, name));
			} else {
				send(exchange, 404, "not found".getBytes("UTF-8"));
			}
		} finally {
			exchange.close();
		}
	}

	static void readAll(InputStream in) throws IOException {
		byte[] buffer = new byte[4096];
		while (in.read(buffer) != -1) {
		}
	}

	static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
	}

	static void sendFile(HttpExchange exchange, File file) throws IOException {
		long length = file.length();
		long start = 0;
		long end = length - 1;
		int code = 200;
		exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "application/octet-stream");
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String[] bounds = range.substring("bytes=".length()).split("-", -1);
			start = Long.parseLong(bounds[0].trim());
			if (bounds[1].trim().length() > 0) {
				// an end past the last byte is clamped to it
				end = Math.min(Long.parseLong(bounds[1].trim()), length - 1);
			}
			if (start > end) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
				send(exchange, 416, new byte[0]);
				return;
			}
			code = 206;
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
		}
		long count = end - start + 1;
		exchange.sendResponseHeaders(code, count == 0 ? -1 : count);
		RandomAccessFile in = new RandomAccessFile(file, "r");
		try {
			in.seek(start);
			OutputStream out = exchange.getResponseBody();
			byte[] buffer = new byte[8192];
			while (count > 0) {
				int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
				out.write(buffer, 0, n);
				count -= n;
			}
		} finally {
			in.close();
		}
	}
}

package server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in for the app's SOAP web service (.NET style, POST /WebService.asmx) and its file host
 * (GET /face/, /infopic/<imei>/, /apk/, /), written for this project. Loopback only. Everything is
 * kept in the data folder: infos.txt (one share a line, fields in download order), users.txt
 * ("imei@nickname"), version.txt ("versionCode@apkName"), face/, infopic/<imei>/, apk/, index.html.
 * The files are read and written on each request, so a test may seed them first.
 */
public class ShareServer implements HttpHandler {
	static final String SERVICE_PATH = "/WebService.asmx";
	static final String NAMESPACE = "http://tempuri.org/";
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	final HttpServer http;
	final File dataDir;

	ShareServer(HttpServer http, File dataDir) {
		this.http = http;
		this.dataDir = dataDir;
	}

	/** port 0 takes any free port. */
	public static ShareServer start(int port, File dataDir) throws IOException {
		dataDir.mkdirs();
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ShareServer server = new ShareServer(http, dataDir);
		http.createContext("/", server);
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** args: [port (18090)] [data folder (target/server-data)] */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
		File dir = new File(args.length > 1 ? args[1] : "target/server-data");
		ShareServer server = start(port, dir);
		System.out.println("ShareServer on 127.0.0.1:" + server.port() + ", data in " + dir.getAbsolutePath());
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("POST".equals(ex.getRequestMethod()) && SERVICE_PATH.equals(path)) {
				soap(ex);
			} else {
				file(ex, path);
			}
		} finally {
			ex.close();
		}
	}

	/** Reads the call (the body's first element, its child elements are the arguments) and answers it. */
	void soap(HttpExchange ex) throws IOException {
		String reply;
		int code = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(ex.getRequestBody())
					.getElementsByTagNameNS(ENV, "Body").item(0);
			Element call = children(body).get(0);
			Map<String, String> args = new HashMap<String, String>();
			for (Element e : children(call)) {
				args.put(e.getLocalName(), e.getTextContent());
			}
			String method = call.getLocalName();
			String result = answer(method, args);
			reply = "<" + method + "Response xmlns=\"" + NAMESPACE + "\"><" + method + "Result>" + escape(result)
					+ "</" + method + "Result></" + method + "Response>";
		} catch (Exception e) {
			code = 500;
			reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e))
					+ "</faultstring></soap:Fault>";
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
				+ "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>";
		send(ex, code, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	synchronized String answer(String method, Map<String, String> a) throws IOException {
		String imei = arg(a, "imei");
		if (method.equals("RegUser")) {
			List<String[]> users = rows("users.txt", 2);
			for (String[] u : users) {
				if (u[0].equals(imei)) {
					return imei + "@" + u[1];
				}
			}
			String nickname = "用户" + imei.substring(Math.max(0, imei.length() - 4));
			users.add(new String[] { imei, nickname });
			save("users.txt", users);
			return imei + "@" + nickname;
		} else if (method.equals("CheckVersion")) {
			File version = new File(dataDir, "version.txt");
			return version.isFile() ? read(version).trim() : "0@";
		} else if (method.equals("DownInfo")) {
			return downInfo(a);
		} else if (method.equals("UpInfo")) {
			// arry: device@title@user@content@category@province@city@district@street@time@imageNames
			String[] f = arg(a, "arry").split("@", -1);
			List<String[]> infos = rows("infos.txt", -1);
			long id = 1;
			for (String[] r : infos) {
				id = Math.max(id, Long.parseLong(r[0]) + 1);
			}
			infos.add(new String[] { "" + id, arg(a, "addr"), f[1], arg(a, "gps"), f[4], f[10], imei, f[9], f[5],
					f[6], f[7], f[8] });
			save("infos.txt", infos);
			return "" + id;
		} else if (method.equals("UpFace")) {
			String name = arg(a, "name");
			File target = new File(dataDir, "face".equals(arg(a, "picpath")) ? "face/" + name : "infopic/" + imei + "/" + name);
			if (!inside(target)) {
				throw new IOException("bad name " + name);
			}
			target.getParentFile().mkdirs();
			Files.write(target.toPath(), Base64.getMimeDecoder().decode(arg(a, "bytestr")));
			return "ok";
		} else if (method.equals("UpUser")) {
			// arry: nickname@time
			String arry = arg(a, "arry");
			List<String[]> users = rows("users.txt", 2);
			users.removeIf(u -> u[0].equals(imei));
			users.add(new String[] { imei, arry.lastIndexOf('@') < 0 ? arry : arry.substring(0, arry.lastIndexOf('@')) });
			save("users.txt", users);
			return "ok";
		} else if (method.equals("DelInfo")) {
			List<String[]> infos = rows("infos.txt", -1);
			boolean removed = infos.removeIf(r -> r[0].equals(arg(a, "id")) && r[6].equals(imei));
			if (removed) {
				save("infos.txt", infos);
			}
			return removed ? "ok" : "no";
		}
		throw new IllegalArgumentException("unknown method " + method);
	}

	/**
	 * Shares of the tag in every region part that is given; numcs "0": newer than id, else older than
	 * id (id "0": the newest). Newest first, at most 20, each followed by "#-#".
	 */
	String downInfo(Map<String, String> a) throws IOException {
		String[] region = { arg(a, "province"), arg(a, "city"), arg(a, "district"), arg(a, "street") };
		long id = Long.parseLong(arg(a, "id"));
		boolean newer = arg(a, "numcs").equals("0");
		List<String[]> hits = new ArrayList<String[]>();
		for (String[] r : rows("infos.txt", -1)) {
			long serverId = Long.parseLong(r[0]);
			boolean match = r[4].equals(arg(a, "tagid")) && (newer ? serverId > id : id == 0 || serverId < id);
			for (int i = 0; i < 4; i++) {
				match = match && (region[i].isEmpty() || region[i].equals(r[8 + i]));
			}
			if (match) {
				hits.add(r);
			}
		}
		hits.sort((x, y) -> Long.compare(Long.parseLong(y[0]), Long.parseLong(x[0])));
		StringBuilder out = new StringBuilder();
		for (String[] r : hits.subList(0, Math.min(20, hits.size()))) {
			out.append(String.join("@", r)).append("#-#");
		}
		return out.toString();
	}

	/** GET (any other request) /face/<name>, /infopic/<imei>/<name>, /apk/<name>, / (index.html). */
	void file(HttpExchange ex, String path) throws IOException {
		String rel = path.equals("/") ? "index.html" : path.substring(1);
		File f = new File(dataDir, rel);
		boolean served = rel.equals("index.html") || rel.startsWith("face/") || rel.startsWith("infopic/")
				|| rel.startsWith("apk/");
		if (!served || !f.isFile() || !inside(f)) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = URLConnection.guessContentTypeFromName(f.getName());
		send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
	}

	/** The lines of a data file, split at "@" (limit as String.split). */
	List<String[]> rows(String name, int limit) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		File f = new File(dataDir, name);
		for (String line : f.isFile() ? read(f).split("\n") : new String[0]) {
			if (!line.isEmpty()) {
				rows.add(line.split("@", limit));
			}
		}
		return rows;
	}

	void save(String name, List<String[]> rows) throws IOException {
		StringBuilder out = new StringBuilder();
		for (String[] r : rows) {
			out.append(String.join("@", r)).append('\n');
		}
		Files.write(new File(dataDir, name).toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
	}

	boolean inside(File f) throws IOException {
		return f.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator);
	}

	static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("\r", "");
	}

	static String arg(Map<String, String> a, String name) {
		return a.containsKey(name) ? a.get(name) : "";
	}

	static List<Element> children(Node parent) {
		List<Element> children = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				children.add((Element) n);
			}
		}
		return children;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}
}

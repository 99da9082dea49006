/*
 * Stand-in for the teaching platform server (the "college" cloud that the app signs in to). It is a
 * small rebuild, not the real server: one HTTP server on 127.0.0.1 that answers
 * control.do?jsonParams={token,method,params} from an in-memory store seeded from
 * standin/platform-seed.json, stores uploads (upload.do) in a folder and serves them back
 * (download.do, image.do), serves the two WebView pages in their plainest form, and answers the
 * update check (getNewestSoftwareVersion) with the newest seeded release above the version sent.
 * SMS codes are printed, not sent.
 * Any first path segment is accepted as the web project name (/YJWeb/, /AppWeb/, ...).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

public class Platform {
	public static final int DEFAULT_PORT = 8080;
	/** The token error code the app turns into a forced logout. */
	public static final int TOKEN_ERROR = 100001;
	/** Methods that need no token (sign-in, registration, password reset, update check). */
	private static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList("mobileLogin", "register",
			"checkUserRegisterInfo", "sendSmsCode", "checkSmsCode", "findAndChangeMyPassword", "getRegion",
			"getRegionProvinceAndCity", "getRegionAreaByProvince", "getNewestSoftwareVersion", "getAdvtisments",
			"setRedisValue"));

	private final int port;
	private final File storage;
	private HttpServer server;
	private final List<String> received = new ArrayList<String>();
	private final List<String> fetched = new ArrayList<String>();
	private final Map<String, Integer> taken = new HashMap<String, Integer>();
	private final Random random = new Random();
	private int nextId = 1000;

	private final Map<Integer, JsonObject> users = new LinkedHashMap<Integer, JsonObject>();
	private final Map<Integer, JsonObject> coursewares = new LinkedHashMap<Integer, JsonObject>();
	private final Map<Integer, JsonObject> classes = new LinkedHashMap<Integer, JsonObject>();
	/** Lessons, lesson files, tasks, activities and the copies published into records. */
	private final Map<Integer, JsonObject> files = new LinkedHashMap<Integer, JsonObject>();
	/** A lesson published to one class: the rows of the class timeline. */
	private final Map<Integer, JsonObject> records = new LinkedHashMap<Integer, JsonObject>();
	private final Map<Integer, JsonObject> notes = new LinkedHashMap<Integer, JsonObject>();
	private final Map<Integer, JsonObject> notices = new LinkedHashMap<Integer, JsonObject>();
	private final Map<Integer, JsonObject> classroomData = new LinkedHashMap<Integer, JsonObject>();
	private final JsonArray provinces = new JsonArray();
	private final JsonArray regions = new JsonArray();
	/** The app's releases: {code, introduce, packetName, packetPath} (packetPath a stored file). */
	private final JsonArray software = new JsonArray();
	/** "fileId:userId" -> {result, time, isPassed} */
	private final Map<String, JsonObject> submissions = new HashMap<String, JsonObject>();
	/** "kind:id:userId" -> time of the view or download */
	private final Map<String, Long> views = new HashMap<String, Long>();
	private final Map<String, Integer> tokens = new HashMap<String, Integer>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Set<String> smsChecked = new HashSet<String>();
	private final Map<String, String> redis = new HashMap<String, String>();

	public Platform() throws IOException {
		this(DEFAULT_PORT, null);
	}

	/** @param storageDir folder for uploaded files; null makes a temporary one */
	public Platform(int port, File storageDir) throws IOException {
		this.port = port;
		this.storage = storageDir != null ? storageDir : Files.createTempDirectory("standin-platform").toFile();
		loadSeed();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		Platform platform = new Platform(port, args.length > 1 ? new File(args[1]) : null);
		platform.start();
		while (true) {
			Thread.sleep(60000L);
		}
	}

	public synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				try {
					route(ex);
				} catch (Exception e) {
					e.printStackTrace();
					send(ex, 500, "text/plain", bytes(String.valueOf(e)));
				}
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("READY platform http=" + port + " storage=" + storage);
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Every control.do call so far, as "method {params}". */
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	/** Every file request (download.do, image.do) so far, as "name.do?query". */
	public synchronized List<String> fetched() {
		return new ArrayList<String>(fetched);
	}

	/**
	 * Returns the params of the next call of the method not returned before (a queue per method),
	 * waiting up to timeoutMs; null on timeout.
	 */
	public synchronized JsonObject waitFor(String method, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		int skip = taken.containsKey(method) ? taken.get(method) : 0;
		while (true) {
			int n = 0;
			for (String line : received) {
				if (line.startsWith(method + " ") && n++ == skip) {
					taken.put(method, skip + 1);
					return JsonParser.parseString(line.substring(method.length() + 1)).getAsJsonObject();
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			wait(left);
		}
	}

	/** Ends every session: the next call with an old token gets the token error. */
	public synchronized void expireTokens() {
		tokens.clear();
	}

	/** The last SMS code "sent" to the phone, or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	public File storage() {
		return storage;
	}

	// ---------------------------------------------------------------- HTTP

	private void route(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		if (path.endsWith("/control.do")) {
			String body = control(q.get("jsonParams"));
			send(ex, 200, "application/json;charset=UTF-8", bytes(body));
		} else if (path.endsWith("/upload.do")) {
			send(ex, 200, "text/plain;charset=UTF-8", bytes(upload(ex, q)));
		} else if (path.endsWith("/download.do") || path.endsWith("/image.do")) {
			synchronized (this) {
				fetched.add(path.substring(path.lastIndexOf('/') + 1) + "?" + ex.getRequestURI().getRawQuery());
			}
			File f = stored(q.get("f"));
			if (f == null || !f.isFile()) {
				send(ex, 404, "text/plain", bytes("not found"));
				return;
			}
			String name = q.containsKey("name") ? q.get("name") : f.getName();
			ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + URLEncoder.encode(name, "UTF-8"));
			send(ex, 200, path.endsWith("/image.do") ? "image/" + ext(f.getName()) : "application/octet-stream",
					Files.readAllBytes(f.toPath()));
		} else if (path.endsWith("/appFunction/questionAnswer_android.html")) {
			send(ex, 200, "text/html;charset=UTF-8", bytes(page("课堂问答", q)));
		} else if (path.endsWith("/appFunction/communication_android.html")) {
			send(ex, 200, "text/html;charset=UTF-8", bytes(page("课堂讨论", q)));
		} else {
			send(ex, 404, "text/plain", bytes("not found"));
		}
	}

	private String control(String jsonParams) {
		JsonObject req;
		try {
			req = JsonParser.parseString(jsonParams).getAsJsonObject();
		} catch (Exception e) {
			return err(1, "bad jsonParams").toString();
		}
		String method = s(req, "method");
		JsonObject params = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
		JsonObject reply;
		synchronized (this) {
			received.add(method + " " + params);
			notifyAll();
			Integer uid = tokens.get(s(req, "token"));
			if (uid == null && !PUBLIC.contains(method)) {
				reply = err(TOKEN_ERROR, "登录已过期，请重新登录");
			} else {
				try {
					reply = call(method, params, uid == null ? -1 : uid.intValue());
				} catch (Exception e) {
					e.printStackTrace();
					reply = err(1, String.valueOf(e));
				}
			}
		}
		System.out.println("platform <- " + method + " " + params + "\nplatform -> " + reply);
		return reply.toString();
	}

	/** Stores the first file part of a multipart body; the reply is URL-encoded twice, as the app decodes it twice. */
	private String upload(HttpExchange ex, Map<String, String> q) throws IOException {
		byte[] body = readAll(ex.getRequestBody());
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		String boundary = ct != null && ct.contains("boundary=") ? ct.substring(ct.indexOf("boundary=") + 9).trim() : null;
		String name = "upload.bin";
		byte[] content = body;
		if (boundary != null) {
			String text = new String(body, "ISO-8859-1");
			int head = text.indexOf("--" + boundary);
			int headEnd = text.indexOf("\r\n\r\n", head);
			int end = text.indexOf("\r\n--" + boundary, headEnd);
			if (head < 0 || headEnd < 0 || end < 0) {
				return URLEncoder.encode(URLEncoder.encode(err(1, "bad multipart body").toString(), "UTF-8"), "UTF-8");
			}
			String headers = text.substring(head, headEnd);
			int fn = headers.indexOf("filename=\"");
			if (fn >= 0) {
				name = URLDecoder.decode(new String(headers.substring(fn + 10, headers.indexOf('"', fn + 10)).getBytes("ISO-8859-1"), "UTF-8"), "UTF-8");
			}
			content = Arrays.copyOfRange(body, headEnd + 4, end);
		}
		String type = q.containsKey("type") ? q.get("type").replaceAll("[^A-Za-z0-9]", "") : "netDisk";
		String savePath;
		synchronized (this) {
			savePath = (type.length() > 0 ? type : "netDisk") + "/" + System.currentTimeMillis() + "_" + (nextId++) + "." + ext(name);
		}
		File f = new File(storage, savePath);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(content);
		out.close();
		JsonObject result = new JsonObject();
		result.addProperty("savePath", savePath);
		result.addProperty("name", name);
		result.addProperty("space", content.length);
		String reply = ok(result).toString();
		System.out.println("platform upload " + name + " -> " + reply);
		return URLEncoder.encode(URLEncoder.encode(reply, "UTF-8"), "UTF-8");
	}

	/** The WebView page: shows its query, offers the bridge calls and shows what the app hands back. */
	private String page(String title, Map<String, String> q) {
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>").append(title).append("</title></head><body>");
		sb.append("<h3>").append(title).append("</h3><ul id=\"params\">");
		for (Map.Entry<String, String> e : q.entrySet()) {
			sb.append("<li>").append(html(e.getKey())).append(" = ").append(html(e.getValue())).append("</li>");
		}
		sb.append("</ul>");
		sb.append("<button onclick=\"bridge(0,'imgIframe')\">上传图片</button> ");
		sb.append("<button onclick=\"bridge(1,'attIframe')\">上传附件</button>");
		sb.append("<div id=\"img-display\"></div><div id=\"att-display\"></div>");
		sb.append("<script>\n");
		sb.append("function bridge(kind,frame){var o={errorCode:0,result:{uploadPicOrFile:kind,iframeId:frame}};");
		sb.append("if(window.eduyjapp){eduyjapp.callByJS(JSON.stringify(o));}}\n");
		sb.append("function callByApp(o){if(typeof o==='string'){o=JSON.parse(o);}var r=o.result||{};");
		sb.append("if(r.pageClose){return;}var d=document.getElementById(o.showArea?o.showArea.substring(1):'att-display');");
		sb.append("var p=document.createElement('p');p.textContent=(r.name||'')+' '+(r.savePath||r.path||'');d.appendChild(p);}\n");
		sb.append("</script></body></html>");
		return sb.toString();
	}

	// ---------------------------------------------------------------- methods

	private JsonObject call(String method, JsonObject p, int uid) throws Exception {
		JsonObject me = users.get(uid);
		if (method.equals("mobileLogin")) {
			JsonObject u = userBy("account", s(p, "account"));
			if (u == null) {
				u = userBy("phone", s(p, "account"));
			}
			if (u == null || !s(u, "password").equalsIgnoreCase(s(p, "password"))) {
				return err(1, "账号或密码错误");
			}
			String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
			tokens.put(token, i(u, "id"));
			JsonObject r = new JsonObject();
			r.addProperty("status", i(u, "status"));
			r.addProperty("user_id", i(u, "id"));
			r.addProperty("info", s(u, "info"));
			r.addProperty("name", s(u, "name"));
			r.addProperty("region_id", s(u, "regionId"));
			r.addProperty("token", token);
			// the server's own address; the app puts the IP of its server setting in place of 127.0.0.1
			r.addProperty("fileDomain", "127.0.0.1:" + port + "/YJWeb");
			r.addProperty("webDomain", "127.0.0.1:" + port + "/YJWeb");
			r.addProperty("regionName", regionName(s(u, "regionId")));
			r.addProperty("account", s(u, "account"));
			r.addProperty("fileUploadSize", 20);
			if (u.has("headSculpture")) {
				r.add("headSculpture", u.get("headSculpture"));
			}
			for (JsonObject c : classes.values()) {
				if (has(c, "members", i(u, "id"))) {
					JsonObject cls = new JsonObject();
					cls.addProperty("name", s(c, "name"));
					r.add("classes", cls);
					break;
				}
			}
			return ok(r);
		} else if (method.equals("checkUserRegisterInfo")) {
			return userBy("phone", s(p, "phone")) != null ? err(1, "该手机号已注册") : ok(null);
		} else if (method.equals("sendSmsCode")) {
			String phone = s(p, "phone");
			if (s(p, "messageType").equals("findPassword") && userBy("phone", phone) == null) {
				return err(1, "该手机号未注册");
			}
			String code = String.valueOf(1000 + random.nextInt(9000));
			smsCodes.put(phone, code);
			smsChecked.remove(phone);
			System.out.println("platform SMS " + phone + " " + code);
			return ok(null);
		} else if (method.equals("checkSmsCode")) {
			String phone = s(p, "phone");
			if (smsCodes.get(phone) == null || !smsCodes.get(phone).equals(s(p, "vertifyCode"))) {
				return err(1, "验证码错误");
			}
			smsChecked.add(phone);
			return ok(null);
		} else if (method.equals("register")) {
			String phone = s(p, "phone");
			if (!smsChecked.contains(phone)) {
				return err(1, "验证码未验证");
			}
			if (userBy("phone", phone) != null) {
				return err(1, "该手机号已注册");
			}
			JsonObject u = new JsonObject();
			int id = nextId++;
			u.addProperty("id", id);
			u.addProperty("account", phone);
			u.addProperty("password", s(p, "password").toUpperCase());
			u.addProperty("name", s(p, "name"));
			u.addProperty("role", s(p, "role"));
			u.addProperty("status", s(p, "role").equals("teacher") ? 1 : 0);
			u.addProperty("sex", s(p, "sex"));
			u.addProperty("phone", phone);
			u.addProperty("regionId", s(p, "regionId"));
			u.addProperty("regionType", s(p, "regionType"));
			users.put(id, u);
			smsChecked.remove(phone);
			JsonObject r = new JsonObject();
			r.addProperty("account", phone);
			return ok(r);
		} else if (method.equals("findAndChangeMyPassword")) {
			JsonObject u = userBy("phone", s(p, "phone"));
			if (u == null || !smsChecked.contains(s(p, "phone"))) {
				return err(1, "验证码未验证");
			}
			u.addProperty("password", s(p, "newPwd").toUpperCase());
			smsChecked.remove(s(p, "phone"));
			return ok(null);
		} else if (method.equals("changeMyPassword")) {
			if (!s(me, "password").equalsIgnoreCase(s(p, "oldPwd"))) {
				return err(1, "原密码错误");
			}
			me.addProperty("password", s(p, "newPwd").toUpperCase());
			return ok(null);
		} else if (method.equals("getUserById")) {
			JsonObject u = users.get(i(p, "id"));
			if (u == null) {
				return err(1, "用户不存在");
			}
			JsonObject r = userView(u);
			r.addProperty("regionName", regionName(s(u, "regionId")));
			r.addProperty("regionType", regionType(s(u, "regionId")));
			return ok(r);
		} else if (method.equals("modifyMyMessage")) {
			for (String k : new String[] { "serial", "sex", "name", "phone", "regionId" }) {
				if (p.has(k)) {
					me.addProperty(k, s(p, k));
				}
			}
			if (p.has("email")) {
				me.addProperty("mail", s(p, "email"));
			}
			return ok(null);
		} else if (method.equals("setHeadSculpture")) {
			JsonObject h = new JsonObject();
			h.addProperty("savePath", s(p, "savePath"));
			h.addProperty("name", s(p, "name"));
			h.addProperty("space", i(p, "space"));
			me.add("headSculpture", h);
			return ok(null);
		} else if (method.equals("getRegionProvinceAndCity")) {
			JsonArray r = new JsonArray();
			for (JsonElement e : provinces) {
				r.add(place(e.getAsJsonObject(), "province", null));
			}
			return ok(r);
		} else if (method.equals("getRegionAreaByProvince")) {
			JsonArray r = new JsonArray();
			for (JsonElement e : provinces) {
				if (s(e.getAsJsonObject(), "code").equals(s(p, "code"))) {
					for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cities")) {
						r.add(place(c.getAsJsonObject(), "area", s(o(p, "filter"), "regionType")));
					}
				}
			}
			return ok(r);
		} else if (method.equals("getRegion")) {
			JsonObject f = o(p, "filter");
			JsonArray list = new JsonArray();
			for (JsonElement e : regions) {
				JsonObject g = e.getAsJsonObject();
				if (match(g, f, "province") && match(g, f, "area") && match(g, f, "regionType")) {
					JsonObject row = new JsonObject();
					row.addProperty("id", s(g, "id"));
					row.addProperty("name", s(g, "name"));
					row.addProperty("regionType", s(g, "regionType"));
					list.add(row);
				}
			}
			return okList(list);
		} else if (method.equals("getNewestSoftwareVersion")) {
			// the newest stored release, when it is newer than the version the app sent as "code"
			JsonObject newest = null;
			for (JsonElement e : software) {
				JsonObject v = e.getAsJsonObject();
				if (newer(s(v, "code"), newest == null ? s(p, "code") : s(newest, "code"))) {
					newest = v;
				}
			}
			JsonArray r = new JsonArray();
			if (newest != null) {
				JsonObject row = newest.deepCopy();
				File packet = stored(s(newest, "packetPath"));
				row.addProperty("packetSpace", packet != null && packet.isFile() ? packet.length() : 0);
				row.addProperty("fileDomain", "127.0.0.1:" + port + "/YJWeb");
				r.add(row);
			}
			return ok(r);
		} else if (method.equals("getAdvtisments")) {
			return ok(new JsonArray());
		} else if (method.equals("setRedisValue")) {
			redis.put(s(p, "key"), s(p, "value"));
			return ok(null);
		} else if (method.equals("getStandardTime")) {
			return ok(new JsonPrimitive(System.currentTimeMillis()));
		}
		// ------------------------------------------------ coursewares and classes
		else if (method.equals("getCoursewareList")) {
			String type = s(p, "type");
			JsonObject f = o(p, "filter");
			JsonArray list = new JsonArray();
			for (JsonObject c : coursewares.values()) {
				boolean mine = i(c, "user") == uid;
				boolean assisting = false;
				for (JsonObject cls : classes.values()) {
					assisting |= i(cls, "coursewareId") == i(c, "id") && has(cls, "assistants", uid);
				}
				if ((type.equals("assistant") ? assisting : mine) && nameMatch(c, f) && timeMatch(l(c, "createTime"), f)) {
					JsonObject row = c.deepCopy();
					row.addProperty("entryInfo", s(c, "infos"));
					list.add(row);
				}
			}
			return okList(list);
		} else if (method.equals("getCoursewareById")) {
			JsonObject c = coursewares.get(i(p, "id"));
			return c == null ? err(1, "课程不存在") : ok(coursewareView(c));
		} else if (method.equals("addCourseware") || method.equals("editCourseware")) {
			JsonObject c = method.equals("addCourseware") ? new JsonObject() : coursewares.get(i(p, "id"));
			if (c == null || (c.has("user") && i(c, "user") != uid)) {
				return err(1, "课程不存在");
			}
			if (!c.has("id")) {
				c.addProperty("id", nextId++);
				c.addProperty("user", uid);
				c.addProperty("createTime", System.currentTimeMillis());
			}
			for (String k : new String[] { "name", "introduce", "infos", "imgName", "imgSavePath", "imgSpace" }) {
				if (p.has(k)) {
					c.add(k, p.get(k));
				}
			}
			JsonArray labels = new JsonArray();
			for (JsonElement e : a(p, "labels")) {
				JsonObject label = new JsonObject();
				label.addProperty("id", String.valueOf(labels.size() + 1));
				label.addProperty("name", e.isJsonObject() ? s(e.getAsJsonObject(), "name") : e.getAsString());
				labels.add(label);
			}
			if (p.has("labels")) {
				c.add("lables", labels);
			}
			coursewares.put(i(c, "id"), c);
			JsonObject r = new JsonObject();
			r.addProperty("id", i(c, "id"));
			return ok(r);
		} else if (method.equals("deleteCourseware")) {
			JsonObject c = coursewares.get(i(p, "id"));
			if (c == null || i(c, "user") != uid) {
				return err(1, "课程不存在");
			}
			coursewares.remove(i(c, "id"));
			for (JsonObject cls : new ArrayList<JsonObject>(classes.values())) {
				if (i(cls, "coursewareId") == i(c, "id")) {
					classes.remove(i(cls, "id"));
				}
			}
			return ok(null);
		} else if (method.equals("getClassesListByCoursewareId") || method.equals("getMyClasses")) {
			JsonArray r = new JsonArray();
			for (JsonObject cls : classes.values()) {
				if (i(cls, "coursewareId") == i(p, "coursewareId")) {
					JsonObject row = new JsonObject();
					row.addProperty("id", i(cls, "id"));
					row.addProperty("name", s(cls, "name"));
					row.addProperty("personCount", count(cls, "members"));
					row.addProperty("memberLimit", i(cls, "memberLimitCount"));
					r.add(row);
				}
			}
			JsonObject reply = ok(r);
			reply.addProperty("attach", i(p, "coursewareId"));
			return reply;
		} else if (method.equals("getClassesInfoById")) {
			JsonObject cls = classes.get(i(p, "id"));
			if (cls == null) {
				return err(1, "班级不存在");
			}
			JsonObject r = cls.deepCopy();
			r.addProperty("personCount", count(cls, "members"));
			JsonObject c = coursewares.get(i(cls, "coursewareId"));
			if (c != null) {
				r.add("courseware", coursewareView(c));
				r.addProperty("infos", s(c, "infos"));
			}
			return ok(r);
		} else if (method.equals("addCoursewareClass") || method.equals("editCoursewareClass")) {
			boolean add = method.equals("addCoursewareClass");
			JsonObject cls = add ? new JsonObject() : classes.get(i(p, "classesId"));
			JsonObject c = coursewares.get(add ? i(p, "id") : i(cls == null ? null : cls, "coursewareId"));
			if (c == null || i(c, "user") != uid) {
				return err(1, "课程不存在");
			}
			if (add) {
				cls.addProperty("id", nextId++);
				cls.addProperty("coursewareId", i(c, "id"));
				cls.addProperty("createTime", System.currentTimeMillis());
				cls.add("members", new JsonArray());
				cls.add("assistants", new JsonArray());
			}
			cls.addProperty("name", s(p, "name"));
			cls.addProperty("beginTime", time(p.get("beginTime")));
			cls.addProperty("endTime", time(p.get("endTime")));
			cls.addProperty("address", s(p, "address"));
			cls.addProperty("memberLimitCount", p.has("number") ? i(p, "number") : 0);
			cls.addProperty("isPublish", b(p, "isPublish"));
			cls.addProperty("isAllowOtherStudent", b(p, "isAllowOtherStudent"));
			cls.add("times", a(p, "times"));
			classes.put(i(cls, "id"), cls);
			JsonObject r = new JsonObject();
			r.addProperty("id", i(cls, "id"));
			return ok(r);
		} else if (method.equals("deleteCoursewareClass")) {
			JsonObject cls = classes.get(i(p, "id"));
			if (cls == null || !teaches(uid, cls)) {
				return err(1, "班级不存在");
			}
			classes.remove(i(cls, "id"));
			return ok(null);
		} else if (method.equals("getAllPublicClassesList")) {
			JsonObject f = o(p, "filter");
			int founder = f.has("userId") ? i(f, "userId") : 0;
			JsonArray list = new JsonArray();
			for (JsonObject cls : classes.values()) {
				JsonObject c = coursewares.get(i(cls, "coursewareId"));
				if (c == null || !b(cls, "isPublish") || (founder > 0 && i(c, "user") != founder)) {
					continue;
				}
				String name = s(f, "name");
				if (name.length() > 0 && !s(c, "name").contains(name) && !s(cls, "name").contains(name)) {
					continue;
				}
				JsonObject row = new JsonObject();
				row.addProperty("classId", String.valueOf(i(cls, "id")));
				row.addProperty("courseware", s(c, "name"));
				row.addProperty("className", s(cls, "name"));
				row.addProperty("imgSavePath", s(c, "imgSavePath"));
				row.addProperty("isJoined", has(cls, "members", uid));
				row.addProperty("founder", s(users.get(i(c, "user")), "name"));
				row.addProperty("joinedCount", String.valueOf(count(cls, "members")));
				if (i(cls, "memberLimitCount") > 0) {
					row.addProperty("leftCount", String.valueOf(i(cls, "memberLimitCount") - count(cls, "members")));
				}
				row.addProperty("notAllowJoin", !b(cls, "isAllowOtherStudent"));
				list.add(row);
			}
			return okList(list);
		} else if (method.equals("getMyCoursewareList")) {
			JsonObject f = o(p, "filter");
			JsonArray r = new JsonArray();
			for (JsonObject cls : classes.values()) {
				JsonObject c = coursewares.get(i(cls, "coursewareId"));
				if (c == null || !has(cls, "members", uid) || !timeMatch(l(cls, "createTime"), f)
						|| (s(f, "name").length() > 0 && !s(c, "name").contains(s(f, "name")) && !s(cls, "name").contains(s(f, "name")))) {
					continue;
				}
				JsonObject row = new JsonObject();
				row.addProperty("id", i(cls, "id"));
				row.addProperty("name", s(cls, "name"));
				row.addProperty("personCount", count(cls, "members"));
				row.add("courseware", coursewareView(c));
				JsonArray assistants = new JsonArray();
				for (JsonElement e : cls.getAsJsonArray("assistants")) {
					assistants.add(userView(users.get(e.getAsInt())));
				}
				row.add("assistants", assistants);
				r.add(row);
			}
			return ok(r);
		} else if (method.equals("doExitClasses")) {
			JsonObject cls = classes.get(i(p, "id"));
			if (cls == null || !has(cls, "members", uid)) {
				return err(1, "未加入该班级");
			}
			remove(cls.getAsJsonArray("members"), uid);
			return ok(null);
		}
		// ------------------------------------------------ members
		else if (method.equals("getClassesUsers")) {
			JsonObject cls = classes.get(i(p, "classesId"));
			if (cls == null) {
				return err(1, "班级不存在");
			}
			JsonObject c = coursewares.get(i(cls, "coursewareId"));
			JsonObject r = new JsonObject();
			r.addProperty("entryInfo", s(c, "infos"));
			JsonArray teachers = new JsonArray();
			if (c != null && users.containsKey(i(c, "user"))) {
				teachers.add(member(users.get(i(c, "user")), cls));
			}
			// each user once: a member who is also an assistant is one row with both flags
			Set<Integer> ids = new LinkedHashSet<Integer>(ids(cls, "assistants"));
			ids.addAll(ids(cls, "members"));
			JsonArray others = new JsonArray();
			for (Integer id : ids) {
				others.add(member(users.get(id), cls));
			}
			r.add("teachers", teachers);
			r.add("others", others);
			return ok(r);
		} else if (method.equals("getUsersOfRegion")) {
			JsonObject f = o(p, "filter");
			JsonObject cls = classes.get(i(f, "classesId"));
			String info = s(f, "info");
			JsonArray list = new JsonArray();
			for (JsonObject u : users.values()) {
				if (!s(u, "regionId").equals(s(p, "regionId")) || i(u, "id") == uid
						|| (info.length() > 0 && !s(u, "name").contains(info) && !s(u, "account").contains(info) && !s(u, "phone").contains(info))) {
					continue;
				}
				JsonObject row = cls != null ? member(u, cls) : userView(u);
				if (cls == null) {
					row.addProperty("isAssistant", false);
				}
				list.add(row);
			}
			return okList(list);
		} else if (method.equals("addUserToClass")) {
			JsonObject cls = classes.get(i(p, "classId"));
			if (cls == null) {
				return err(1, "班级不存在");
			}
			boolean invited = b(p, "isInvited");
			if (invited ? !teaches(uid, cls) : !b(cls, "isAllowOtherStudent") && !b(cls, "isPublish")) {
				return err(1, "无权加入该班级");
			}
			List<Integer> ids = ids(p, "userIds");
			int limit = i(cls, "memberLimitCount");
			if (limit > 0 && count(cls, "members") + ids.size() > limit) {
				return err(1, "班级人数已满");
			}
			for (Integer id : ids) {
				if (users.containsKey(id) && !has(cls, "members", id)) {
					cls.getAsJsonArray("members").add(id);
				}
			}
			if (!invited && me != null) {
				if (p.has("serial")) {
					me.addProperty("serial", s(p, "serial"));
				}
				if (p.has("mail")) {
					me.addProperty("mail", s(p, "mail"));
				}
			}
			JsonObject reply = ok(null);
			reply.addProperty("id", i(cls, "id"));
			return reply;
		} else if (method.equals("removeUserFromClasses") || method.equals("setClassesAssistant") || method.equals("removeClassesAssistant")) {
			JsonObject cls = classes.get(i(p, "classesId"));
			int user = i(p, "userId");
			if (cls == null || !teaches(uid, cls) || !users.containsKey(user)) {
				return err(1, "班级不存在");
			}
			if (method.equals("removeUserFromClasses")) {
				remove(cls.getAsJsonArray("members"), user);
			} else if (method.equals("setClassesAssistant")) {
				if (!has(cls, "assistants", user)) {
					cls.getAsJsonArray("assistants").add(user);
				}
			} else {
				remove(cls.getAsJsonArray("assistants"), user);
			}
			return ok(null);
		}
		// ------------------------------------------------ lessons, files, tasks, activities
		else if (method.equals("getCoursewareFileOrFolderList") || method.equals("getClassroomInteractList")
				|| method.equals("getClassroomInteractListByClient")) {
			int pid = i(p, "pId");
			String fileType = s(p, "fileType");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject f : files.values()) {
				boolean lesson = s(f, "type").equals("lesson");
				// the 互动 tab lists activities and the files and links addClassroomFileOrUrl added
				boolean activity = s(f, "type").equals("activity") || b(f, "interact");
				if (i(f, "pId") == pid && (pid != -1 || i(f, "coursewareId") == i(p, "coursewareId"))
						&& (fileType.equals("lesson") ? lesson : !lesson)
						&& (method.equals("getCoursewareFileOrFolderList") ? !activity : activity)) {
					JsonObject row = fileView(f, uid);
					if (s(row, "type").equals("file")) {
						// a lesson's uploaded file is a net-disk file in the lesson list; records list it as "file"
						row.addProperty("type", "diskfile");
					}
					rows.add(row);
				}
			}
			sort(rows, p.has("sort") ? a(p, "sort") : null);
			JsonArray list = new JsonArray();
			for (JsonObject row : rows) {
				list.add(row);
			}
			return method.equals("getCoursewareFileOrFolderList") ? okList(list) : ok(list);
		} else if (method.equals("getCoursewareFileByPid")) {
			JsonObject rec = records.get(i(p, "pId"));
			JsonArray r = new JsonArray();
			for (JsonObject f : files.values()) {
				if (i(f, "pId") == i(p, "pId") && !s(f, "type").equals("lesson")) {
					JsonObject row = fileView(f, uid);
					if (s(row, "type").equals("document") || s(row, "type").equals("diskfile")) {
						// records give any uploaded file as "file"
						row.addProperty("type", "file");
					}
					if (rec != null) {
						counts(row, f, classes.get(i(rec, "classesId")));
					}
					r.add(row);
				}
			}
			return ok(r);
		} else if (method.equals("getCoursewareFileById") || method.equals("getClassroomInteractById")) {
			JsonObject f = files.get(i(p, "id"));
			if (f == null) {
				return err(1, "文件不存在");
			}
			JsonObject r = new JsonObject();
			r.add("list", fileView(f, uid));
			return ok(r);
		} else if (method.equals("getCoursewareCopyFileById")) {
			JsonObject f = files.get(i(p, "id"));
			if (f == null) {
				return err(1, "文件不存在");
			}
			JsonObject r = fileView(f, uid);
			JsonObject sub = submissions.get(i(f, "id") + ":" + uid);
			if (sub != null) {
				r.add("result", sub.get("result"));
			}
			return ok(r);
		} else if (method.equals("addCoursewareLessonFile") || method.equals("addClassroomFileOrUrl")
				|| method.equals("addCloudBoardActivity")) {
			int pid = p.has("pId") ? i(p, "pId") : -1;
			JsonObject parent = files.get(pid);
			int coursewareId = parent != null ? i(parent, "coursewareId") : i(p, "coursewareId");
			JsonObject c = coursewares.get(coursewareId);
			if (c == null || i(c, "user") != uid) {
				return err(1, "课程不存在");
			}
			JsonArray made = new JsonArray();
			JsonArray parts = a(p, "files");
			if (parts.size() == 0) {
				parts.add(new JsonObject());
			}
			for (JsonElement part : parts) {
				JsonObject f = p.deepCopy();
				f.remove("files");
				for (Map.Entry<String, JsonElement> e : part.getAsJsonObject().entrySet()) {
					f.add(e.getKey(), e.getValue());
				}
				int id = nextId++;
				f.addProperty("id", id);
				f.addProperty("pId", pid);
				f.addProperty("coursewareId", coursewareId);
				if (method.equals("addCloudBoardActivity")) {
					f.addProperty("type", "activity");
				}
				if (method.equals("addClassroomFileOrUrl")) {
					f.addProperty("interact", true);
				}
				if (!f.has("name") && f.has("linkName")) {
					f.addProperty("name", s(f, "linkName"));
				}
				if (f.has("questionAttach")) {
					f.add("attachs", a(f, "questionAttach"));
				}
				f.addProperty("level", siblings(pid, coursewareId) + 1);
				f.addProperty("createTime", System.currentTimeMillis());
				files.put(id, f);
				made.add(id);
			}
			JsonObject reply = ok(made);
			reply.addProperty("id", made.get(0).getAsInt());
			return reply;
		} else if (method.equals("editCoursewareFile") || method.equals("editClassroomInteractFile")
				|| method.equals("renameCoursewareFile") || method.equals("renameClassroomInteractFile")) {
			JsonObject f = files.get(i(p, "id"));
			if (f == null || !owns(uid, f)) {
				return err(1, "文件不存在");
			}
			for (Map.Entry<String, JsonElement> e : p.entrySet()) {
				if (!e.getKey().equals("id") && !e.getKey().equals("pId")) {
					f.add(e.getKey(), e.getValue());
				}
			}
			if (p.has("questionAttach")) {
				f.add("attachs", a(p, "questionAttach"));
			}
			if (p.has("linkName") && !p.has("name")) {
				f.addProperty("name", s(p, "linkName"));
			}
			return ok(null);
		} else if (method.equals("deleteCoursewareFile")) {
			// tasks send "ids", a lesson row sends its "id"
			for (Integer id : ids(p, p.has("ids") ? "ids" : "id")) {
				JsonObject f = files.get(id);
				if (f != null && owns(uid, f)) {
					deleteFile(id);
				}
			}
			return ok(null);
		} else if (method.equals("moveCoursewareFilePosition") || method.equals("moveActivityPosition")) {
			JsonObject f1 = files.get(i(p, "id1"));
			JsonObject f2 = files.get(i(p, "id2"));
			if (f1 == null || f2 == null || !owns(uid, f1)) {
				return err(1, "文件不存在");
			}
			JsonElement level = f1.get("level");
			f1.add("level", f2.get("level"));
			f2.add("level", level);
			return ok(null);
		} else if (method.equals("upCoursewareFileLevel") || method.equals("downCoursewareFileLevel")) {
			// swaps the level with the neighbouring sibling above or below
			JsonObject f = files.get(i(p, "id"));
			if (f == null || !owns(uid, f)) {
				return err(1, "文件不存在");
			}
			boolean up = method.equals("upCoursewareFileLevel");
			JsonObject next = null;
			for (JsonObject g : files.values()) {
				if (i(g, "pId") == i(f, "pId") && i(g, "coursewareId") == i(f, "coursewareId")
						&& (up ? i(g, "level") < i(f, "level") : i(g, "level") > i(f, "level"))
						&& (next == null || (up ? i(g, "level") > i(next, "level") : i(g, "level") < i(next, "level")))) {
					next = g;
				}
			}
			if (next != null) {
				JsonElement level = f.get("level");
				f.add("level", next.get("level"));
				next.add("level", level);
			}
			return ok(null);
		} else if (method.equals("addCoursewarePassCondition")) {
			JsonObject f = files.get(i(p, "id"));
			if (f == null || !owns(uid, f)) {
				return err(1, "文件不存在");
			}
			// passType as the app sends it: 0 reading time (passValue minutes), 2 submit a result,
			// 3 answer correctly, -1 none; the condition carries the words the app shows
			int passType = i(p, "passType");
			f.remove("condition");
			if (passType == 0 || passType == 2 || passType == 3) {
				JsonObject cond = new JsonObject();
				cond.addProperty("id", i(f, "id"));
				cond.addProperty("type", passType == 0 ? "阅读时间" : passType == 2 ? "提交成果" : "回答正确");
				cond.addProperty("content", s(p, "passValue"));
				f.add("condition", cond);
			}
			return ok(null);
		} else if (method.equals("publishCourseware")) {
			int made = 0;
			for (Integer classId : ids(p, "classesIds")) {
				JsonObject cls = classes.get(classId);
				if (cls == null || !teaches(uid, cls)) {
					continue;
				}
				JsonObject rec = new JsonObject();
				int rid = nextId++;
				rec.addProperty("id", rid);
				rec.addProperty("classesId", classId);
				rec.addProperty("name", s(p, "name"));
				rec.addProperty("type", s(p, "type"));
				rec.addProperty("createTime", System.currentTimeMillis());
				records.put(rid, rec);
				for (Integer fid : ids(p, "coursewareFileIds")) {
					JsonObject f = files.get(fid);
					if (f != null) {
						JsonObject copy = f.deepCopy();
						int cid = nextId++;
						copy.addProperty("id", cid);
						copy.addProperty("pId", rid);
						copy.addProperty("copyOf", fid);
						files.put(cid, copy);
					}
				}
				made++;
			}
			return made == 0 ? err(1, "未选择班级") : ok(null);
		}
		// ------------------------------------------------ class timeline, views and results
		else if (method.equals("getMyStudyRecords") || method.equals("getMyTeachRecords")) {
			JsonObject cls = classes.get(i(p, "classesId"));
			if (cls == null) {
				return err(1, "班级不存在");
			}
			JsonObject f = o(p, "filter");
			JsonArray list = new JsonArray();
			for (JsonObject rec : records.values()) {
				if (i(rec, "classesId") != i(cls, "id") || !nameMatch(rec, f) || !timeMatch(l(rec, "createTime"), f)
						|| (s(f, "type").length() > 0 && !s(f, "type").equals(s(rec, "type")))) {
					continue;
				}
				JsonObject row = rec.deepCopy();
				row.addProperty("isHasView", views.containsKey("record:" + i(rec, "id") + ":" + uid));
				row.addProperty("finishFlag", finished(i(rec, "id"), uid));
				boolean allDone = count(cls, "members") > 0;
				for (JsonElement m : cls.getAsJsonArray("members")) {
					allDone &= finished(i(rec, "id"), m.getAsInt());
				}
				row.addProperty("isOverFlag", allDone);
				list.add(row);
			}
			return okList(list);
		} else if (method.equals("addUserCoursewareViewRecord") || method.equals("addCoursewareFileViewRecord")
				|| method.equals("addCoursewareFileDownloadRecord")) {
			String kind = method.equals("addUserCoursewareViewRecord") ? "record" : method.equals("addCoursewareFileViewRecord") ? "view" : "download";
			int id = p.has("fileId") ? i(p, "fileId") : i(p, "id");
			long now = System.currentTimeMillis();
			views.put(kind + ":" + id + ":" + uid, now);
			return ok(new JsonPrimitive(now));
		} else if (method.equals("submitCoursewareDataByStudent")) {
			JsonObject f = files.get(i(p, "id"));
			if (f == null) {
				return err(1, "文件不存在");
			}
			JsonObject result = o(p, "result");
			if (result.has("attachs")) {
				// a question's photos arrive as JSON text, as notes' and questions' attachments do
				result.add("attachs", a(result, "attachs"));
			}
			JsonObject sub = new JsonObject();
			sub.add("result", result);
			sub.addProperty("time", System.currentTimeMillis());
			sub.addProperty("isPassed", passes(f, result));
			submissions.put(i(f, "id") + ":" + uid, sub);
			JsonObject r = new JsonObject();
			r.addProperty("isPassed", b(sub, "isPassed"));
			return ok(r);
		} else if (method.equals("getAnalysisByCoursewareFile")) {
			JsonObject f = files.get(i(p, "id"));
			JsonObject rec = records.get(i(p, "pId"));
			if (f == null) {
				return err(1, "文件不存在");
			}
			JsonObject cls = rec != null ? classes.get(i(rec, "classesId")) : null;
			JsonObject list = fileView(f, uid);
			JsonArray results = new JsonArray();
			Map<String, JsonArray> byOption = new LinkedHashMap<String, JsonArray>();
			for (int k = 0; k < i(f, "selectCount"); k++) {
				byOption.put(String.valueOf((char) ('A' + k)), new JsonArray());
			}
			if (s(f, "questionType").equals("panduan")) {
				// a judge task's answers: "0" true, "1" false
				byOption.put("0", new JsonArray());
				byOption.put("1", new JsonArray());
			}
			for (Map.Entry<String, JsonObject> e : submissions.entrySet()) {
				if (!e.getKey().startsWith(i(f, "id") + ":")) {
					continue;
				}
				JsonObject u = users.get(Integer.parseInt(e.getKey().substring(e.getKey().indexOf(':') + 1)));
				JsonObject row = userView(u);
				JsonObject result = e.getValue().getAsJsonObject("result");
				for (Map.Entry<String, JsonElement> r : result.entrySet()) {
					row.add(r.getKey(), r.getValue());
				}
				if (result.has("readTime")) {
					row.addProperty("readingTime", l(result, "readTime") / 60000.0);
				}
				if (u.has("headSculpture")) {
					row.add("headSculpture", u.get("headSculpture"));
				}
				results.add(row);
				for (char ch : s(result, "answer").toCharArray()) {
					JsonArray who = byOption.get(String.valueOf(ch).toUpperCase());
					if (who != null) {
						who.add(userView(u));
					}
				}
			}
			counts(list, f, cls);
			list.add("result", results);
			JsonArray analysis = new JsonArray();
			for (Map.Entry<String, JsonArray> e : byOption.entrySet()) {
				JsonObject one = new JsonObject();
				one.add(e.getKey(), e.getValue());
				analysis.add(one);
			}
			list.add("analysisResult", analysis);
			JsonObject r = new JsonObject();
			r.add("list", list);
			return ok(r);
		} else if (method.equals("getClassroomDataById")) {
			JsonArray r = new JsonArray();
			for (JsonObject d : classroomData.values()) {
				if (i(d, "pId") == i(p, "pId") && s(d, "type").equals(s(p, "type"))) {
					r.add(d);
				}
			}
			return ok(r);
		} else if (method.equals("getCloudBoardActivityById")) {
			JsonObject d = classroomData.get(i(p, "id"));
			if (d == null) {
				return err(1, "活动不存在");
			}
			JsonObject r = new JsonObject();
			r.add("list", d);
			return ok(r);
		}
		// ------------------------------------------------ notices and messages
		else if (method.equals("getNotifyInfoByReceiver")) {
			JsonObject f = o(p, "filter");
			JsonArray list = new JsonArray();
			for (JsonObject n : notices.values()) {
				boolean forClass = f.has("classesId") && i(n, "classesId") == i(f, "classesId");
				if (s(n, "type").equals(s(f, "type")) && (forClass || (!f.has("classesId") && has(n, "receivers", uid)))) {
					JsonObject row = n.deepCopy();
					row.remove("receivers");
					row.addProperty("isView", has(n, "viewedBy", uid));
					list.add(row);
					if (!has(n, "viewedBy", uid)) {
						if (!n.has("viewedBy")) {
							n.add("viewedBy", new JsonArray());
						}
						n.getAsJsonArray("viewedBy").add(uid);
					}
				}
			}
			return okList(list);
		} else if (method.equals("sendGonggaoToPerson")) {
			JsonObject cls = classes.get(i(p, "classesId"));
			if (cls == null || !teaches(uid, cls)) {
				return err(1, "班级不存在");
			}
			JsonObject n = new JsonObject();
			int id = nextId++;
			n.addProperty("id", id);
			n.addProperty("type", "gonggao");
			n.addProperty("classesId", i(cls, "id"));
			n.add("receivers", cls.getAsJsonArray("members").deepCopy());
			n.addProperty("sender", s(me, "name"));
			n.addProperty("title", s(p, "notifyTitle"));
			n.addProperty("notifyBody", s(p, "notifyBody"));
			n.addProperty("createTime", System.currentTimeMillis());
			notices.put(id, n);
			return ok(null);
		}
		// ------------------------------------------------ notes
		else if (method.equals("getAllNoteFolderOrFileList")) {
			JsonObject f = o(p, "filter");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			if (p.has("cId")) {
				for (JsonObject n : notes.values()) {
					if (i(n, "user") == uid && i(n, "cId") == i(p, "cId") && nameMatch(n, f)) {
						rows.add(n.deepCopy());
					}
				}
			} else {
				Map<Integer, JsonObject> folders = new LinkedHashMap<Integer, JsonObject>();
				for (JsonObject cls : classes.values()) {
					if (has(cls, "members", uid) || teaches(uid, cls)) {
						folder(folders, i(cls, "coursewareId"), l(cls, "createTime"));
					}
				}
				for (JsonObject n : notes.values()) {
					if (i(n, "user") == uid) {
						folder(folders, i(n, "cId"), l(n, "updateTime"));
					}
				}
				for (JsonObject folder : folders.values()) {
					if (nameMatch(folder, f)) {
						rows.add(folder);
					}
				}
			}
			sort(rows, p.has("sort") ? a(p, "sort") : null);
			JsonArray r = new JsonArray();
			for (JsonObject row : rows) {
				r.add(row);
			}
			return ok(r);
		} else if (method.equals("getNoteFileById")) {
			JsonObject n = notes.get(i(p, "id"));
			return n == null ? err(1, "笔记不存在") : ok(n);
		} else if (method.equals("addNoteFile") || method.equals("editNoteFile")) {
			JsonObject n = method.equals("addNoteFile") ? new JsonObject() : notes.get(i(p, "id"));
			if (n == null || (n.has("user") && i(n, "user") != uid)) {
				return err(1, "笔记不存在");
			}
			if (!n.has("id")) {
				n.addProperty("id", nextId++);
				n.addProperty("user", uid);
			}
			n.addProperty("name", s(p, "name"));
			n.addProperty("cId", i(p, "cId"));
			n.addProperty("body", s(p, "body"));
			JsonArray attachs = a(p, "attachs");
			// the editor sends an attachment it already holds without its preview: the stored one keeps it
			for (JsonElement old : n.has("attachs") ? n.getAsJsonArray("attachs") : new JsonArray()) {
				for (JsonElement sent : attachs) {
					if (!sent.getAsJsonObject().has("imgPath") && s(sent.getAsJsonObject(), "savePath").equals(s(old.getAsJsonObject(), "savePath"))) {
						for (String k : new String[] {"imgName", "imgPath", "imgSpace"}) {
							if (old.getAsJsonObject().has(k)) {
								sent.getAsJsonObject().add(k, old.getAsJsonObject().get(k));
							}
						}
					}
				}
			}
			n.add("attachs", attachs);
			n.addProperty("updateTime", System.currentTimeMillis());
			notes.put(i(n, "id"), n);
			JsonObject r = new JsonObject();
			r.addProperty("id", i(n, "id"));
			return ok(r);
		} else if (method.equals("deleteNoteFile") || method.equals("moveNoteFileToFolder")) {
			for (Integer id : ids(p, "ids")) {
				JsonObject n = notes.get(id);
				if (n != null && i(n, "user") == uid) {
					if (method.equals("deleteNoteFile")) {
						notes.remove(id);
					} else {
						n.addProperty("cId", i(p, "cId"));
						n.addProperty("updateTime", System.currentTimeMillis());
					}
				}
			}
			return ok(null);
		} else if (method.equals("copyNoteFileToMyFolder")) {
			JsonObject n = notes.get(i(p, "id"));
			if (n == null) {
				return err(1, "笔记不存在");
			}
			JsonObject copy = n.deepCopy();
			int id = nextId++;
			copy.addProperty("id", id);
			copy.addProperty("user", uid);
			copy.addProperty("cId", i(p, "cId"));
			copy.addProperty("updateTime", System.currentTimeMillis());
			notes.put(id, copy);
			JsonObject r = new JsonObject();
			r.addProperty("id", id);
			return ok(r);
		}
		return err(1, "unknown method " + method);
	}

	// ---------------------------------------------------------------- store helpers

	private void loadSeed() throws IOException {
		InputStream in = Platform.class.getResourceAsStream("/standin/platform-seed.json");
		if (in == null) {
			throw new IOException("standin/platform-seed.json is not on the classpath");
		}
		JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
		in.close();
		provinces.addAll(seed.getAsJsonArray("provinces"));
		regions.addAll(seed.getAsJsonArray("regions"));
		if (seed.has("software")) {
			software.addAll(seed.getAsJsonArray("software"));
		}
		put(users, seed, "users");
		put(coursewares, seed, "coursewares");
		put(classes, seed, "classes");
		put(files, seed, "files");
		put(records, seed, "records");
		put(notices, seed, "notices");
		put(notes, seed, "notes");
		put(classroomData, seed, "classroomData");
		for (JsonObject u : users.values()) {
			u.addProperty("password", md5(s(u, "password")));
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("storedFiles").entrySet()) {
			File f = new File(storage, e.getKey());
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			out.write(bytes(e.getValue().getAsString()));
			out.close();
		}
	}

	private void put(Map<Integer, JsonObject> table, JsonObject seed, String key) {
		if (seed.has(key)) {
			for (JsonElement e : seed.getAsJsonArray(key)) {
				table.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
				nextId = Math.max(nextId, e.getAsJsonObject().get("id").getAsInt() + 1000);
			}
		}
	}

	private JsonObject userBy(String key, String value) {
		for (JsonObject u : users.values()) {
			if (value.length() > 0 && s(u, key).equals(value)) {
				return u;
			}
		}
		return null;
	}

	private JsonObject userView(JsonObject u) {
		JsonObject r = new JsonObject();
		if (u == null) {
			return r;
		}
		for (String k : new String[] { "id", "account", "name", "sex", "phone", "mail", "serial" }) {
			r.add(k, u.has(k) ? u.get(k) : new JsonPrimitive(""));
		}
		return r;
	}

	/** A class member row: headSculpture is the avatar path here, and the flags say the role in the class. */
	private JsonObject member(JsonObject u, JsonObject cls) {
		JsonObject r = userView(u);
		r.addProperty("email", s(u, "mail"));
		r.addProperty("isAssistant", has(cls, "assistants", i(u, "id")));
		r.addProperty("isStudent", has(cls, "members", i(u, "id")));
		r.addProperty("joinTime", String.valueOf(l(cls, "createTime")));
		if (u.has("headSculpture")) {
			r.addProperty("headSculpture", s(u.getAsJsonObject("headSculpture"), "savePath"));
		}
		return r;
	}

	private JsonObject coursewareView(JsonObject c) {
		JsonObject r = c.deepCopy();
		JsonObject owner = users.get(i(c, "user"));
		r.addProperty("userName", s(owner, "name"));
		r.addProperty("headSculpture", s(c, "imgSavePath"));
		if (!r.has("lables")) {
			r.add("lables", new JsonArray());
		}
		return r;
	}

	/** A file row as the user sees it: with that user's pass state, view and download times. */
	private JsonObject fileView(JsonObject f, int uid) {
		JsonObject r = f.deepCopy();
		JsonObject sub = submissions.get(i(f, "id") + ":" + uid);
		if (sub != null) {
			// present only once a result exists: the app tells "not done" from "done" by its absence
			r.addProperty("isPassed", b(sub, "isPassed"));
		}
		if (views.containsKey("view:" + i(f, "id") + ":" + uid)) {
			r.addProperty("viewTime", views.get("view:" + i(f, "id") + ":" + uid));
		}
		if (views.containsKey("download:" + i(f, "id") + ":" + uid)) {
			r.addProperty("lastdownloadTime", views.get("download:" + i(f, "id") + ":" + uid));
		}
		return r;
	}

	/** Checks a submission against the file's pass condition (reading time in minutes, a right answer, or any result). */
	private boolean passes(JsonObject f, JsonObject result) {
		JsonObject cond = f.has("condition") ? f.getAsJsonObject("condition") : null;
		String type = cond == null ? "" : s(cond, "type");
		if (type.contains("阅读时间")) {
			return l(result, "readTime") >= (long) (Double.parseDouble("0" + s(cond, "content")) * 60000);
		} else if (type.contains("回答正确")) {
			return s(result, "answer").equalsIgnoreCase(s(f, "answer"));
		}
		return result.size() > 0;
	}

	/**
	 * A task's figures in its class: the members, those who opened or answered it (joined), those who
	 * answered (finished) and those whose answer passed.
	 */
	private void counts(JsonObject row, JsonObject f, JsonObject cls) {
		int joined = 0;
		int finished = 0;
		int passed = 0;
		for (JsonObject u : users.values()) {
			JsonObject sub = submissions.get(i(f, "id") + ":" + i(u, "id"));
			joined += sub != null || views.containsKey("view:" + i(f, "id") + ":" + i(u, "id")) ? 1 : 0;
			finished += sub != null ? 1 : 0;
			passed += sub != null && b(sub, "isPassed") ? 1 : 0;
		}
		row.addProperty("classesCount", cls != null ? count(cls, "members") : 0);
		row.addProperty("joinedCount", joined);
		row.addProperty("finishCount", finished);
		row.addProperty("passedCount", passed);
	}

	private boolean finished(int recordId, int uid) {
		boolean any = false;
		for (JsonObject f : files.values()) {
			if (i(f, "pId") == recordId) {
				JsonObject sub = submissions.get(i(f, "id") + ":" + uid);
				if (sub == null || !b(sub, "isPassed")) {
					return false;
				}
				any = true;
			}
		}
		return any;
	}

	private void folder(Map<Integer, JsonObject> folders, int cId, long time) {
		JsonObject folder = folders.get(cId);
		if (folder == null) {
			folder = new JsonObject();
			JsonObject c = coursewares.get(cId);
			JsonObject cls = classes.get(cId);
			folder.addProperty("id", cId);
			folder.addProperty("cId", cId);
			folder.addProperty("name", c != null ? s(c, "name") : cls != null ? s(cls, "name") : "默认");
			folder.addProperty("updateTime", time);
			folders.put(cId, folder);
		}
		if (time > l(folder, "updateTime")) {
			folder.addProperty("updateTime", time);
		}
	}

	private boolean teaches(int uid, JsonObject cls) {
		JsonObject c = coursewares.get(i(cls, "coursewareId"));
		return (c != null && i(c, "user") == uid) || has(cls, "assistants", uid);
	}

	private boolean owns(int uid, JsonObject f) {
		JsonObject c = coursewares.get(i(f, "coursewareId"));
		return c != null && i(c, "user") == uid;
	}

	private int siblings(int pid, int coursewareId) {
		int n = 0;
		for (JsonObject f : files.values()) {
			if (i(f, "pId") == pid && i(f, "coursewareId") == coursewareId) {
				n++;
			}
		}
		return n;
	}

	private void deleteFile(int id) {
		files.remove(id);
		for (JsonObject f : new ArrayList<JsonObject>(files.values())) {
			if (i(f, "pId") == id) {
				deleteFile(i(f, "id"));
			}
		}
	}

	private String regionName(String id) {
		for (JsonElement e : regions) {
			if (s(e.getAsJsonObject(), "id").equals(id)) {
				return s(e.getAsJsonObject(), "name");
			}
		}
		return "";
	}

	private String regionType(String id) {
		for (JsonElement e : regions) {
			if (s(e.getAsJsonObject(), "id").equals(id)) {
				return s(e.getAsJsonObject(), "regionType");
			}
		}
		return "";
	}

	/** A province or city row with the number of organisations in it. */
	private JsonObject place(JsonObject place, String key, String regionType) {
		int n = 0;
		for (JsonElement e : regions) {
			JsonObject g = e.getAsJsonObject();
			if (s(g, key).equals(s(place, "code")) && (regionType == null || regionType.length() == 0 || s(g, "regionType").equals(regionType))) {
				n++;
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("code", s(place, "code"));
		r.addProperty("name", s(place, "name"));
		r.addProperty("count", n);
		return r;
	}

	/** Sorts by the first [field, order] pair; order 1 is ascending, anything else descending. */
	private static void sort(List<JsonObject> rows, JsonArray sort) {
		if (sort == null || sort.size() == 0 || !sort.get(0).isJsonArray()) {
			return;
		}
		final String field = sort.get(0).getAsJsonArray().get(0).getAsString();
		final boolean asc = sort.get(0).getAsJsonArray().size() > 1 && sort.get(0).getAsJsonArray().get(1).getAsString().equals("1");
		Collections.sort(rows, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				JsonElement a = x.get(field);
				JsonElement b = y.get(field);
				int c;
				if (a != null && b != null && a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive()
						&& b.getAsJsonPrimitive().isNumber()) {
					c = Double.compare(a.getAsDouble(), b.getAsDouble());
				} else {
					c = s(x, field).compareTo(s(y, field));
				}
				return asc ? c : -c;
			}
		});
	}

	/** Whether version a (dotted numbers, e.g. 2.01.0000) is above version b. */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int n = 0; n < Math.max(x.length, y.length); n++) {
			long c = (n < x.length ? num(x[n]) : 0) - (n < y.length ? num(y[n]) : 0);
			if (c != 0) {
				return c > 0;
			}
		}
		return false;
	}

	private static long num(String part) {
		String digits = part.replaceAll("[^0-9]", "");
		return digits.length() == 0 ? 0 : Long.parseLong(digits);
	}

	private static boolean nameMatch(JsonObject row, JsonObject filter) {
		return s(filter, "name").length() == 0 || s(row, "name").contains(s(filter, "name"));
	}

	private static boolean timeMatch(long t, JsonObject filter) {
		long begin = time(filter.get("beginTime"));
		long end = time(filter.get("endTime"));
		return (begin < 0 || t >= begin) && (end < 0 || t < end + 24L * 3600 * 1000);
	}

	private static boolean match(JsonObject row, JsonObject filter, String key) {
		return s(filter, key).length() == 0 || s(row, key).equals(s(filter, key));
	}

	/** A time given as milliseconds or as a y-M-d date; -1 when absent or unreadable. */
	private static long time(JsonElement e) {
		if (e == null || e.isJsonNull() || !e.isJsonPrimitive() || e.getAsString().trim().length() == 0) {
			return -1;
		}
		String t = e.getAsString().trim();
		try {
			return Long.parseLong(t);
		} catch (NumberFormatException x) {
			try {
				return new SimpleDateFormat(t.contains(":") ? "y-M-d H:m" : "y-M-d").parse(t).getTime();
			} catch (Exception y) {
				return -1;
			}
		}
	}

	// ---------------------------------------------------------------- JSON helpers

	private static JsonObject ok(JsonElement result) {
		JsonObject r = new JsonObject();
		r.addProperty("errorCode", 0);
		if (result != null) {
			r.add("result", result);
		}
		return r;
	}

	private static JsonObject okList(JsonArray list) {
		JsonObject r = new JsonObject();
		r.add("list", list);
		return ok(r);
	}

	private static JsonObject err(int code, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("errorCode", code);
		r.addProperty("errorMessage", message);
		return r;
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		if (e == null || e.isJsonNull()) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int i(JsonObject o, String k) {
		try {
			return (int) Double.parseDouble(s(o, k).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static long l(JsonObject o, String k) {
		try {
			return (long) Double.parseDouble(s(o, k).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean b(JsonObject o, String k) {
		return s(o, k).equals("true") || s(o, k).equals("1");
	}

	static JsonObject o(JsonObject p, String k) {
		JsonElement e = parsed(p, k);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	/** An array, also when the app sent it as JSON text (lists put into org.json arrive as their text). */
	static JsonArray a(JsonObject p, String k) {
		JsonElement e = parsed(p, k);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** The value under k, parsed when the app sent it as JSON text; null when absent or not JSON. */
	private static JsonElement parsed(JsonObject p, String k) {
		JsonElement e = p.get(k);
		if (e != null && e.isJsonPrimitive()) {
			try {
				e = JsonParser.parseString(e.getAsString());
			} catch (Exception x) {
				e = null;
			}
		}
		return e;
	}

	static List<Integer> ids(JsonObject p, String k) {
		List<Integer> r = new ArrayList<Integer>();
		JsonArray arr = a(p, k);
		if (arr.size() == 0 && i(p, k) >= 0) {
			r.add(i(p, k));
		}
		for (JsonElement e : arr) {
			try {
				r.add((int) Double.parseDouble(e.getAsString().trim()));
			} catch (Exception x) {
				// not an id
			}
		}
		return r;
	}

	static boolean has(JsonObject o, String k, int id) {
		for (JsonElement e : a(o, k)) {
			if (e.isJsonPrimitive() && e.getAsInt() == id) {
				return true;
			}
		}
		return false;
	}

	static int count(JsonObject o, String k) {
		return a(o, k).size();
	}

	static void remove(JsonArray arr, int id) {
		for (int n = arr.size() - 1; n >= 0; n--) {
			if (arr.get(n).getAsInt() == id) {
				arr.remove(n);
			}
		}
	}

	// ---------------------------------------------------------------- plumbing

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(bytes(text))) {
				sb.append(String.format("%02X", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private File stored(String savePath) throws IOException {
		if (savePath == null) {
			return null;
		}
		File f = new File(storage, savePath).getCanonicalFile();
		return f.getPath().startsWith(storage.getCanonicalPath() + File.separator) ? f : null;
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (pair.length() > 0) {
					q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	static String ext(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "bin" : name.substring(dot + 1).replaceAll("[^A-Za-z0-9]", "").toLowerCase();
	}

	static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static byte[] bytes(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}

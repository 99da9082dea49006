/*
 * Stand-in for the classroom PC: the whiteboard host program that the app remotes and that commands
 * the students' devices. It is a plain stand-in that lets the app's code run, bound to 127.0.0.1:
 *  - UDP discovery: answers "yjxxsearchip" with "yjxxserver&host&room&wsPort&httpPort";
 *  - WebSocket command link: text frames "Cmd-id payload", replies under the same "Cmd-id",
 *    pushes as "Cmd payload"; it keeps a small board state (the open document and its page, the
 *    bound courseware and class, the running activity and its answers, the photos shown);
 *  - HTTP file server: block upload into tmp/, block download, static files, the version check
 *    answering with the newest apk/<apk_name>-<version>.apk it holds above the version sent.
 * Every frame received is printed and kept (received()); push() or a line typed on the console
 * sends any command to every connected device.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ClassroomPc {
	public static final int DEFAULT_UDP = 13000;
	public static final int DEFAULT_WS = 13600;
	public static final int DEFAULT_HTTP = 13700;
	/** The board version the app accepts (QR code, login and WhiteBoardStates). */
	public static final String BOARD_VERSION = "2.00.0003";

	private final int udpPort;
	private final int wsPort;
	private final int httpPort;
	private final File root;
	private final String room;
	private final String linkPwd;
	/** The time field of the board's QR code; a "qrcode" login must carry it. */
	public final String qrTime = String.valueOf(System.currentTimeMillis() / 1000);

	private DatagramSocket udp;
	private WebSocketServer ws;
	private HttpServer http;
	private final List<String> received = new ArrayList<String>();
	private final Map<String, Integer> taken = new HashMap<String, Integer>();
	private final Random random = new Random();
	private Exception startError;

	// board state
	private WebSocket teacher;
	private String teacherUid = "";
	private int coursewareId = -1;
	private int classId = -1;
	private String className = "";
	private File object;
	private String objectUuid = "";
	private int page = 1;
	private boolean recording;
	private final List<String> photos = new ArrayList<String>();
	private WebSocket photoWallOwner;
	private JsonObject activity;
	private final List<JsonObject> activities = new ArrayList<JsonObject>();
	private int shots;
	private boolean teamWorkShown = true;
	/** The group whose screen the board shows (TeaSetTeamWorkListItem), "" for none. */
	public volatile String shownTeam = "";
	/** A board with two physical screens (login flag isPhysicalDoubleScreenVersion). */
	public boolean doubleScreen;
	/** A board of the team-work version, with the groups' screens (login flag isTeamWorkMainVersion). */
	public boolean teamWork;

	/** What the PC knows of one connected device. */
	static class Session {
		String role = "";
		String uId = "";
		String userName = "";
		String head = "";
		boolean loggedIn;
		boolean kicked;
	}

	public ClassroomPc() throws IOException {
		this(DEFAULT_UDP, DEFAULT_WS, DEFAULT_HTTP, null, "Room1", "");
	}

	/**
	 * @param rootDir the folder it serves (files/ are its documents, tmp/ its uploads, apk/ the phone
	 *            app's packages it offers); null makes a temporary one
	 * @param linkPwd the connection password; "" accepts any
	 */
	public ClassroomPc(int udpPort, int wsPort, int httpPort, File rootDir, String room, String linkPwd) throws IOException {
		this.udpPort = udpPort;
		this.wsPort = wsPort;
		this.httpPort = httpPort;
		this.root = rootDir != null ? rootDir : Files.createTempDirectory("standin-pc").toFile();
		this.room = room;
		this.linkPwd = linkPwd;
		new File(root, "tmp").mkdirs();
		File files = new File(root, "files");
		if (!files.isDirectory()) {
			files.mkdirs();
			writeLesson(new File(files, "Lesson1.pptx"), 3);
			FileOutputStream out = new FileOutputStream(new File(files, "handout.txt"));
			out.write(Platform.bytes("Handout for lesson one.\n"));
			out.close();
		}
		File apks = new File(root, "apk");
		if (!apks.isDirectory()) {
			// the teacher app of the board's own version
			apks.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(apks, "teacher-" + BOARD_VERSION + ".apk"));
			out.write(Platform.bytes("teacher app " + BOARD_VERSION));
			out.close();
		}
	}

	/** Args: [udpPort wsPort httpPort [rootDir [roomName [linkPwd]]]]. Each console line is pushed to every device. */
	public static void main(String[] args) throws Exception {
		ClassroomPc pc = args.length >= 3 ? new ClassroomPc(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
				Integer.parseInt(args[2]), args.length > 3 ? new File(args[3]) : null, args.length > 4 ? args[4] : "Room1",
				args.length > 5 ? args[5] : "") : new ClassroomPc();
		pc.start();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = console.readLine()) != null) {
			if (line.trim().length() > 0) {
				pc.push(line.trim());
			}
		}
		while (true) {
			Thread.sleep(60000L);
		}
	}

	public void start() throws Exception {
		udp = new DatagramSocket(new InetSocketAddress("127.0.0.1", udpPort));
		Thread t = new Thread(new Runnable() {
			public void run() {
				discovery();
			}
		}, "standin-pc-udp");
		t.setDaemon(true);
		t.start();

		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				try {
					files(ex);
				} catch (Exception e) {
					e.printStackTrace();
					Platform.send(ex, 500, "text/plain", Platform.bytes(String.valueOf(e)));
				}
			}
		});
		http.start();

		final CountDownLatch ready = new CountDownLatch(1);
		ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", wsPort)) {
			public void onOpen(WebSocket conn, ClientHandshake handshake) {
				conn.setAttachment(new Session());
				System.out.println("pc connected " + conn.getRemoteSocketAddress());
			}

			public void onClose(WebSocket conn, int code, String reason, boolean remote) {
				System.out.println("pc closed " + conn.getRemoteSocketAddress() + " " + code + " " + reason);
				closed(conn);
			}

			public void onMessage(WebSocket conn, String message) {
				frame(conn, message);
			}

			public void onError(WebSocket conn, Exception ex) {
				ex.printStackTrace();
				if (conn == null) {
					startError = ex;
					ready.countDown();
				}
			}

			public void onStart() {
				ready.countDown();
			}
		};
		ws.setReuseAddr(true);
		ws.start();
		ready.await(10, TimeUnit.SECONDS);
		if (startError != null) {
			stop();
			throw startError;
		}
		System.out.println("READY classroom-pc ws=" + wsPort + " udp=" + udpPort + " http=" + httpPort + " root=" + root);
		System.out.println("pc qr " + qrText());
	}

	/** The text of the board's QR code, for a "qrcode" login. */
	public String qrText() {
		return "CollegeClassLogin&127.0.0.1&" + wsPort + "&" + room + "&" + room + "&" + BOARD_VERSION + "&" + qrTime;
	}

	public void stop() throws InterruptedException {
		if (ws != null) {
			ws.stop(1000);
		}
		if (http != null) {
			http.stop(0);
		}
		if (udp != null) {
			udp.close();
		}
	}

	/** Every frame received so far, as sent. */
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	/**
	 * Returns the payload of the next frame of that command not returned before (a queue per
	 * command), waiting up to timeoutMs; null on timeout.
	 */
	public synchronized String waitFor(String cmd, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		int skip = taken.containsKey(cmd) ? taken.get(cmd) : 0;
		while (true) {
			int n = 0;
			for (String f : received) {
				if (name(f).equals(cmd) && n++ == skip) {
					taken.put(cmd, skip + 1);
					return f.indexOf(' ') < 0 ? "" : f.substring(f.indexOf(' ') + 1);
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			wait(left);
		}
	}

	/** Sends "Cmd payload" (a push) to every connected device. */
	public void push(String frame) {
		for (WebSocket c : ws.getConnections()) {
			send(c, frame);
		}
	}

	/**
	 * The teacher starts a classroom activity at the board, as a GXHDFromPlate would (info: activityType
	 * ask/choose/question/photo/extract, name, ...): the devices get GXTeaStart*ToStu with a new hdId.
	 */
	public synchronized void teacherStarts(String info) {
		startActivity(object(info));
	}

	/** The teacher ends the running activity at the board, as a GXEndHDFromPlate would. */
	public synchronized void teacherEnds() {
		endActivity();
	}

	/** Drops every device's connection without a closing handshake, as a network fault would; the PC stays up. */
	public void dropConnections() {
		for (WebSocket c : ws.getConnections()) {
			c.closeConnection(1006, "dropped");
		}
	}

	public File root() {
		return root;
	}

	// ---------------------------------------------------------------- discovery

	private void discovery() {
		byte[] buf = new byte[1024];
		while (!udp.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(buf, buf.length);
				udp.receive(in);
				String text = new String(in.getData(), 0, in.getLength(), "UTF-8");
				System.out.println("pc udp <- " + text + " from " + in.getSocketAddress());
				if (text.trim().equals("yjxxsearchip")) {
					byte[] reply = Platform.bytes("yjxxserver&standin-pc&" + room + "&" + wsPort + "&" + httpPort);
					udp.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
				}
			} catch (IOException e) {
				if (!udp.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	// ---------------------------------------------------------------- command link

	/** A device's own address on the link (host and port), as the group list names it. */
	private static String address(WebSocket c) {
		return c.getRemoteSocketAddress().getAddress().getHostAddress() + ":" + c.getRemoteSocketAddress().getPort();
	}

	private static String name(String frame) {
		String head = frame.indexOf(' ') < 0 ? frame : frame.substring(0, frame.indexOf(' '));
		return head.indexOf('-') > 0 ? head.substring(0, head.indexOf('-')) : head;
	}

	private void send(WebSocket conn, String frame) {
		if (conn != null && conn.isOpen()) {
			System.out.println("pc -> " + frame);
			conn.send(frame);
		}
	}

	private void push(WebSocket conn, String cmd, Object payload) {
		send(conn, cmd + " " + payload);
	}

	private void pushAll(String cmd, Object payload) {
		push(cmd + " " + payload);
	}

	private synchronized void closed(WebSocket conn) {
		if (conn == teacher) {
			teacher = null;
		}
		if (conn == photoWallOwner) {
			photoWallOwner = null;
		}
	}

	private synchronized void frame(WebSocket conn, String message) {
		System.out.println("pc <- " + message);
		received.add(message);
		notifyAll();
		int sp = message.indexOf(' ');
		String head = sp < 0 ? message : message.substring(0, sp);
		String payload = sp < 0 ? "" : message.substring(sp + 1);
		String cmd = name(message);
		String id = head.length() > cmd.length() ? head.substring(cmd.length() + 1) : "";
		JsonObject p = object(payload);
		Session s = (Session) conn.getAttachment();
		String reply;
		try {
			reply = command(conn, s, cmd, payload, p);
		} catch (Exception e) {
			e.printStackTrace();
			reply = "{}";
		}
		if (reply != null) {
			send(conn, cmd + (id.length() > 0 ? "-" + id : "") + " " + reply);
		}
	}

	/** Handles one command; returns the reply payload (sent under the request's Cmd-id). */
	private String command(WebSocket conn, Session s, String cmd, String payload, JsonObject p) throws Exception {
		if (cmd.equals("TeaReqHeartbeatTimeOut")) {
			return "60000";
		} else if (cmd.equals("HeartbeatClient")) {
			return String.valueOf(!s.kicked);
		} else if (cmd.equals("LoginTeacherCollege") || cmd.equals("LoginStuCollege")) {
			return login(conn, s, cmd.equals("LoginTeacherCollege"), p);
		} else if (cmd.equals("TeacherLogin")) {
			pushBoardState(conn);
			JsonObject st = new JsonObject();
			st.addProperty("loginStatus", "success");
			push(conn, "loginStatus", st);
			return "{}";
		} else if (cmd.equals("RefreshUserSession")) {
			s.role = str(p, "role").equals("tea") ? "teacher" : "student";
			s.uId = str(p, "uId");
			s.loggedIn = true;
			if (s.role.equals("teacher")) {
				teacher = conn;
				teacherUid = s.uId;
			}
			return "{}";
		} else if (cmd.equals("LogoutTeacher") || cmd.equals("LogoutStuCollege")) {
			s.loggedIn = false;
			if (conn == teacher) {
				teacher = null;
				teacherUid = "";
			}
			return "{\"eCode\":\"0\"}";
		} else if (cmd.equals("TeaCoursewareCheck")) {
			JsonObject r = new JsonObject();
			r.addProperty("from", str(p, "from"));
			r.addProperty("hasClass", classId > 0);
			r.addProperty("className", className);
			r.addProperty("cousewareId", coursewareId);
			r.addProperty("classId", classId);
			return r.toString();
		} else if (cmd.equals("TeaCoursewareSet")) {
			int cw = Platform.i(p, "coursewareId");
			int cl = Platform.i(p, "classId");
			JsonObject r = new JsonObject();
			if (activity != null) {
				r.addProperty("setClass", "activityfalse");
			} else if (cw <= 0) {
				r.addProperty("setClass", "courseFalse");
			} else if (cl <= 0) {
				r.addProperty("setClass", "classFalse");
			} else if (classId > 0 && classId != cl) {
				r.addProperty("setClass", "ClassExists");
			} else {
				coursewareId = cw;
				classId = cl;
				className = str(p, "className").length() > 0 ? str(p, "className") : "班级" + cl;
				r.addProperty("setClass", "success");
			}
			r.addProperty("className", className);
			return r.toString();
		} else if (cmd.equals("TeaCoursewareGet")) {
			JsonObject r = new JsonObject();
			r.addProperty("from", str(p, "from"));
			r.addProperty("cousewareId", coursewareId);
			return r.toString();
		}
		// ------------------------------------------------ documents and pages
		else if (cmd.equals("TeaFlieListPrev")) {
			JsonArray list = new JsonArray();
			for (File f : documents()) {
				JsonObject row = new JsonObject();
				row.addProperty("fileName", f.getName());
				row.addProperty("filePath", "files/" + f.getName());
				row.addProperty("UUID", uuid(f));
				row.addProperty("isMax", f.equals(object) ? "1" : "0");
				list.add(row);
			}
			push(conn, "fileListForPhone", list);
			return "{}";
		} else if (cmd.equals("TeaFlieListGoto")) {
			for (File f : documents()) {
				if (uuid(f).equals(str(p, "UUID")) || ("files/" + f.getName()).equals(str(p, "Path"))) {
					open(f);
				}
			}
			return "{}";
		} else if (cmd.equals("TeaReqUploadZL") || cmd.equals("TeaSendPicToShow")) {
			File f = inRoot(str(p, cmd.equals("TeaSendPicToShow") ? "select" : "uploadName"));
			if (f == null && Platform.a(p, "PICPATHLIST").size() > 0) {
				// a video sent from the phone's photo wall: its uploaded path
				f = inRoot(Platform.a(p, "PICPATHLIST").get(0).getAsString());
			}
			if (f != null && f.isFile()) {
				open(f);
			}
			return "{}";
		} else if (cmd.equals("TeaNextPage") || cmd.equals("TeaPreviewPage") || cmd.equals("TeaSlideGotoTo")) {
			if (object == null) {
				pushAll("ChangePageFalse", "{}");
				return "{}";
			}
			int target = cmd.equals("TeaNextPage") ? page + 1 : cmd.equals("TeaPreviewPage") ? page - 1
					: p.has("page") ? Platform.i(p, "page") : Integer.parseInt(payload.trim());
			page = Math.max(1, Math.min(pages(object), target));
			pushPage();
			return "{}";
		} else if (cmd.equals("TeaPPTPrevPageCount")) {
			JsonObject r = new JsonObject();
			r.addProperty("slide_totalcounts", object == null ? 0 : pages(object));
			r.addProperty("PageCount", page);
			push(conn, "SendPPTParams", r);
			return "{}";
		} else if (cmd.equals("TeaReqSlidePrev")) {
			JsonObject r = new JsonObject();
			JsonArray images = new JsonArray();
			JsonArray index = new JsonArray();
			int total = object == null ? 0 : pages(object);
			for (int n = Math.max(1, Platform.i(p, "slideprev_begin")); n <= Math.min(total, Platform.i(p, "slideprev_end")); n++) {
				String path = "slides/" + objectUuid + "/" + n + ".png";
				picture(new File(root, path), Platform.i(p, "slideprev_w"), Platform.i(p, "slideprev_h"), n);
				images.add("13700/" + path);
				index.add(String.valueOf(n));
			}
			r.addProperty("slide_totalcounts", total);
			r.add("slideprev_images", images);
			r.add("slide_pageindex", index);
			return r.toString();
		} else if (cmd.equals("TeaSlideNote")) {
			JsonObject r = new JsonObject();
			r.addProperty("slide_note_info", object == null ? "" : note(object, page));
			return r.toString();
		} else if (cmd.equals("GetNowMaxObjectFileName")) {
			return object == null ? "" : object.getName();
		} else if (cmd.equals("TeaRefreshBoardStatus")) {
			pushBoardState(conn);
			return "{}";
		} else if (cmd.equals("cloudTakeVideo")) {
			recording = !recording;
			pushAll("BoardRecordStatus", recording ? "on" : "off");
			return "{}";
		}
		// ------------------------------------------------ photos and screens
		else if (cmd.equals("TeaCheckPhotoWallCanUse")) {
			JsonObject r = new JsonObject();
			r.addProperty("canOpen", photoWallOwner == null || photoWallOwner == conn || !photoWallOwner.isOpen());
			if (r.get("canOpen").getAsBoolean()) {
				photoWallOwner = conn;
			}
			push(conn, "SendPhotoWallCanOpen", r);
			return "{}";
		} else if (cmd.equals("TeaDianPing")) {
			for (JsonElement e : Platform.a(p, "PICPATHLIST")) {
				photos.add(e.getAsString());
			}
			return "{}";
		} else if (cmd.equals("deletePhotos")) {
			List<Integer> gone = Platform.ids(p, "photoIndexList");
			for (int n = photos.size() - 1; n >= 0; n--) {
				if (gone.contains(n)) {
					photos.remove(n);
				}
			}
			return "{}";
		} else if (cmd.equals("TeaCancelDianPing")) {
			photos.clear();
			return "{}";
		} else if (cmd.equals("TeaCheckManagerContentIsOpen")) {
			JsonObject r = new JsonObject();
			r.addProperty("result", !photos.isEmpty());
			return r.toString();
		} else if (cmd.equals("TeaGetTwoScreenImg")) {
			JsonObject r = new JsonObject();
			r.addProperty("from", str(p, "from"));
			JsonArray list = new JsonArray();
			for (int n = 1; n <= 2; n++) {
				picture(new File(root, "screen/screen" + n + ".png"), 320, 180, page + n);
				JsonArray pair = new JsonArray();
				pair.add("screen" + n);
				pair.add("13700/screen/screen" + n + ".png");
				list.add(pair);
			}
			r.add("list", list);
			return r.toString();
		} else if (cmd.equals("StuGetScreenShot")) {
			String path = "screen/shot" + (++shots) + ".png";
			picture(new File(root, path), 320, 180, page);
			JsonObject r = new JsonObject();
			r.addProperty("url", "13700/" + path);
			push(conn, "SERVER_SEND_SCREENSHOT", r);
			return "{}";
		}
		// ------------------------------------------------ classroom activities
		else if (cmd.equals("TeaCheckActivityIsLiving")) {
			JsonObject r = new JsonObject();
			r.addProperty("activityIsLiving", activity != null);
			return r.toString();
		} else if (cmd.equals("GXHDFromPlate") || cmd.equals("GXServerHDFromPlate")) {
			JsonObject info = p.deepCopy();
			if (p.has("jsonStr")) {
				for (Map.Entry<String, JsonElement> e : object(str(p, "jsonStr")).entrySet()) {
					info.add(e.getKey(), e.getValue());
				}
				info.remove("jsonStr");
			}
			// a request that names no activity (payload null) starts nothing and gets no SendOpenActivateResult
			if (info.has("activityType")) {
				startActivity(info);
			}
			return "{}";
		} else if (cmd.equals("GXEndHDFromPlate")) {
			endActivity();
			return "{}";
		} else if (cmd.equals("GXTpStartOneFromPlate") || cmd.equals("GXTpStartAllFromPlate")) {
			pushAll(cmd.equals("GXTpStartOneFromPlate") ? "GXTpStartOne" : "GXTpStartAll", "{}");
			return "{}";
		} else if (cmd.equals("GXTpEndOneFromPlate") || cmd.equals("GXTpEndAllFromPlate")) {
			JsonObject r = new JsonObject();
			r.addProperty("isAllEnd", cmd.equals("GXTpEndAllFromPlate"));
			pushAll("GXTpEnd", r);
			return "{}";
		} else if (cmd.equals("NeedUsersToPlate")) {
			JsonObject r = new JsonObject();
			JsonArray list = new JsonArray();
			for (WebSocket c : ws.getConnections()) {
				Session st = (Session) c.getAttachment();
				if (st != null && st.role.equals("student")) {
					JsonObject u = new JsonObject();
					u.addProperty("ID", st.uId);
					u.addProperty("Name", st.userName);
					u.addProperty("ImgPath", st.head.length() > 0 ? "13700/tmp/" + st.head : "");
					u.addProperty("HasLogined", st.loggedIn);
					u.addProperty("IsTemp", false);
					list.add(u);
				}
			}
			r.add("userList", list);
			r.addProperty("isSuccess", true);
			push(conn, "SendNeedUsersToPlate", r);
			return "{}";
		} else if (cmd.startsWith("GXHDStu")) {
			return studentActivity(conn, s, cmd, p);
		} else if (cmd.equals("TeaGetTeamWorkList")) {
			JsonObject r = new JsonObject();
			JsonArray list = new JsonArray();
			for (WebSocket c : ws.getConnections()) {
				Session st = (Session) c.getAttachment();
				if (teamWorkShown && st != null && st.role.equals("student") && st.loggedIn) {
					JsonObject team = new JsonObject();
					team.addProperty("TeamName", st.userName);
					team.addProperty("TeamIP", address(c));
					team.addProperty("TeamState", c.isOpen());
					list.add(team);
				}
			}
			r.add("teamworklist", list);
			return r.toString();
		} else if (cmd.equals("TeaSetTeamWorkShowOrHiden")) {
			// the groups' screens on or off; the PC answers in its own words, "True" or "False"
			teamWorkShown = p.has("status") && p.get("status").getAsBoolean();
			push(conn, "TeaSetTeamWorkStatusShowOrHiden", teamWorkShown ? "True" : "False");
			return "{}";
		} else if (cmd.equals("TeaSetTeamWorkListItem")) {
			for (WebSocket c : ws.getConnections()) {
				if (address(c).equals(str(p, "ip"))) {
					shownTeam = ((Session) c.getAttachment()).userName;
					System.out.println("pc shows the group screen of " + shownTeam);
				}
			}
			return "{}";
		}
		return "{}";
	}

	private String login(WebSocket conn, Session s, boolean asTeacher, JsonObject p) {
		JsonObject r = new JsonObject();
		String code = "0";
		String version = str(p, "versionCode");
		if (linkPwd.length() > 0 && !linkPwd.equals(str(p, "linkPwd"))) {
			code = asTeacher ? "9" : "6";
		} else if (asTeacher && str(p, "loginAction").equals("qrcode") && !qrTime.equals(str(p, "loginTime"))) {
			code = "4";
		} else if (version.length() > 0 && !version.equals(BOARD_VERSION)) {
			code = asTeacher ? "7" : "8";
			r.addProperty("eMsg", BOARD_VERSION);
		} else if (asTeacher && teacher != null && teacher != conn && teacher.isOpen() && !teacherUid.equals(str(p, "uId"))) {
			code = "2";
		}
		r.addProperty("eCode", code);
		r.addProperty("isPhysicalDoubleScreenVersion", doubleScreen);
		if (asTeacher) {
			r.addProperty("GXHDEabble", true);
			r.addProperty("isTeamWorkMainVersion", teamWork);
		}
		if (code.equals("0")) {
			s.role = asTeacher ? "teacher" : "student";
			s.uId = str(p, "uId");
			s.userName = str(p, "userName");
			s.head = str(p, "headpath");
			s.loggedIn = true;
			if (asTeacher) {
				if (teacher != null && teacher != conn && teacher.isOpen()) {
					((Session) teacher.getAttachment()).kicked = true;
					push(teacher, "WhiteLoginOver", "{}");
				}
				teacher = conn;
				teacherUid = s.uId;
				JsonObject info = new JsonObject();
				info.addProperty("N", className);
				info.addProperty("T", s.userName);
				r.add("cInfo", info);
			} else {
				JsonObject files = new JsonObject();
				JsonArray list = new JsonArray();
				for (File f : documents()) {
					JsonObject row = new JsonObject();
					row.addProperty("Name", f.getName());
					row.addProperty("Size", String.valueOf(f.length()));
					row.addProperty("Path", "13700/files/" + f.getName());
					row.addProperty("Realpath", "files/" + f.getName());
					row.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(f.lastModified())));
					row.addProperty("Identifer", uuid(f));
					list.add(row);
				}
				files.add("jsonStr", list);
				final WebSocket student = conn;
				final String fileList = files.toString();
				// after the login reply, so the student screen is there to take the list
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(1500L);
						} catch (InterruptedException e) {
							return;
						}
						push(student, "SERVER_MSGINFO_SEND_FILELIST", fileList);
					}
				}).start();
			}
		}
		return r.toString();
	}

	private void pushBoardState(WebSocket conn) {
		JsonObject st = new JsonObject();
		st.addProperty("VersionCode", BOARD_VERSION);
		st.addProperty("TeacherBoardRecordStatus", recording ? "on" : "off");
		st.addProperty("TeacherNowMaxObject", object == null ? "other" : type(object));
		st.addProperty("TeacherNowMaxObjectUUID", objectUuid);
		push(conn, "WhiteBoardStates", st);
	}

	/** Opens a document or picture full screen on the board and tells the devices. */
	private void open(File f) {
		object = f;
		objectUuid = uuid(f);
		page = 1;
		String type = type(f);
		JsonObject r = new JsonObject();
		r.addProperty("fType", type.equals("image") ? "IMG" : type.toUpperCase());
		r.addProperty("UUID", objectUuid);
		pushAll(type.equals("ppt") ? "TeacherPPTFullScreen" : "TeacherFullScreen", r);
	}

	private void pushPage() {
		JsonObject r = new JsonObject();
		if (type(object).equals("ppt")) {
			r.addProperty("slideIndex", page);
			r.addProperty("slideCount", pages(object));
			r.addProperty("slideNote", note(object, page));
			pushAll("sendToTeacherPPTPage", r);
		} else {
			r.addProperty("slide_totalcounts", pages(object));
			r.addProperty("PageCount", page);
			pushAll("SendPPTPage", r);
		}
	}

	// ---------------------------------------------------------------- activities

	private static final Map<String, String> START = new LinkedHashMap<String, String>();
	static {
		START.put("ask", "TW");
		START.put("choose", "SelTW");
		START.put("question", "QD");
		START.put("photo", "PhotoWall");
		START.put("extract", "CQ");
	}

	private void startActivity(JsonObject info) {
		String type = str(info, "activityType");
		JsonObject result = new JsonObject();
		List<Session> students = students();
		if (activity != null || !START.containsKey(type)) {
			result.addProperty("isSuccess", false);
			pushAll("SendOpenActivateResult", result);
			return;
		}
		JsonObject hd = new JsonObject();
		String hdId = "hd" + (activities.size() + 1);
		hd.addProperty("ID", hdId);
		hd.addProperty("activityId", hdId);
		hd.addProperty("activityType", type);
		hd.addProperty("TypeName", typeName(info));
		hd.add("info", info);
		hd.add("result", new JsonObject());
		JsonArray hited = new JsonArray();
		if (type.equals("extract")) {
			int want = Math.max(1, Platform.i(info, "extractPersonCount"));
			if (students.size() < want) {
				result.addProperty("isSuccess", false);
				pushAll("SendOpenActivateResult", result);
				return;
			}
			List<Session> pick = new ArrayList<Session>(students);
			Collections.shuffle(pick, random);
			for (Session st : pick.subList(0, want)) {
				hited.add(st.uId);
			}
			hd.getAsJsonObject("result").add("hited", hited);
		} else if (type.equals("question")) {
			hd.getAsJsonObject("result").add("hited", hited);
		}
		activity = hd;
		activities.add(hd);
		result.addProperty("isSuccess", true);
		pushAll("SendOpenActivateResult", result);
		JsonObject start = new JsonObject();
		start.addProperty("hdId", hdId);
		start.addProperty("dc", "0");
		start.addProperty("name", str(info, "name"));
		String content = str(info, type.equals("choose") ? "selectContent" : "askContent");
		if (content.length() > 0) {
			start.addProperty("url", "13700/tmp/" + content);
			start.addProperty("content", content);
		}
		if (type.equals("choose")) {
			start.addProperty("count", String.valueOf(Platform.i(info, "selectCount")));
			start.addProperty("mode", str(info, "selectType"));
		}
		if (type.equals("extract")) {
			start.add("users", hited);
		}
		pushAll("GXTeaStart" + START.get(type) + "ToStu", start);
	}

	private void endActivity() {
		if (activity == null) {
			return;
		}
		JsonObject end = new JsonObject();
		end.addProperty("hdId", str(activity, "ID"));
		pushAll("GXTeaEnd" + START.get(str(activity, "activityType")) + "ToStu", end);
		activity = null;
	}

	/** A student's answer, vote, quick answer, photo or like, and the lists and logs built from them. */
	private String studentActivity(WebSocket conn, Session s, String cmd, JsonObject p) {
		JsonObject hd = find(str(p, "hdId"));
		String user = str(p, "UserId").length() > 0 ? str(p, "UserId") : s.uId;
		if (cmd.equals("GXHDStuGetAllHD")) {
			JsonObject r = new JsonObject();
			JsonArray users = new JsonArray();
			for (Session st : students()) {
				JsonObject u = new JsonObject();
				u.addProperty("ID", st.uId);
				u.addProperty("UserName", st.userName);
				u.addProperty("UserHeadPic", st.head);
				users.add(u);
			}
			JsonArray list = new JsonArray();
			for (JsonObject a : activities) {
				JsonObject row = new JsonObject();
				row.addProperty("ID", str(a, "ID"));
				row.addProperty("TypeName", str(a, "TypeName"));
				row.addProperty("UserCount", String.valueOf(a.getAsJsonObject("result").has("hited")
						? a.getAsJsonObject("result").getAsJsonArray("hited").size() : a.getAsJsonObject("result").size()));
				list.add(row);
			}
			r.add("UserList", users);
			r.add("hdList", list);
			return r.toString();
		}
		if (hd == null) {
			return "{}";
		}
		JsonObject result = hd.getAsJsonObject("result");
		JsonObject r = new JsonObject();
		r.addProperty("hdId", str(hd, "ID"));
		if (cmd.equals("GXHDStuGetONEHDINFO")) {
			r.addProperty("activate", hd.toString());
		} else if (cmd.equals("GXHDStuAnswerQD")) {
			JsonArray hited = result.getAsJsonArray("hited");
			int limit = Math.max(1, Platform.i(hd.getAsJsonObject("info"), "personCount"));
			boolean won = hd == activity && (contains(hited, user) || hited.size() < limit);
			if (won && !contains(hited, user)) {
				hited.add(user);
			}
			r.addProperty("IsSucess", won);
		} else if (cmd.equals("GXHDStuVote")) {
			result.addProperty(user, str(p, "vote"));
		} else if (cmd.equals("GXHDStuAskQuestion")) {
			JsonObject answer = new JsonObject();
			answer.addProperty("answer", str(p, "ReplyContent"));
			answer.addProperty("agreeCount", 0);
			answer.addProperty("disAgreeCount", 0);
			result.add(user, answer);
		} else if (cmd.equals("GXHDStuPhotoWall")) {
			JsonObject photo = new JsonObject();
			photo.addProperty("name", str(p, "photoName"));
			photo.addProperty("agreeCount", 0);
			photo.addProperty("disAgreeCount", 0);
			if (!result.has(user)) {
				result.add(user, new JsonArray());
			}
			result.getAsJsonArray(user).add(photo);
		} else if (cmd.equals("GXHDStuAskQueDC") || cmd.equals("GXHDStuPhotoWallDC")) {
			JsonElement target = result.get(str(p, "User2Id"));
			if (target != null) {
				JsonObject t = target.isJsonArray() ? target.getAsJsonArray().get(target.getAsJsonArray().size() - 1).getAsJsonObject()
						: target.getAsJsonObject();
				String key = str(p, "DCContent").equals("c") ? "agreeCount" : "disAgreeCount";
				t.addProperty(key, Platform.i(t, key) + 1);
			}
		}
		if (cmd.equals("GXHDStuAskQueNeedAll") || cmd.equals("GXHDStuPhotowallNeedAll") || cmd.endsWith("DC")) {
			boolean ask = cmd.contains("Ask");
			JsonArray all = new JsonArray();
			for (Map.Entry<String, JsonElement> e : result.entrySet()) {
				Session st = student(e.getKey());
				List<JsonElement> items = e.getValue().isJsonArray() ? list(e.getValue().getAsJsonArray()) : Arrays.asList(e.getValue());
				for (JsonElement item : items) {
					JsonObject a = item.getAsJsonObject();
					JsonObject row = new JsonObject();
					row.addProperty("ID", e.getKey());
					row.addProperty("Name", st == null ? e.getKey() : st.userName);
					row.addProperty("AgreeCount", Platform.i(a, "agreeCount"));
					row.addProperty("DisAgreeCount", Platform.i(a, "disAgreeCount"));
					String head = "13700/tmp/" + (st == null ? "" : st.head);
					if (ask) {
						row.addProperty("ImgPath", head);
						row.addProperty("result", str(a, "answer"));
					} else {
						row.addProperty("result", head);
						row.addProperty("PhotoPath", str(a, "name"));
					}
					all.add(row);
				}
			}
			r.addProperty("parentUrl", "13700/tmp/");
			r.add(ask ? "AskQuestionResult" : "PhotoWallResult", all);
			String name = ask ? "GXHDStuAskQueNeedAll" : "GXHDStuPhotowallNeedAll";
			if (cmd.endsWith("DC")) {
				pushAll(name, r);
				return "{}";
			}
			return r.toString();
		}
		return r.toString();
	}

	private static String typeName(JsonObject info) {
		String type = str(info, "activityType");
		if (type.equals("question")) {
			return "抢答";
		} else if (type.equals("extract")) {
			return "抽取";
		} else if (type.equals("photo")) {
			return "照片墙";
		} else if (type.equals("choose")) {
			return str(info, "chooseType").equals("capture") && str(info, "selectContent").length() > 0 ? "截屏选择" : "自由选择";
		}
		return str(info, "askContent").length() > 0 ? "截屏提问" : "自由提问";
	}

	private JsonObject find(String hdId) {
		for (JsonObject a : activities) {
			if (str(a, "ID").equals(hdId)) {
				return a;
			}
		}
		return activity;
	}

	private List<Session> students() {
		List<Session> r = new ArrayList<Session>();
		for (WebSocket c : ws.getConnections()) {
			Session st = (Session) c.getAttachment();
			if (st != null && st.loggedIn && st.role.equals("student")) {
				r.add(st);
			}
		}
		return r;
	}

	private Session student(String uId) {
		for (Session st : students()) {
			if (st.uId.equals(uId)) {
				return st;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- file server

	private void files(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String rawQuery = ex.getRequestURI().getRawQuery();
		Map<String, String> q = Platform.query(rawQuery);
		System.out.println("pc http <- " + ex.getRequestMethod() + " " + ex.getRequestURI());
		if (path.equals("/servlet/uploadServlet")) {
			Platform.send(ex, 200, "text/plain;charset=UTF-8", Platform.bytes(upload(q, Platform.readAll(ex.getRequestBody()))));
		} else if (path.equals("/servlet/downloadServlet")) {
			File f = inRoot(q.get("severSrcPath"));
			if (f == null || !f.isFile()) {
				Platform.send(ex, 404, "text/plain", Platform.bytes("not found"));
				return;
			}
			long offset = Long.parseLong(q.get("offset"));
			int length = (int) Math.max(0, Math.min(Long.parseLong(q.get("length")), f.length() - offset));
			byte[] block = new byte[length];
			RandomAccessFile in = new RandomAccessFile(f, "r");
			in.seek(offset);
			in.readFully(block);
			in.close();
			Platform.send(ex, 200, "application/octet-stream", block);
		} else if (q.containsKey("apk_name")) {
			// the PC's own update check: its newest apk/<apk_name>-<version>.apk above version_name, else {}
			JsonObject r = new JsonObject();
			File[] apks = new File(root, "apk").listFiles();
			String newest = q.containsKey("version_name") ? q.get("version_name") : "";
			String prefix = q.get("apk_name") + "-";
			for (File f : apks == null ? new File[0] : apks) {
				String version = f.getName().startsWith(prefix) ? f.getName().substring(prefix.length()).replaceAll("\\.apk$", "") : "";
				if (version.length() > 0 && Platform.newer(version, newest)) {
					newest = version;
					r.addProperty("appVersion", version);
					r.addProperty("appName", f.getName());
				}
			}
			Platform.send(ex, 200, "application/json;charset=UTF-8", Platform.bytes(r.toString()));
		} else {
			File f = inRoot(path);
			if (f == null || !f.isFile()) {
				Platform.send(ex, 404, "text/plain", Platform.bytes("not found"));
				return;
			}
			Platform.send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
		}
	}

	/** One block of a block upload, appended to tmp/<name>; the reply is the stored name, or ERROR. */
	private synchronized String upload(Map<String, String> q, byte[] block) throws IOException {
		String dst = q.containsKey("dstfilename") ? q.get("dstfilename") : "";
		File dir = new File(root, "tmp");
		File f;
		if (dst.length() == 0) {
			String src = new File(q.containsKey("srcfilename") ? q.get("srcfilename") : "upload.bin").getName();
			f = new File(dir, src);
			for (int n = 1; f.exists(); n++) {
				f = new File(dir, n + "_" + src);
			}
		} else {
			f = new File(dir, new File(dst).getName());
		}
		long offset = q.containsKey("offset") ? Long.parseLong(q.get("offset")) : 0;
		long length = q.containsKey("length") ? Long.parseLong(q.get("length")) : block.length;
		if (offset != (f.exists() ? f.length() : 0) || length != block.length) {
			System.out.println("pc upload ERROR " + f.getName() + " offset " + offset + " length " + length);
			return "ERROR";
		}
		FileOutputStream out = new FileOutputStream(f, true);
		out.write(block);
		out.close();
		System.out.println("pc upload " + f.getName() + " now " + f.length() + " bytes");
		return f.getName();
	}

	/** A board path ("13700/tmp/a.jpg", "/files/b.ppt", "a.jpg" for an upload) as a file under the root, or null outside it. */
	private File inRoot(String path) throws IOException {
		if (path == null || path.length() == 0) {
			return null;
		}
		String rel = path.replace('\\', '/');
		if (rel.startsWith("13700")) {
			rel = rel.substring(5);
		}
		File f = new File(root, rel).getCanonicalFile();
		if (!f.exists() && rel.indexOf('/') < 0) {
			f = new File(new File(root, "tmp"), rel).getCanonicalFile();
		}
		return f.getPath().startsWith(root.getCanonicalPath() + File.separator) ? f : null;
	}

	private File[] documents() {
		File[] list = new File(root, "files").listFiles();
		if (list == null) {
			return new File[0];
		}
		Arrays.sort(list);
		return list;
	}

	private static String uuid(File f) {
		return UUID.nameUUIDFromBytes(Platform.bytes(f.getName())).toString();
	}

	private static String type(File f) {
		String ext = Platform.ext(f.getName());
		if (ext.startsWith("ppt")) {
			return "ppt";
		} else if (ext.startsWith("doc")) {
			return "word";
		} else if (ext.equals("pdf")) {
			return "pdf";
		} else if (Arrays.asList("mp4", "avi", "wmv", "mov", "3gp", "flv", "mkv").contains(ext)) {
			return "movie";
		} else if (Arrays.asList("jpg", "jpeg", "png", "bmp", "gif").contains(ext)) {
			return "image";
		} else if (ext.startsWith("xls")) {
			return "excel";
		} else if (Arrays.asList("mp3", "wav", "wma").contains(ext)) {
			return "music";
		}
		return "other";
	}

	/** Slides of a pptx (its slide entries), pages of a pdf (its page objects), else 1. */
	private static int pages(File f) {
		try {
			if (Platform.ext(f.getName()).equals("pptx")) {
				int n = 0;
				ZipFile zip = new ZipFile(f);
				for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
					n += e.nextElement().getName().matches("ppt/slides/slide\\d+\\.xml") ? 1 : 0;
				}
				zip.close();
				return Math.max(1, n);
			} else if (Platform.ext(f.getName()).equals("pdf")) {
				String text = new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
				return Math.max(1, text.split("/Type\\s*/Page[^s]", -1).length - 1);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/** The text of a pptx slide's notes, or "". */
	private static String note(File f, int slide) {
		try {
			if (Platform.ext(f.getName()).equals("pptx")) {
				ZipFile zip = new ZipFile(f);
				ZipEntry e = zip.getEntry("ppt/notesSlides/notesSlide" + slide + ".xml");
				String xml = e == null ? "" : new String(Platform.readAll(zip.getInputStream(e)), "UTF-8");
				zip.close();
				return xml.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** A placeholder picture: one solid colour that changes with n. */
	private static void picture(File f, int w, int h, int n) throws IOException {
		f.getParentFile().mkdirs();
		BufferedImage img = new BufferedImage(Math.max(16, w), Math.max(9, h), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((n * 0.17f) % 1f, 0.5f, 0.9f));
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.dispose();
		ImageIO.write(img, "png", f);
	}

	/** A small pptx-shaped zip with the given number of slides and a note on each. */
	private static void writeLesson(File f, int slides) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f));
		for (int n = 1; n <= slides; n++) {
			zip.putNextEntry(new ZipEntry("ppt/slides/slide" + n + ".xml"));
			zip.write(Platform.bytes("<p:sld><a:t>Slide " + n + "</a:t></p:sld>"));
			zip.putNextEntry(new ZipEntry("ppt/notesSlides/notesSlide" + n + ".xml"));
			zip.write(Platform.bytes("<p:notes><a:t>Note for slide " + n + "</a:t></p:notes>"));
		}
		zip.close();
	}

	// ---------------------------------------------------------------- JSON

	private static JsonObject object(String text) {
		try {
			JsonElement e = JsonParser.parseString(text);
			return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		} catch (Exception e) {
			return new JsonObject();
		}
	}

	private static String str(JsonObject o, String k) {
		return Platform.s(o, k);
	}

	private static boolean contains(JsonArray arr, String value) {
		for (JsonElement e : arr) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	private static List<JsonElement> list(JsonArray arr) {
		List<JsonElement> r = new ArrayList<JsonElement>();
		for (JsonElement e : arr) {
			r.add(e);
		}
		return r;
	}
}

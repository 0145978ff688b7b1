// Stands in for the Logis backend (auth host, API host and the files they serve) and starts the
// stand-in MQTT broker (Moquette). State is kept in memory; uploads, OTPs and the log go to --data DIR.
package stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an in-memory HTTP backend and a logging Moquette MQTT broker; the constructor loads
 * drivers, orders, failure reasons and messages from seed JSON, and start prints a READY line with
 * both ports. handle keys each request as lower-cased METHOD and path with the first numeric
 * segment between slashes as {id} and, under the server's lock, sends keys in API through
 * authorize's bearer check to api, the rest to open. Login is generateOtp then token's password
 * grant; the fifth wrong code locks the driver. Orders move from status 2 to 3 on start, then 4
 * with stored proofs or 5 with a failure reason.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HHmmss");
    static final String[] STATUS = {"", "Unassigned", "Assigned", "In Transit", "Completed", "Failed"};
    static final String[] PROOF = {"", "Photo", "Barcode", "Signature"};
    static final String[] DRIVER_STATUS = {"", "Offline", "Available", "Busy"};
    static final String[] PROOF_PART = {"", "PhotoImage", "BarcodeImage", "SignatureImage"};
    static final int MAX_OTP_FAILURES = 5;
    static final long OTP_TTL = 300;
    static final SecureRandom RND = new SecureRandom();
    static final Set<String> API = Set.of(
        "GET order/api/driverorder", "GET order/api/driverorder/history", "GET order/api/lookup/failurereasons",
        "GET order/api/order/{id}/deliveryrequirments", "PUT order/api/order/{id}/start",
        "PUT order/api/order/{id}/failure", "PUT order/api/order/{id}/complete",
        "GET order/api/order/{id}/downloadrequirments", "PUT organization/api/setting/driverstatus",
        "POST organization/api/setting/mobilenotificationsetting", "POST organization/api/setting/mobiletoken",
        "GET organization/api/setting/user", "PUT organization/api/setting/user");

    static final class Driver {
        String phone, id, name, email, mobileCode, mobileNo, logo = "", lat = "", lng = "";
        int driverId, companyId, userTypeId, statusId = 1, failedOtp;
        boolean locked, notifications;
    }

    static final class Order {
        int id, statusId, orderTypeId, failureReasonId, day;
        String orderNumber, driver, deliveryPointName, description, hint, location, recipientName, recipientPhone;
        String comments = "", from, to, started, finished;
        List<Integer> requirements = new ArrayList<>();
        transient LocalDateTime fromAt, toAt, startedAt, finishedAt;
        transient Map<Integer, Proof> proofs = new TreeMap<>();
    }

    record Reason(int id, String nameAr, String nameEn) {}
    record Proof(int noteId, String file, String text) {}
    record Otp(String code, Instant expires) {}
    record Access(Driver driver, Instant expires, String refresh) {}
    record Part(String filename, byte[] data) {
        String text() { return new String(data, UTF_8).trim(); }
        boolean isFile() { return filename != null && data.length > 0; }
    }
    record Resp(int status, String type, byte[] body) {}

    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        ApiError(int status, String code) { super(code); this.status = status; this.code = code; }
    }

    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new TreeMap<>();
    final List<Reason> reasons = new ArrayList<>();
    final Map<String, Map<String, String>> messages = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, Access> access = new HashMap<>();
    final Map<String, Driver> refresh = new HashMap<>();
    final Map<String, Map<String, Object>> devices = new HashMap<>();
    final Path dir, files;
    final long tokenTtl;
    final PrintWriter logFile;
    int noteSeq = 1;

    StubServer(Path dir, long tokenTtl, String seedPath) throws IOException {
        this.dir = dir;
        this.files = dir.resolve("files");
        this.tokenTtl = tokenTtl;
        Files.createDirectories(files);
        logFile = new PrintWriter(Files.newBufferedWriter(dir.resolve("server.log"), UTF_8,
            StandardOpenOption.CREATE, StandardOpenOption.APPEND), true);
        try (InputStream in = seedPath != null ? Files.newInputStream(Path.of(seedPath))
                : StubServer.class.getResourceAsStream("/seed.json");
             Reader r = new InputStreamReader(in, UTF_8)) {
            JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
            LocalDate today = LocalDate.now();
            for (JsonElement e : seed.getAsJsonArray("drivers")) {
                Driver d = GSON.fromJson(e, Driver.class);
                if (d.mobileNo == null) d.mobileNo = d.phone;
                drivers.put(d.phone, d);
            }
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                Order o = GSON.fromJson(e, Order.class);
                LocalDate day = today.plusDays(o.day);
                o.fromAt = day.atTime(LocalTime.parse(o.from));
                o.toAt = day.atTime(LocalTime.parse(o.to));
                if (o.started != null) o.startedAt = day.atTime(LocalTime.parse(o.started));
                if (o.finished != null) o.finishedAt = day.atTime(LocalTime.parse(o.finished));
                orders.put(o.id, o);
            }
            for (JsonElement e : seed.getAsJsonArray("reasons")) reasons.add(GSON.fromJson(e, Reason.class));
            for (var e : seed.getAsJsonObject("messages").entrySet())
                messages.put(e.getKey(), Map.of("en", e.getValue().getAsJsonObject().get("en").getAsString(),
                    "ar", e.getValue().getAsJsonObject().get("ar").getAsString()));
        }
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i], args[i + 1]);
        StubServer s = new StubServer(Path.of(opt.getOrDefault("--data", "run")),
            Long.parseLong(opt.getOrDefault("--token-ttl", "3600")), opt.get("--seed"));
        s.start(opt.getOrDefault("--host", "127.0.0.1"), Integer.parseInt(opt.getOrDefault("--http", "8080")),
            Integer.parseInt(opt.getOrDefault("--mqtt", "1883")));
    }

    void start(String host, int httpPort, int mqttPort) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(host, httpPort), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        // Moquette records the port it bound on its own thread after startServer returns, so its
        // getPort races with that; a free port asked for here takes the place of port 0.
        if (mqttPort == 0) try (ServerSocket free = new ServerSocket(0, 50, InetAddress.getByName(host))) { mqttPort = free.getLocalPort(); }
        Properties p = new Properties();
        p.setProperty("host", host);
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("data_path", dir.resolve("mqtt").toString());
        Server broker = new Server();
        broker.startServer(new MemoryConfig(p), List.of(new AbstractInterceptHandler() {
            @Override public String getID() { return "logis-stub-log"; }
            @Override public void onSessionLoopError(Throwable t) { log("MQTT error " + t); }
            @Override public void onConnect(InterceptConnectMessage m) { log("MQTT connect client=" + m.getClientID()); }
            @Override public void onPublish(InterceptPublishMessage m) {
                try {
                    log("MQTT " + m.getTopicName() + " client=" + m.getClientID() + " payload=" + m.getPayload().toString(UTF_8));
                } finally {
                    m.getPayload().release();
                }
            }
        }));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            broker.stopServer();
            http.stop(0);
            log("stopped");
        }));
        int hp = http.getAddress().getPort(), mp = mqttPort;
        log("stand-in backend on http://" + host + ":" + hp + "/ , MQTT broker on tcp://" + host + ":" + mp
            + " , data " + dir.toAbsolutePath() + " , token ttl " + tokenTtl + " s");
        logFile.println("READY http=" + hp + " mqtt=" + mp);
        System.out.println("READY http=" + hp + " mqtt=" + mp);
        System.out.flush();
    }

    synchronized void log(String s) {
        String line = LocalDateTime.now().format(ISO) + " " + s;
        System.out.println(line);
        logFile.println(line);
    }

    void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String lp = path.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
        Matcher idm = Pattern.compile("/(\\d+)/").matcher(lp);
        int id = idm.find() ? Integer.parseInt(idm.group(1)) : 0;
        String key = method + " " + lp.replaceFirst("/\\d+/", "/{id}/");
        Resp r;
        String who = "-";
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (API.contains(key)) {
                    Driver d = authorize(ex);
                    who = d.phone;
                    r = api(key, id, d, body, ex);
                } else {
                    r = open(key, lp, body, ex);
                }
            }
        } catch (ApiError e) {
            r = error(e, path);
            if (e.status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
        } catch (RuntimeException e) {
            log("ERROR " + e);
            r = error(new ApiError(400, "InvalidRequest"), path);
        }
        log("HTTP " + method + " " + path + " -> " + r.status + " (" + who + ")");
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        ex.getResponseBody().write(r.body);
        ex.close();
    }

    // ---- public paths: auth host, message catalogue, served files

    Resp open(String key, String lp, byte[] body, HttpExchange ex) throws IOException {
        switch (key) {
            case "POST account/generateotp": return generateOtp(body);
            case "POST connect/token": return token(form(body));
            case "GET organization/api/setting/displaymessages": {
                List<Object> data = new ArrayList<>();
                messages.forEach((k, v) -> data.add(Map.of("key", k, "value", v)));
                return json(200, Map.of("data", data));
            }
        }
        Matcher f = Pattern.compile("(?:files|organization)/([a-z0-9._-]+)").matcher(lp);
        if (key.startsWith("GET ") && f.matches() && Files.isRegularFile(files.resolve(f.group(1)))) {
            byte[] b = Files.readAllBytes(files.resolve(f.group(1)));
            return new Resp(200, imageType(b), b);
        }
        throw new ApiError(404, "NotFound");
    }

    Resp generateOtp(byte[] body) throws IOException {
        JsonObject req = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        String phone = req.has("MobileNumber") ? req.get("MobileNumber").getAsString().trim() : "";
        if (!phone.matches("5\\d{8}")) return text(400, "InvalidMobileNumber");
        Driver d = drivers.get(phone);
        if (d == null) return text(404, "UserNotFound");
        if (d.locked) return text(400, "UserLocked");
        String code = String.format("%04d", RND.nextInt(10000));
        otps.put(phone, new Otp(code, Instant.now().plusSeconds(OTP_TTL)));
        Files.writeString(dir.resolve("otp-" + phone + ".txt"), code);
        log("OTP for " + phone + ": " + code + " (valid " + OTP_TTL + " s, app " + req.get("AppVersion") + ")");
        return text(200, randomToken(8));
    }

    Resp token(Map<String, String> f) {
        String grant = f.getOrDefault("grant_type", "");
        Driver d;
        if (grant.equals("password")) {
            if (!"MobileClient".equalsIgnoreCase(f.get("client_id"))) throw new ApiError(400, "InvalidClient");
            d = drivers.get(f.getOrDefault("username", ""));
            if (d == null) throw new ApiError(400, "UserNotFound");
            if (d.locked) throw new ApiError(400, "UserLocked");
            Otp o = otps.get(d.phone);
            if (o == null || !o.code().equals(f.get("password"))) {
                if (++d.failedOtp >= MAX_OTP_FAILURES) {
                    d.locked = true;
                    otps.remove(d.phone);
                    log("driver " + d.phone + " locked after " + d.failedOtp + " wrong codes");
                    throw new ApiError(400, "UserLocked");
                }
                throw new ApiError(400, "InvalidOtp");
            }
            otps.remove(d.phone);
            if (o.expires().isBefore(Instant.now())) throw new ApiError(400, "OtpExpired");
            d.failedOtp = 0;
        } else if (grant.equals("refresh_token")) {
            String old = f.getOrDefault("refresh_token", "");
            d = refresh.remove(old);
            if (d == null) throw new ApiError(400, "InvalidGrant");
            access.values().removeIf(a -> a.refresh().equals(old));
            if (d.locked) throw new ApiError(400, "UserLocked");
        } else {
            throw new ApiError(400, "UnsupportedGrantType");
        }
        String at = randomToken(32), rt = randomToken(32);
        access.put(at, new Access(d, Instant.now().plusSeconds(tokenTtl), rt));
        refresh.put(rt, d);
        log("token (" + grant + ") issued for " + d.phone);
        Map<String, Object> tok = new LinkedHashMap<>();
        tok.put("access_token", at);
        tok.put("expires_in", tokenTtl);
        tok.put("refresh_token", rt);
        tok.put("token_type", "Bearer");
        Map<String, Object> out = new LinkedHashMap<>(tok);
        out.put("scope", f.getOrDefault("scope", "openid microservice1 microservice2 offline_access"));
        out.put("data", tok);
        out.put("resultCode", "Success");
        out.put("success", true);
        return json(200, out);
    }

    Driver authorize(HttpExchange ex) {
        String h = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Authorization"), "").trim();
        Access a = h.regionMatches(true, 0, "Bearer ", 0, 7) ? access.get(h.substring(7).trim()) : null;
        if (a == null) throw new ApiError(401, "Unauthorized");
        if (a.expires().isBefore(Instant.now())) {
            access.remove(h.substring(7).trim());
            throw new ApiError(401, "Unauthorized");
        }
        return a.driver();
    }

    // ---- protected API

    Resp api(String key, int id, Driver d, byte[] body, HttpExchange ex) throws IOException {
        String base = "http://" + Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"),
            "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        switch (key) {
            case "GET order/api/driverorder": return list(d, Set.of(2, 3), false);
            case "GET order/api/driverorder/history": return list(d, Set.of(4, 5), true);
            case "GET order/api/lookup/failurereasons": return json(200, Map.of("data", reasons));
            case "GET order/api/order/{id}/deliveryrequirments": {
                List<Object> data = new ArrayList<>();
                for (int r : order(id, d).requirements) data.add(Map.of("id", r, "name", PROOF[r]));
                return json(200, Map.of("data", data));
            }
            case "PUT order/api/order/{id}/start": {
                Order o = order(id, d);
                if (o.statusId != 2) throw new ApiError(409, "OrderNotAssigned");
                if (orders.values().stream().anyMatch(x -> x.statusId == 3 && d.phone.equals(x.driver)))
                    throw new ApiError(409, "DriverHasOrderInTransit");
                o.statusId = 3;
                o.startedAt = LocalDateTime.now();
                return ok(STATUS[3]);
            }
            case "PUT order/api/order/{id}/failure": {
                Order o = order(id, d);
                JsonObject req = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
                if (o.statusId != 3) throw new ApiError(409, "OrderNotInTransit");
                int reason = req.has("failureReasonId") ? req.get("failureReasonId").getAsInt() : 0;
                if (reasons.stream().noneMatch(r -> r.id() == reason))
                    throw new ApiError(400, "InvalidFailureReason");
                o.failureReasonId = reason;
                o.comments = req.has("comments") && !req.get("comments").isJsonNull() ? req.get("comments").getAsString() : "";
                finish(o, 5);
                return ok(STATUS[5]);
            }
            case "PUT order/api/order/{id}/complete": return complete(order(id, d), multipart(body, ex));
            case "GET order/api/order/{id}/downloadrequirments": {
                Order o = order(id, d);
                List<Object> data = new ArrayList<>();
                o.proofs.forEach((r, p) -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", PROOF[r]);
                    m.put("file", p.file() == null ? null : base + "files/" + p.file());
                    m.put("description", p.text());
                    m.put("noteId", p.noteId());
                    m.put("orderId", o.id);
                    data.add(m);
                });
                return json(200, Map.of("data", data));
            }
            case "PUT organization/api/setting/driverstatus": {
                JsonObject req = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
                int st = req.has("statusId") ? req.get("statusId").getAsInt() : 0;
                if (st < 1 || st > 3) throw new ApiError(400, "InvalidDriverStatus");
                d.statusId = st;
                d.lat = str(req, "latitude");
                d.lng = str(req, "longitude");
                log("driver " + d.phone + " status " + DRIVER_STATUS[st] + " at " + d.lat + "," + d.lng);
                return ok(DRIVER_STATUS[st]);
            }
            case "POST organization/api/setting/mobilenotificationsetting": {
                JsonObject req = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
                int st = req.has("status") ? req.get("status").getAsInt() : -1;
                if (st != 0 && st != 1) throw new ApiError(400, "InvalidNotificationStatus");
                d.notifications = st == 1;
                devices.computeIfAbsent(str(req, "token"), t -> new HashMap<>()).putAll(Map.of("phone", d.phone, "enabled", st == 1));
                return ok(st == 1 ? "Enabled" : "Disabled");
            }
            case "POST organization/api/setting/mobiletoken": {
                JsonObject req = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
                devices.computeIfAbsent(str(req, "token"), t -> new HashMap<>())
                    .putAll(Map.of("phone", d.phone, "osType", str(req, "osType")));
                return ok("Registered");
            }
            case "GET organization/api/setting/user": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("companyId", d.companyId);
                m.put("driverId", d.driverId);
                m.put("email", d.email);
                m.put("id", d.id);
                m.put("logo", d.logo);
                m.put("logoData", d.logo.isEmpty() ? "" : base + "files/" + d.logo);
                m.put("mobileCode", d.mobileCode);
                m.put("mobileNo", d.mobileNo);
                m.put("name", d.name);
                m.put("userTypeId", d.userTypeId);
                return json(200, Map.of("data", m));
            }
            case "PUT organization/api/setting/user": return putUser(d, multipart(body, ex));
        }
        throw new ApiError(404, "NotFound");
    }

    Resp list(Driver d, Set<Integer> statuses, boolean history) {
        List<Object> data = new ArrayList<>();
        orders.values().stream().filter(o -> d.phone.equals(o.driver) && statuses.contains(o.statusId))
            .sorted(Comparator.comparing((Order o) -> o.fromAt)).forEach(o -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                m.put("orderNumber", o.orderNumber);
                m.put("statusId", o.statusId);
                m.put("status", STATUS[o.statusId]);
                m.put("orderTypeId", o.orderTypeId);
                m.put("deliveryPointName", o.deliveryPointName);
                m.put("description", o.description);
                m.put("hint", o.hint);
                m.put("location", o.location);
                m.put("orderDate", o.fromAt.format(ISO));
                m.put("fromDateTime", o.fromAt.format(ISO));
                m.put("toDateTime", o.toAt.format(ISO));
                m.put("fromTime", o.fromAt.format(HMS));
                m.put("toTime", o.toAt.format(HMS));
                m.put("recipientName", o.recipientName);
                m.put("recipientPhone", o.recipientPhone);
                if (history) {
                    long sec = o.startedAt == null || o.finishedAt == null ? 0
                        : Math.max(0, Duration.between(o.startedAt, o.finishedAt).getSeconds());
                    m.put("deliveryRequirementsCount", o.requirements.size());
                    m.put("driverComments", o.comments);
                    m.put("totalDuration", String.format("%d:%02d", sec / 3600, sec / 60 % 60));
                    m.put("totalDurationInSec", sec);
                }
                data.add(m);
            });
        return json(200, Map.of("data", data, "totalRecords", data.size()));
    }

    Order order(int id, Driver d) {
        Order o = orders.get(id);
        if (o == null) throw new ApiError(404, "OrderNotFound");
        if (!d.phone.equals(o.driver)) throw new ApiError(403, "OrderNotAssignedToDriver");
        return o;
    }

    void finish(Order o, int status) {
        o.statusId = status;
        o.finishedAt = LocalDateTime.now();
        log("order " + o.id + " -> " + STATUS[status] + " (" + o.comments + ")");
    }

    Resp complete(Order o, Map<String, Part> parts) throws IOException {
        if (o.statusId != 3) throw new ApiError(409, "OrderNotInTransit");
        Part barcode = parts.get("barcode");
        String code = barcode == null ? "" : barcode.text();
        for (int r : o.requirements) {
            Part p = parts.get(PROOF_PART[r].toLowerCase(Locale.ROOT));
            if (!(p != null && p.isFile() || r == 2 && !code.isEmpty())) throw new ApiError(400, PROOF[r] + "Required");
        }
        for (int r = 1; r <= 3; r++) {
            Part p = parts.get(PROOF_PART[r].toLowerCase(Locale.ROOT));
            String file = p != null && p.isFile() ? store("order-" + o.id + "-" + PROOF[r].toLowerCase(Locale.ROOT), p.data()) : null;
            if (file != null || r == 2 && !code.isEmpty()) o.proofs.put(r, new Proof(noteSeq++, file, r == 2 ? code : ""));
        }
        Part comments = parts.get("comments");
        o.comments = comments == null ? "" : comments.text();
        finish(o, 4);
        return ok(STATUS[4]);
    }

    Resp putUser(Driver d, Map<String, Part> parts) throws IOException {
        String name = val(parts, "name"), code = val(parts, "mobilecode"), no = val(parts, "mobileno"), mail = val(parts, "email");
        if (!code.isEmpty() && !code.matches("\\d{1,4}") || !no.isEmpty() && !no.matches("5\\d{8}")
            || !mail.isEmpty() && !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "InvalidSettings");
        if (!name.isEmpty()) d.name = name;
        if (!code.isEmpty()) d.mobileCode = code;
        if (!no.isEmpty()) d.mobileNo = no;
        if (!mail.isEmpty()) d.email = mail;
        Part img = parts.get("image");
        if (img != null && img.isFile() || "true".equalsIgnoreCase(val(parts, "isimagedeleted"))) {
            if (!d.logo.isEmpty()) Files.deleteIfExists(files.resolve(d.logo));
            d.logo = img != null && img.isFile() ? store("logo-" + d.driverId, img.data()) : "";
        }
        log("settings of " + d.phone + ": " + d.name + ", " + d.mobileCode + " " + d.mobileNo + ", " + d.email + ", logo=" + d.logo);
        return ok("Updated");
    }

    String store(String prefix, byte[] data) throws IOException {
        String t = imageType(data);
        String name = prefix + "-" + randomToken(6) + (t.endsWith("jpeg") ? ".jpg" : t.endsWith("png") ? ".png" : ".bin");
        Files.write(files.resolve(name), data);
        return name;
    }

    // ---- helpers

    static String imageType(byte[] b) {
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        return "application/octet-stream";
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String val(Map<String, Part> parts, String k) {
        Part p = parts.get(k);
        return p == null || p.filename() != null ? "" : p.text();
    }

    static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : new String(body, UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            String k = URLDecoder.decode(kv.substring(0, i), UTF_8).toLowerCase(Locale.ROOT);
            m.put(k.equals("scopescope") ? "scope" : k, URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    // Parts keyed by lower-cased name; a part is a file when its Content-Disposition has filename=.
    static Map<String, Part> multipart(byte[] body, HttpExchange ex) {
        String ct = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!ct.toLowerCase(Locale.ROOT).startsWith("multipart/") || !bm.find()) throw new ApiError(400, "InvalidRequest");
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(UTF_8);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(data, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= data.length && data[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int hEnd = indexOf(data, "\r\n\r\n".getBytes(UTF_8), start);
            int next = hEnd < 0 ? -1 : indexOf(data, delim, hEnd + 4);
            if (next < 0) throw new ApiError(400, "InvalidRequest");
            String headers = new String(data, start, hEnd - start, UTF_8);
            Matcher n = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fn = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (n.find()) parts.put(n.group(1).toLowerCase(Locale.ROOT),
                new Part(fn.find() ? fn.group(1) : null, Arrays.copyOfRange(data, hEnd + 4, next)));
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    Resp ok(String data) { return json(200, Map.of("data", data)); }

    static Resp json(int status, Object o) { return new Resp(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8)); }

    static Resp text(int status, String s) { return new Resp(status, "text/plain; charset=utf-8", s.getBytes(UTF_8)); }

    Resp error(ApiError e, String path) {
        Map<String, String> msg = messages.getOrDefault(e.code, Map.of("en", e.code, "ar", e.code));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", "about:blank");
        m.put("title", msg.get("en"));
        m.put("status", e.status);
        m.put("detail", List.of(Map.of("code", e.code, "message", msg.get("en"))));
        m.put("instance", path);
        m.put("extensions", "");
        if (path.toLowerCase(Locale.ROOT).endsWith("connect/token")) {
            m.put("error", switch (e.code) {
                case "InvalidClient" -> "invalid_client";
                case "UnsupportedGrantType" -> "unsupported_grant_type";
                default -> "invalid_grant";
            });
            m.put("error_description", msg.get("en"));
        }
        return json(e.status, m);
    }
}

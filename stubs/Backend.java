// Stand-in for the app's PHP backend (/api/app_api/*.php), for local runs only. JDK 17, no deps.
// Run: java stubs/Backend.java [port=8080] [data=stubs/seed.txt] [bind=127.0.0.1]
// State lives in memory, seeded from the data file; OTPs are printed here instead of sent by SMS.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves POST requests under the API prefix, picking a handler by the name after the prefix,
 * parsing form or multipart fields into a Req and running the handler while holding LOCK, so the
 * shared static maps and lists are touched by one request at a time. A handler ends early by
 * throwing Fail, whose code and body become the JSON reply; most rejections use HTTP 200 with
 * status "error". Seed lines have the form kind|key=value|... and apply in file order, so a player
 * or tournament must come before any deposit, join, result or referral naming it, and their times
 * count minutes from START.
 */
public class Backend {
    static final String PREFIX = "/api/app_api/";
    static final int MAX_BODY = 10 << 20;
    static final long MIN = 60_000, HOUR = 60 * MIN, DAY = 24 * HOUR;
    static final long START = System.currentTimeMillis() / MIN * MIN;
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String GONE = "Your account has been deleted or banned by Admin.";
    static final SecureRandom RND = new SecureRandom();
    static final Object LOCK = new Object();

    static class Player {
        String id, uid, name, mobile, password, token = "";
        double deposit, winnings; // my_balance (pays entry fees) and winning_balance (withdrawable)
        Map<String, String> bank;
    }
    static class Tournament {
        String id, name, type, roomId, roomPass;
        long start;
        double fee, perKill;
        double[] prizes = new double[3];
        int slots;
        Set<String> joined = new LinkedHashSet<>(); // player ids
    }
    static class Result { int kills, rank; double bonus, penalty; String reason = ""; }
    static class Txn { String player, type, status, utr; double amount; long at; int seq, fileBytes; }
    static class Referral { String from, mobile; long at; Long activated; }
    static class Otp { String code; long at; }
    static class Req { // form fields, and file parts as name -> byte size
        final Map<String, String> f = new HashMap<>();
        final Map<String, Integer> files = new HashMap<>();
        String get(String k) { return f.getOrDefault(k, "").trim(); }
    }
    static class Fail extends RuntimeException { // ends a handler with this reply
        final int code;
        final Map<String, Object> body;
        Fail(int code, Map<String, Object> body) { super(null, null, false, false); this.code = code; this.body = body; }
    }
    interface Handler { Map<String, Object> handle(Req r); }

    static final Map<String, Player> players = new LinkedHashMap<>();
    static final Set<String> deleted = new HashSet<>();
    static final Map<String, Tournament> tournaments = new LinkedHashMap<>();
    static final Map<String, Result> results = new HashMap<>(); // key: playerId + "/" + tournamentId
    static final List<Txn> txns = new ArrayList<>();
    static final List<Referral> referrals = new ArrayList<>();
    static final Map<String, Otp> otps = new HashMap<>();
    static double referralBonus;
    static int nextPlayer = 1001;

    static final Map<String, Handler> ROUTES = Map.ofEntries(
        Map.entry("endpoint.php", Backend::endpoint), Map.entry("login.php", Backend::login),
        Map.entry("send_otp.php", Backend::sendOtp), Map.entry("verify_otp.php", Backend::verifyOtp),
        Map.entry("get_tournaments.php", Backend::getTournaments), Map.entry("join_tournament.php", Backend::join),
        Map.entry("cancel_tournament.php", Backend::cancel), Map.entry("get_wallet.php", Backend::getWallet),
        Map.entry("get_transactions.php", Backend::getTransactions), Map.entry("submit_deposit.php", Backend::submitDeposit),
        Map.entry("request_withdrawal.php", Backend::requestWithdrawal), Map.entry("send_referral.php", Backend::sendReferral),
        Map.entry("get_referrals.php", Backend::getReferrals), Map.entry("get_profile.php", Backend::getProfile),
        Map.entry("get_user_results.php", Backend::getUserResults), Map.entry("delete_account.php", Backend::deleteAccount));

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : Files.exists(Path.of("stubs/seed.txt")) ? "stubs/seed.txt" : "seed.txt");
        String bind = args.length > 2 ? args[2] : "127.0.0.1";
        load(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(bind, port), 0);
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.printf("Stub backend on http://%s:%d%s (seeded from %s: %d players, %d tournaments)%n",
            bind, port, PREFIX, data, players.size(), tournaments.size());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        Handler h = ROUTES.get(name);
        int code = 200;
        Map<String, Object> body;
        try {
            if (h == null) throw new Fail(404, err("Unknown endpoint: " + path));
            if (!ex.getRequestMethod().equals("POST")) {
                ex.getResponseHeaders().set("Allow", "POST");
                throw new Fail(405, err("Use POST"));
            }
            Req r = parse(ex);
            synchronized (LOCK) { body = h.handle(r); }
        } catch (Fail f) {
            code = f.code; body = f.body;
        } catch (RuntimeException e) {
            code = 500; body = err("Server error: " + e);
            e.printStackTrace();
        }
        byte[] out = json(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
        System.out.printf("%s %s -> %d %s%n", ex.getRequestMethod(), path, code, body.get("status"));
    }

    static Req parse(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readNBytes(MAX_BODY + 1);
        if (raw.length > MAX_BODY) throw new Fail(413, err("Request body too large"));
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Req r = new Req();
        if (type.toLowerCase().startsWith("multipart/form-data")) multipart(type, raw, r);
        else urlencoded(new String(raw, UTF_8), r);
        return r;
    }

    static void urlencoded(String s, Req r) {
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                r.f.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw new Fail(400, err("Malformed form body"));
        }
    }

    /** multipart/form-data: text parts become fields, file parts are counted (name -> byte size). */
    static void multipart(String type, byte[] raw, Req r) {
        String boundary = headerParam(type, "boundary");
        if (boundary == null) throw new Fail(400, err("Multipart boundary missing"));
        String s = new String(raw, ISO_8859_1), delim = "--" + boundary; // ISO-8859-1 maps bytes 1:1
        int pos = s.indexOf(delim);
        if (pos < 0) throw new Fail(400, err("Malformed multipart body"));
        while (true) {
            pos += delim.length();
            if (s.startsWith("--", pos)) return;
            int headEnd = s.indexOf("\r\n\r\n", pos), next = headEnd < 0 ? -1 : s.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) throw new Fail(400, err("Malformed multipart body"));
            String disposition = "";
            for (String line : s.substring(pos, headEnd).split("\r\n"))
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = line;
            String name = headerParam(disposition, "name"), file = headerParam(disposition, "filename");
            String content = s.substring(headEnd + 4, next);
            if (name != null && file != null) r.files.put(name, content.length());
            else if (name != null) r.f.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            pos = next + 2;
        }
    }

    static String headerParam(String header, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Double d) return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(json(String.valueOf(k)) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char ch : o.toString().toCharArray()) {
            // '<' is escaped too: the app treats any "<br"/"<html" in a body as a PHP error page
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20 || ch == '<') b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = obj("status", "success", "message", message);
        m.putAll(obj(kv));
        return m;
    }

    static Map<String, Object> err(String message) { return obj("status", "error", "message", message); }

    static Fail fail(String message) { return new Fail(200, err(message)); } // app reads errors from HTTP 200 bodies

    // ---------------------------------------------------------------- helpers

    static long now() { return System.currentTimeMillis(); }
    static String date(long ms) { return FMT.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }
    static double round2(double v) { return Math.round(v * 100) / 100.0; }
    static String hex(int bytes) { byte[] b = new byte[bytes]; RND.nextBytes(b); return HexFormat.of().formatHex(b); }

    static String first(Req r, String... keys) {
        for (String k : keys) if (!r.get(k).isEmpty()) return r.get(k);
        return "";
    }

    /** Lookup by player id, then Free Fire UID, then (for login only) mobile. */
    static Player byKey(String key, boolean orMobile) {
        for (Player p : players.values()) if (p.id.equalsIgnoreCase(key)) return p;
        for (Player p : players.values()) if (p.uid.equals(key)) return p;
        if (orMobile) for (Player p : players.values()) if (p.mobile.equals(key)) return p;
        return null;
    }

    /** The calling player, from player_id (the app falls back to the UID there) or freefire_uid. */
    static Player caller(Req r, boolean forceLogout) {
        String key = first(r, "player_id", "freefire_uid", "uid");
        if (key.isEmpty()) throw fail("player_id is required");
        Player p = byKey(key, false);
        if (p != null) return p;
        if (deleted.contains(key.toLowerCase())) {
            if (forceLogout) throw new Fail(200, obj("status", "force_logout", "message", GONE));
            throw fail("This account has been deleted");
        }
        throw fail("Player not found");
    }

    static double amount(Req r) {
        try {
            double a = round2(Double.parseDouble(r.get("amount")));
            if (a > 0 && a < 1e9) return a;
        } catch (NumberFormatException ignored) { }
        throw fail("Enter a valid amount");
    }

    static Txn record(Player p, String type, String status, double amount, long at) {
        Txn t = new Txn();
        t.player = p.id; t.type = type; t.status = status; t.amount = amount; t.at = at; t.seq = txns.size();
        txns.add(t);
        return t;
    }

    static Tournament tournament(Req r) {
        Tournament t = tournaments.get(r.get("tournament_id"));
        if (t == null) throw fail("Tournament not found");
        return t;
    }

    static double earnings(Tournament t, Result res) { return round2(Math.max(0, res.kills * t.perKill + res.bonus - res.penalty)); }

    static String referralStatus(Referral f) {
        return f.activated != null ? "Active" : now() - f.at > DAY ? "Expired" : "Pending";
    }

    // ---------------------------------------------------------------- accounts and OTP

    static Map<String, Object> endpoint(Req r) {
        return switch (r.get("action")) {
            case "check_uid" -> checkUid(r);
            case "register" -> register(r);
            case "login" -> login(r);
            default -> throw fail("Unknown action: " + r.get("action"));
        };
    }

    static Map<String, Object> checkUid(Req r) {
        String uid = first(r, "freefire_uid", "ff_uid", "freefire_id", "uid");
        if (!uid.matches("\\d{1,20}")) throw fail("Enter a valid Free Fire UID (digits only)");
        for (Player p : players.values()) if (p.uid.equals(uid)) throw fail("This Free Fire UID is already registered");
        return ok("UID is available");
    }

    static Map<String, Object> register(Req r) {
        String uid = first(r, "freefire_uid", "ff_uid"), name = r.get("fullname"), mobile = r.get("mobile"), password = r.get("password");
        if (!uid.matches("\\d{1,20}")) throw fail("Enter a valid Free Fire UID (digits only)");
        if (name.isEmpty()) throw fail("Full name is required");
        if (!mobile.matches("\\d{10}")) throw fail("Enter a valid 10-digit mobile number");
        if (password.isEmpty()) throw fail("Password is required");
        for (Player p : players.values()) {
            if (p.uid.equals(uid)) throw fail("This Free Fire UID is already registered");
            if (p.mobile.equals(mobile)) throw fail("This mobile number is already registered");
        }
        Player p = new Player();
        do p.id = "PS" + nextPlayer++; while (players.containsKey(p.id) || deleted.contains(p.id.toLowerCase()));
        p.uid = uid; p.name = name; p.mobile = mobile; p.password = password;
        players.put(p.id, p);
        for (Referral f : referrals)
            if (f.mobile.equals(mobile) && referralStatus(f).equals("Pending")) f.activated = now();
        return ok("Registration successful", "user", obj("player_id", p.id, "freefire_uid", p.uid, "fullname", p.name, "mobile", p.mobile));
    }

    static Map<String, Object> login(Req r) {
        Player p = byKey(r.get("login_input"), true);
        if (p == null || !p.password.equals(r.get("password"))) throw fail("Invalid login details or password");
        p.token = hex(16);
        return ok("Login successful", "user", obj("player_id", p.id, "freefire_uid", p.uid, "fullname", p.name,
            "mobile", p.mobile, "wallet_balance", p.deposit, "token", p.token));
    }

    static Map<String, Object> sendOtp(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("\\d{10}")) throw fail("Enter a valid 10-digit mobile number");
        Otp o = new Otp();
        o.code = String.format("%04d", RND.nextInt(10_000));
        o.at = now();
        String session = hex(12);
        otps.put(session, o);
        System.out.printf("[OTP] %s -> %s (session %s)%n", mobile, o.code, session);
        return ok("OTP sent to " + mobile, "data", obj("session_id", session));
    }

    static Map<String, Object> verifyOtp(Req r) {
        Otp o = otps.get(r.get("session_id"));
        if (o == null) throw fail("OTP session not found. Please request a new OTP");
        if (now() - o.at > 10 * MIN) { otps.remove(r.get("session_id")); throw fail("OTP expired. Please request a new OTP"); }
        if (!o.code.equals(r.get("otp"))) throw fail("Invalid OTP entered");
        otps.remove(r.get("session_id"));
        return ok("Mobile number verified");
    }

    static Map<String, Object> deleteAccount(Req r) {
        Player p = caller(r, false);
        players.remove(p.id);
        deleted.add(p.id.toLowerCase());
        deleted.add(p.uid);
        tournaments.values().forEach(t -> t.joined.remove(p.id));
        results.keySet().removeIf(k -> k.startsWith(p.id + "/"));
        txns.removeIf(t -> t.player.equals(p.id));
        referrals.removeIf(f -> f.from.equals(p.id));
        return ok("Account deleted successfully");
    }

    // ---------------------------------------------------------------- tournaments and results

    static Map<String, Object> getTournaments(Req r) {
        Player p = caller(r, true);
        List<Object> list = new ArrayList<>();
        tournaments.values().stream().sorted(Comparator.comparingLong(t -> t.start)).forEach(t -> {
            boolean joined = t.joined.contains(p.id);
            Map<String, Object> m = obj("id", t.id, "tournament_name", t.name, "game_name", "Free Fire", "match_type", t.type,
                "start_date_time", date(t.start), "entry_fee", t.fee, "per_kill", t.perKill,
                "prize_1st", t.prizes[0], "prize_2nd", t.prizes[1], "prize_3rd", t.prizes[2],
                "total_slots", t.slots, "filled_slots", t.joined.size(), "is_joined", joined);
            if (joined && t.roomId != null) { m.put("room_id", t.roomId); m.put("room_pass", t.roomPass); }
            list.add(m);
        });
        return ok("Tournaments loaded", "tournaments", list);
    }

    static Map<String, Object> join(Req r) {
        Player p = caller(r, true);
        Tournament t = tournament(r);
        if (now() >= t.start) throw fail("This match has already started");
        if (t.joined.contains(p.id)) throw fail("You have already joined this tournament");
        if (t.joined.size() >= t.slots) throw fail("Tournament is full");
        if (p.deposit < t.fee) throw fail("Insufficient balance. Please add money to your wallet");
        p.deposit = round2(p.deposit - t.fee);
        t.joined.add(p.id);
        record(p, "entry", "Success", t.fee, now());
        return ok("Joined " + t.name + ". Entry fee ₹" + json(t.fee) + " deducted", "my_balance", p.deposit);
    }

    static Map<String, Object> cancel(Req r) {
        Player p = caller(r, true);
        Tournament t = tournament(r);
        if (!t.joined.contains(p.id)) throw fail("You have not joined this tournament");
        if (now() >= t.start - HOUR) throw fail("Cancellation closes 1 hour before the match starts");
        t.joined.remove(p.id);
        p.deposit = round2(p.deposit + t.fee);
        record(p, "refund", "Success", t.fee, now());
        return ok("Tournament cancelled. ₹" + json(t.fee) + " refunded", "my_balance", p.deposit);
    }

    static Map<String, Object> getUserResults(Req r) {
        Player p = caller(r, false);
        List<Object> list = new ArrayList<>();
        tournaments.values().stream().filter(t -> t.joined.contains(p.id) && t.start <= now())
            .sorted(Comparator.comparingLong((Tournament t) -> t.start).reversed()).forEach(t -> {
                Result res = results.get(p.id + "/" + t.id);
                long etaMin = (t.start + 2 * HOUR - now()) / MIN;
                list.add(obj("id", t.id, "game_name", t.name, "tournament_name", t.name, "match_date", date(t.start),
                    "result_status", res != null ? "completed" : "pending",
                    "result_eta", res != null ? "" : etaMin > 0 ? etaMin + " Minutes" : "Soon",
                    "kills", res != null ? res.kills : 0,
                    "kill_earnings", res != null ? round2(res.kills * t.perKill) : 0.0,
                    "bonus", res != null ? res.bonus : 0.0,
                    "penalty", res != null ? res.penalty : 0.0,
                    "penalty_reason", res != null ? res.reason : "",
                    "total_earnings", res != null ? earnings(t, res) : 0.0));
            });
        return ok("Results loaded", "results", list);
    }

    static Map<String, Object> getProfile(Req r) {
        Player p = caller(r, true);
        int games = 0, wins = 0, kills = 0;
        double earned = 0;
        for (Tournament t : tournaments.values()) {
            if (!t.joined.contains(p.id) || t.start > now()) continue;
            games++;
            Result res = results.get(p.id + "/" + t.id);
            if (res == null) continue;
            kills += res.kills;
            earned += earnings(t, res);
            if (res.rank == 1) wins++;
        }
        return ok("Profile loaded", "profile", obj("player_id", p.id, "freefire_uid", p.uid, "fullname", p.name, "mobile", p.mobile,
            "wallet_balance", p.deposit, "winning_balance", p.winnings, "total_games", games, "total_wins", wins,
            "win_rate", games == 0 ? 0.0 : round2(100.0 * wins / games), "total_kills", kills, "total_lifetime_earnings", round2(earned)));
    }

    // ---------------------------------------------------------------- wallet

    static Map<String, Object> getWallet(Req r) {
        Player p = caller(r, true);
        return ok("Wallet loaded", "my_balance", p.deposit, "winning_balance", p.winnings);
    }

    static Map<String, Object> getTransactions(Req r) {
        Player p = caller(r, true);
        List<Object> list = new ArrayList<>();
        txns.stream().filter(t -> t.player.equals(p.id))
            .sorted(Comparator.comparingLong((Txn t) -> t.at).thenComparingInt(t -> t.seq).reversed())
            .forEach(t -> list.add(obj("amount", String.format(Locale.ROOT, "%.2f", t.amount), "type", t.type,
                "status", t.status, "date", date(t.at))));
        return ok("Transactions loaded", "transactions", list);
    }

    static Map<String, Object> submitDeposit(Req r) {
        Player p = caller(r, false);
        double amount = amount(r);
        String utr = r.get("utr_number");
        // no "success" in these messages: the app reads that word as accepted in a reply without a status
        if (utr.isEmpty()) throw fail("UTR number is required");
        if (utr.length() > 40) throw fail("UTR number is too long");
        for (Txn t : txns) if (utr.equalsIgnoreCase(t.utr)) throw fail("This UTR number has already been used");
        Txn t = record(p, "deposit", "Pending", amount, now());
        t.utr = utr;
        t.fileBytes = r.files.getOrDefault("screenshot", 0);
        return ok("Deposit request submitted. Pending admin approval", "screenshot_bytes", t.fileBytes);
    }

    static Map<String, Object> requestWithdrawal(Req r) {
        Player p = caller(r, true);
        double amount = amount(r);
        for (Txn t : txns)
            if (t.player.equals(p.id) && t.type.equals("withdraw") && t.status.equals("Pending"))
                return obj("status", "verification_pending", "message",
                    "Your previous withdrawal of ₹" + json(t.amount) + " is awaiting admin verification. Please wait until it is processed.");
        if (amount > p.winnings) throw fail("Amount exceeds your winning balance of ₹" + json(p.winnings));
        String bankName = r.get("bank_name"), holder = first(r, "account_holder_name", "account_holder"),
            ifsc = r.get("ifsc_code").toUpperCase(Locale.ROOT), account = r.get("account_number"), confirm = r.get("confirm_number");
        if (!(bankName + holder + ifsc + account).isEmpty()) {
            if (bankName.isEmpty() || holder.isEmpty() || ifsc.isEmpty() || account.isEmpty()) throw fail("Please fill in all bank details");
            if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) throw fail("Invalid IFSC code");
            if (!account.matches("\\d{6,20}")) throw fail("Invalid account number");
            if (!confirm.isEmpty() && !confirm.equals(account)) throw fail("Account numbers do not match");
            p.bank = Map.of("bank_name", bankName, "account_holder_name", holder, "ifsc_code", ifsc, "account_number", account);
        }
        if (p.bank == null) return obj("status", "needs_bank_details", "message", "Please add your bank details to withdraw");
        p.winnings = round2(p.winnings - amount);
        record(p, "withdraw", "Pending", amount, now());
        return ok("Withdrawal request of ₹" + json(amount) + " submitted", "winning_balance", p.winnings);
    }

    // ---------------------------------------------------------------- referrals

    static Map<String, Object> sendReferral(Req r) {
        Player p = caller(r, true);
        String mobile = r.get("mobile");
        if (!mobile.matches("\\d{10}")) throw fail("Enter a valid 10-digit mobile number");
        if (mobile.equals(p.mobile)) throw fail("You cannot invite yourself");
        for (Player q : players.values()) if (q.mobile.equals(mobile)) throw fail("This mobile number is already registered");
        for (Referral f : referrals)
            if (f.mobile.equals(mobile) && referralStatus(f).equals("Pending")) throw fail("This number already has an active invite");
        Referral f = new Referral();
        f.from = p.id; f.mobile = mobile; f.at = now();
        referrals.add(f);
        return ok("Invite sent! They have 24 hours to register.");
    }

    static Map<String, Object> getReferrals(Req r) {
        Player p = caller(r, true);
        List<Object> list = new ArrayList<>();
        referrals.stream().filter(f -> f.from.equals(p.id)).sorted(Comparator.comparingLong((Referral f) -> f.at).reversed())
            .forEach(f -> list.add(obj("mobile", f.mobile, "status", referralStatus(f), "date", date(f.at))));
        long active28 = referrals.stream()
            .filter(f -> f.from.equals(p.id) && f.activated != null && now() - f.activated <= 28 * DAY).count();
        return ok("Referrals loaded", "referrals", list, "total_28_days_earnings", round2(active28 * referralBonus),
            "referral_bonus", referralBonus);
    }

    // ---------------------------------------------------------------- seed data

    static void load(Path file) throws IOException {
        int n = 0;
        for (String line : Files.readAllLines(file, UTF_8)) {
            n++;
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|");
            Map<String, String> v = new HashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) v.put(parts[i].substring(0, eq).strip(), parts[i].substring(eq + 1).strip());
            }
            try {
                seed(parts[0].strip(), v);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(file + ":" + n + ": " + e.getMessage(), e);
            }
        }
    }

    static String need(Map<String, String> v, String k) {
        String s = v.get(k);
        if (s == null || s.isEmpty()) throw new IllegalArgumentException("missing " + k);
        return s;
    }

    static double num(Map<String, String> v, String k) { return Double.parseDouble(v.getOrDefault(k, "0")); }
    static long minutes(Map<String, String> v, String k) { return START + Long.parseLong(need(v, k)) * MIN; }

    static Player seededPlayer(Map<String, String> v, String k) {
        return Optional.ofNullable(players.get(need(v, k))).orElseThrow(() -> new IllegalArgumentException("unknown player " + v.get(k)));
    }

    static Tournament seededTournament(Map<String, String> v, String k) {
        return Optional.ofNullable(tournaments.get(need(v, k))).orElseThrow(() -> new IllegalArgumentException("unknown tournament " + v.get(k)));
    }

    static void seed(String kind, Map<String, String> v) {
        switch (kind) {
            case "referral_bonus" -> referralBonus = Double.parseDouble(need(v, "amount"));
            case "player" -> {
                Player p = new Player();
                p.id = need(v, "id"); p.uid = need(v, "uid"); p.name = need(v, "name");
                p.mobile = need(v, "mobile"); p.password = need(v, "password");
                players.put(p.id, p);
            }
            case "tournament" -> {
                Tournament t = new Tournament();
                t.id = need(v, "id"); t.name = need(v, "name"); t.type = v.getOrDefault("type", "br_kill");
                t.start = minutes(v, "start"); t.fee = num(v, "fee"); t.perKill = num(v, "per_kill");
                t.slots = Integer.parseInt(v.getOrDefault("slots", "48"));
                String[] prizes = v.getOrDefault("prizes", "0,0,0").split(",");
                for (int i = 0; i < 3 && i < prizes.length; i++) t.prizes[i] = Double.parseDouble(prizes[i].strip());
                t.roomId = v.get("room_id"); t.roomPass = v.get("room_pass");
                tournaments.put(t.id, t);
            }
            case "deposit" -> { // an approved deposit
                Player p = seededPlayer(v, "player");
                double amount = Double.parseDouble(need(v, "amount"));
                p.deposit = round2(p.deposit + amount);
                record(p, "deposit", "Success", amount, minutes(v, "at")).utr = v.get("utr");
            }
            case "join" -> {
                Player p = seededPlayer(v, "player");
                Tournament t = seededTournament(v, "tournament");
                if (p.deposit < t.fee || t.joined.size() >= t.slots) throw new IllegalArgumentException("balance below fee or tournament full");
                p.deposit = round2(p.deposit - t.fee);
                t.joined.add(p.id);
                record(p, "entry", "Success", t.fee, minutes(v, "at"));
            }
            case "result" -> { // a published result: credited to the winning balance
                Player p = seededPlayer(v, "player");
                Tournament t = seededTournament(v, "tournament");
                if (!t.joined.contains(p.id)) throw new IllegalArgumentException("result for a player who did not join");
                Result res = new Result();
                res.kills = (int) num(v, "kills"); res.rank = (int) num(v, "rank");
                res.bonus = num(v, "bonus"); res.penalty = num(v, "penalty"); res.reason = v.getOrDefault("reason", "");
                results.put(p.id + "/" + t.id, res);
                double won = earnings(t, res);
                p.winnings = round2(p.winnings + won);
                if (won > 0) record(p, "winning", "Success", won, minutes(v, "at"));
            }
            case "referral" -> {
                Referral f = new Referral();
                f.from = seededPlayer(v, "from").id; f.mobile = need(v, "mobile"); f.at = minutes(v, "at");
                if (v.containsKey("activated")) f.activated = minutes(v, "activated");
                referrals.add(f);
            }
            default -> throw new IllegalArgumentException("unknown record kind " + kind);
        }
    }
}

package com.selreto.driver.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The stand-in backend's in-memory data, loaded from stubs/server/seed.json. Records are kept as
 * JSON objects in the app's wire shapes. Callers lock on the instance.
 */
final class State {

    static final String SEED = "stubs/server/seed.json";

    double earningRate;
    JsonArray jobTypes;
    List<JsonObject> drivers, orders, tasks, attendance, leaves, conversations, calls;
    /** token → driver id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone → password reset code */
    final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    synchronized void load() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED + " (run from the project root)", e);
        }
        earningRate = seed.get("earningRate").getAsDouble();
        jobTypes = seed.getAsJsonArray("jobTypes");
        drivers = list(seed, "drivers");
        orders = list(seed, "orders");
        tasks = list(seed, "tasks");
        attendance = list(seed, "attendance");
        leaves = list(seed, "leaves");
        conversations = list(seed, "conversations");
        calls = list(seed, "calls");
        // Attendance days are seeded relative to today, so the app's default "last 7 days" finds them.
        for (JsonObject day : attendance) {
            day.addProperty("date", LocalDate.now().minusDays(day.remove("daysAgo").getAsLong()).toString());
        }
        tokens.clear();
        codes.clear();
        nextId = 0;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    String newId(String prefix) {
        return prefix + (9001 + nextId++);
    }

    JsonObject find(List<JsonObject> in, String key, String value) {
        for (JsonObject o : in) if (!value.isEmpty() && value.equalsIgnoreCase(str(o, key))) return o;
        return null;
    }

    JsonObject driver(String id) {
        return find(drivers, "_id", id);
    }

    /** The driver an "Authorization: Bearer …" or raw x-auth-token value belongs to, or null. */
    JsonObject driverForToken(String header) {
        String id = header == null ? null : tokens.get(token(header));
        return id == null ? null : driver(id);
    }

    static String token(String header) {
        return header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
    }

    String issueToken(JsonObject driver) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(driver, "_id"));
        return token;
    }

    String issueCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        return code;
    }

    static String driverName(JsonObject d) {
        return (str(d, "firstName") + " " + str(d, "lastName")).trim();
    }

    static String assignedDriver(JsonObject order) {
        return str(order.getAsJsonObject("driverId"), "driverId");
    }

    List<JsonObject> ordersOf(String driverId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (assignedDriver(o).equals(driverId)) out.add(o);
        return out;
    }

    static double earning(JsonObject order) {
        JsonObject e = order.getAsJsonObject("DriverEarningInThisOrder");
        return e == null ? 0 : e.get("earning").getAsDouble();
    }

    static boolean paid(JsonObject order) {
        JsonObject e = order.getAsJsonObject("DriverEarningInThisOrder");
        return e != null && e.get("isPaid").getAsBoolean();
    }

    /** The conversation of a driver with its client, made on first use when no id is given. */
    JsonObject conversation(String id, String driverId, String clientId) {
        JsonObject c = find(conversations, "_id", id == null ? "" : id);
        if (c != null) return c;
        for (JsonObject o : conversations) {
            if (str(o, "driverId").equals(driverId) && str(o, "clientId").equals(clientId)) return o;
        }
        c = new JsonObject();
        c.addProperty("_id", id == null || id.isEmpty() ? "conv-" + driverId + "-" + clientId : id);
        c.addProperty("driverId", driverId);
        c.addProperty("clientId", clientId);
        c.add("messages", new JsonArray());
        conversations.add(c);
        return c;
    }

    /** Appends a message {text, sender{refId}, recipient{refId}} to the conversation and returns it. */
    static JsonObject addMessage(JsonObject conversation, String text, String senderId, String recipientId) {
        JsonObject m = new JsonObject();
        m.addProperty("text", text);
        m.add("sender", ref(senderId));
        m.add("recipient", ref(recipientId));
        conversation.getAsJsonArray("messages").add(m);
        return m;
    }

    private static JsonObject ref(String id) {
        JsonObject r = new JsonObject();
        r.addProperty("refId", id);
        return r;
    }
}

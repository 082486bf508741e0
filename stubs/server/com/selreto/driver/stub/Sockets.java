package com.selreto.driver.stub;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.selreto.driver.stub.State.str;

/**
 * The socket.io servers of the stand-in, on one port: chat on the root namespace, order offers on
 * "/orders" and the GPS socket on "/gps/". Payloads go out as maps, which the client receives as
 * JSONObjects.
 */
final class Sockets {

    private final State state;
    private final SocketIOServer server;
    private final SocketIONamespace offers;
    private final Map<String, Integer> joins = new ConcurrentHashMap<>();

    Sockets(State state, int port) {
        this.state = state;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        // With java.vm.name=Dalvik (as the tests set it) Netty takes itself for Java 6 and compresses
        // through JZlib, which is not on the class path: the connection then drops. Send plainly.
        config.setHttpCompression(false);
        config.setWebsocketCompression(false);
        server = new SocketIOServer(config);

        // join_chat {userId, userKind}: the socket gets its user's messages.
        server.addEventListener("join_chat", Map.class, (client, data, ack) -> {
            StubServer.log("socket join_chat " + data);
            client.joinRoom(String.valueOf(data.get("userId")));
            joins.merge(String.valueOf(data.get("userId")), 1, Integer::sum);
        });
        // send_chat_message {conversationId, text, senderKind, senderId, recipientId, clientId}
        server.addEventListener("send_chat_message", Map.class, (client, data, ack) -> {
            StubServer.log("socket send_chat_message " + data);
            Object conversationId = data.get("conversationId");
            chat(client, conversationId == null ? null : conversationId.toString(), String.valueOf(data.get("text")),
                    "driver".equals(data.get("senderKind")), String.valueOf(data.get("senderId")), String.valueOf(data.get("recipientId")));
        });

        offers = server.addNamespace("/orders");
        // Each socket that connects here is offered every order no driver has taken yet.
        offers.addConnectListener(client -> {
            StubServer.log("socket /orders connect");
            List<JsonObject> open = new ArrayList<>();
            synchronized (state) {
                for (JsonObject o : state.orders) if ("new".equals(str(o, "delieveryStatus"))) open.add(payload(o));
            }
            for (JsonObject o : open) client.sendEvent("searchDriver", map(o));
        });

        SocketIONamespace gps = server.addNamespace("/gps/");
        gps.addConnectListener(client -> StubServer.log("socket /gps/ connect"));
        // update_location {driverId, lat, lng}: the driver's position, kept as toggle-duty keeps it.
        gps.addEventListener("update_location", Map.class, (client, data, ack) -> {
            StubServer.log("socket /gps/ update_location " + data);
            synchronized (state) {
                JsonObject d = state.driver(String.valueOf(data.get("driverId")));
                if (d == null) return;
                d.addProperty("latitude", String.valueOf(data.get("lat")));
                d.addProperty("longitude", String.valueOf(data.get("lng")));
            }
        });
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    /**
     * Stores a message in its conversation and emits receive_chat_message to both parties' rooms,
     * leaving out the socket that sent it (it shows the message already).
     */
    void chat(SocketIOClient from, String conversationId, String text, boolean fromDriver, String senderId, String recipientId) {
        JsonObject payload = new JsonObject();
        synchronized (state) {
            JsonObject conversation = fromDriver ? state.conversation(conversationId, senderId, recipientId)
                    : state.conversation(conversationId, recipientId, senderId);
            payload.addProperty("conversationId", str(conversation, "_id"));
            payload.add("message", State.addMessage(conversation, text, senderId, recipientId).deepCopy());
        }
        server.getRoomOperations(recipientId).sendEvent("receive_chat_message", map(payload));
        if (from == null) server.getRoomOperations(senderId).sendEvent("receive_chat_message", map(payload));
        else server.getRoomOperations(senderId).sendEvent("receive_chat_message", from, map(payload));
    }

    /** How many join_chat this user's sockets have sent since start. */
    int joins(String userId) {
        return joins.getOrDefault(userId, 0);
    }

    /** Sends the order's searchDriver offer to every socket on "/orders"; returns how many got it. */
    int offer(JsonObject order) {
        Map<?, ?> payload;
        synchronized (state) {
            payload = map(payload(order));
        }
        int n = 0;
        for (SocketIOClient client : offers.getAllClients()) {
            client.sendEvent("searchDriver", payload);
            n++;
        }
        return n;
    }

    /** The searchDriver payload HomeActivity parses: numbers as strings, two address objects. */
    private static JsonObject payload(JsonObject order) {
        JsonObject branch = order.getAsJsonObject("branchId");
        JsonObject at = branch.getAsJsonObject("address");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", str(order, "_id"));
        o.addProperty("branchId", str(branch, "_id"));
        o.addProperty("tdDistance", str(order, "tdDistance"));
        o.addProperty("branchLongitude", str(at, "branchLongitude"));
        o.addProperty("branchLatitude", str(at, "branchLatitude"));
        o.addProperty("branchName", str(branch, "name"));
        o.addProperty("TimeTakenByRestaurant", str(order, "TimeTakenByRestaurant"));
        JsonObject branchAddress = new JsonObject();
        branchAddress.addProperty("line1", str(at, "line1"));
        branchAddress.addProperty("line2", str(at, "line2"));
        branchAddress.addProperty("city", str(at, "city"));
        o.add("branchAddress", branchAddress);
        JsonObject userAddress = new JsonObject();
        userAddress.addProperty("street", str(order.getAsJsonObject("appUserId").getAsJsonObject("address"), "street"));
        o.add("userAddress", userAddress);
        return o;
    }

    private static Map<?, ?> map(JsonObject o) {
        return new Gson().fromJson(o, Map.class);
    }
}

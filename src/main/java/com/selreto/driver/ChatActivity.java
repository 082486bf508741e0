/*
 * Shows a driver's chat thread and keeps it in step with a local database, a REST endpoint and a
 * live socket. onCreate reads the driver, client and conversation IDs, binds the adapter to the
 * shared list and loads stored messages first; only when none are stored does it fetch from the
 * server, which replaces the stored rows. setupSocket joins the chat and appends incoming messages
 * that pass a conversation and participant filter, while sendMessage emits outgoing text and
 * appends it locally. Every path saves to the database on a worker thread and changes the list
 * before notifying the adapter.
 */
package com.selreto.driver;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selreto.driver.Adapters.ChatAdapter;
import com.selreto.driver.HelperClasses.AppDatabase;
import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.ChatEntity;
import com.selreto.driver.model.ChatMessage;
import com.selreto.driver.model.ChatResponse;
import com.selreto.driver.model.DriverMessage;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the views, the message list the adapter renders and the IDs that decide which messages
 * count as this driver's and how they are labelled.
 */
public class ChatActivity extends AppCompatActivity {
    EditText etMessage;
    ImageButton btnSend;
    RecyclerView recyclerView;
    ChatAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Backing list handed to ChatAdapter; every clear or add below is followed by a notify call so
     * the adapter's view of it stays current.
     */
    List<ChatMessage> list = new ArrayList<>();

    private SharedPreferences prefs;

     /**
      * Created in setupSocket and released in onDestroy; sendMessage uses it to emit.
      */
     private Socket mSocket;// SOCKET

    AppDatabase db;

    /**
     * currentUserId labels rows "Me" and scopes database rows to this driver; clientId is the
     * recipient of sent messages; an empty conversationId turns off the incoming-message
     * conversation filter.
     */
    String conversationId,currentUserId,clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        prefs = Const.getSharedPreferences(this);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        etMessage = findViewById(R.id.etMessage);
        btnSend = findViewById(R.id.btnSend);

        //  CURRENT DRIVER ID
        currentUserId = prefs.getString("driver_id", "");

        //  CLIENT ID FROM SHARED PREF
        clientId = prefs.getString("client_Id", "");

        conversationId = getIntent().getStringExtra("conversationId");

        // Normalised to empty so the later equals checks and JSON puts always get a non-null
        // value.
        if (clientId == null) {
            clientId = "";
        }

        // getStringExtra returns null when the extra is missing; the empty string then lets socket
        // messages from any conversation through.
        if (conversationId == null) {
            conversationId = "";
        }

        Log.e("CHAT", "DRIVER ID = " + currentUserId);

        Log.e("CHAT", "CLIENT ID = " + clientId);

        Log.e("CHAT", "CONVERSATION ID = " + conversationId);

        // Uses the application context so the database handle does not hold on to this activity.
        db = AppDatabase.getDatabase(getApplicationContext());

        //  ADAPTER YAHI SET HOGA
        adapter = new ChatAdapter(this, list);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        // Anchors items to the bottom, so the newest message sits above the input even when the
        // list is short.
        manager.setStackFromEnd(true);

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        // PULL TO REFRESH RELOADS FROM SERVER
        swipeRefresh.setOnRefreshListener(() -> {

            Log.e("REFRESH", "CHAT REFRESH");

            // Clearing first makes the reload rebuild the list from scratch; the spinner is
            // stopped in both Retrofit callbacks.
            list.clear();

            adapter.notifyDataSetChanged();

            loadChatsFromServer();
        });

        //  PEHLE DB SE LOAD
        loadChatsFromDB();

        //  SOCKET CONNECT
        setupSocket();

        //  SEND MESSAGE
        btnSend.setOnClickListener(v -> sendMessage());
    }

    /**
     * Queries on a new thread because database calls cannot run on the UI thread, then swaps the
     * result into the list on the UI thread; an empty result falls through to the server.
     */
    private void loadChatsFromDB() {

        new Thread(() -> {

            List<ChatEntity> chats = db.chatDao().getChatsByUser(currentUserId);

            Log.e("DB_SIZE", "" + chats.size());

            runOnUiThread(() -> {

                list.clear();

                // Example: zero stored rows for this driver triggers loadChatsFromServer, whose
                // inserts mean the next open is served from the database.
                if (chats != null && chats.size() > 0) {

                    for (ChatEntity chat : chats) {
                        list.add(new ChatMessage(chat.message, chat.sender));
                    }

                    adapter.notifyDataSetChanged();

                    if (list.size() > 0) {
                        recyclerView.scrollToPosition(list.size() - 1);
                    }

                } else {

                    Log.e("DB", "EMPTY -> API");

                    loadChatsFromServer();
                }
            });
        }).start();
    }

    /**
     * Fetches the driver's conversations with the "TOKEN" preference as a bearer token; on a
     * usable body it clears the list, then a worker thread deletes the stored rows and re-inserts
     * and posts each non-empty message in server order.
     */
    private void loadChatsFromServer() {

        Log.e("API", "CALLING");

        String token = prefs.getString("TOKEN", "");

        RetrofitService.RetrofitService()
                .getConversations("Bearer " + token, currentUserId)

                .enqueue(new Callback<ChatResponse>() {

                    @Override
                    public void onResponse(Call<ChatResponse> call,
                                           Response<ChatResponse> response) {

                        // Stopped on every response, since a pull-to-refresh may have started it;
                        // when the call came from the empty-database path this is harmless.
                        swipeRefresh.setRefreshing(false);

                        Log.e("API_CODE", "" + response.code());

                        if (response.isSuccessful() && response.body() != null) {

                            ChatResponse res = response.body();

                            // A false success flag or a missing data or messages field leaves both
                            // the list and the stored rows untouched.
                            if (res.success &&
                                    res.data != null &&
                                    res.data.messages != null) {

                                List<DriverMessage> data = res.data.messages;

                                Log.e("API_SIZE", "" + data.size());

                                //  LIST CLEAR
                                list.clear();

                                runOnUiThread(() -> adapter.notifyDataSetChanged());

                                //  BACKGROUND THREAD
                                new Thread(() -> {

                                    try {

                                        // The server's messages replace the stored ones.
                                        db.chatDao().deleteChatsByUser(currentUserId);

                                        // Each item has its own try, so one bad item is skipped
                                        // and logged while the rest still load; a failing delete
                                        // reaches the outer catch and no item is inserted.
                                        for (int i = 0; i < data.size(); i++) {

                                            try {

                                                DriverMessage item = data.get(i);

                                                //  SAFE MESSAGE
                                                String message =
                                                        item.text != null ? item.text : "";

                                                //  SKIP EMPTY
                                                if (message.trim().isEmpty()) {
                                                    // Blank or null texts are neither stored nor shown,
                                                    // so the list can end up shorter than data.size().
                                                    continue;
                                                }

                                                //  SAFE SENDER
                                                String sender = "Other";

                                                // "Me" only when the sender's refId equals the
                                                // driver ID; for example refId "d1" with
                                                // currentUserId "d1" gives "Me", while a null sender
                                                // or any other ID gives "Other".
                                                if (item.sender != null &&
                                                        currentUserId.equals(item.sender.refId)) {

                                                    sender = "Me";
                                                }

                                                //  SAVE DB
                                                ChatEntity chatEntity =
                                                        new ChatEntity(
                                                                message,
                                                                sender,
                                                                currentUserId,
                                                                System.currentTimeMillis()
                                                        );

                                                // The timestamp is the time of insertion, not of the
                                                // message, so rows saved in one loop get nearly
                                                // identical times in server order.
                                                db.chatDao().insert(chatEntity);

                                                //  SAFE VARIABLE
                                                // sender is reassigned above, so it cannot be
                                                // captured by the lambda; this copy can.
                                                String finalSender = sender;

                                                //  ADD UI
                                                runOnUiThread(() -> {

                                                    list.add(new ChatMessage(
                                                            message,
                                                            finalSender
                                                    ));

                                                    // Posts run on the UI thread in the order they were
                                                    // queued, so rows appear in the same order as the
                                                    // server list and each insert lands at the last
                                                    // index.
                                                    adapter.notifyItemInserted(list.size() - 1);

                                                    //  AUTO SCROLL
                                                    if (list.size() > 0) {

                                                        recyclerView.scrollToPosition(
                                                                list.size() - 1
                                                        );
                                                    }
                                                });

                                            } catch (Exception e) {

                                                Log.e("API_LOOP_ERR", e.toString());
                                            }
                                        }

                                    } catch (Exception e) {

                                        Log.e("DB_ERR", e.toString());
                                    }

                                }).start();

                            } else {

                                Log.e("API", "NO DATA");
                            }

                        } else {

                            Log.e("API", "FAILED");
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatResponse> call, Throwable t) {

                        swipeRefresh.setRefreshing(false);

                        Log.e("API_ERROR", String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * Forces the websocket transport, a fresh connection instead of a shared manager, and
     * automatic reconnection; the URL comes from the "driver.chat_socket_url" system property with
     * a built-in fallback.
     */
    private void setupSocket() {

        IO.Options options = new IO.Options();

        options.transports = new String[]{"websocket"};

        options.forceNew = true;

        options.reconnection = true;

        try {

            mSocket = IO.socket(
                    System.getProperty("driver.chat_socket_url", "https://gpsapi.example"),
                    options
            );

        } catch (URISyntaxException e) {

            // A malformed URL is rethrown unchecked, so onCreate fails instead of continuing with
            // a null socket.
            throw new RuntimeException(e);
        }

        Log.e("SOCKET", "CONNECTING...");

        mSocket.connect();

        // Runs each time the connect event fires, re-sending join_chat with the driver ID and kind
        // "driver" so the server routes this driver's messages here.
        mSocket.on(Socket.EVENT_CONNECT, args -> {

            Log.e("SOCKET", "✅ CONNECTED");

            try {

                JSONObject joinData = new JSONObject();

                joinData.put("userId", currentUserId);

                joinData.put("userKind", "driver");

                mSocket.emit("join_chat", joinData);

                Log.e("SOCKET", "JOIN SENT = " + joinData);

            } catch (Exception e) {

                Log.e("SOCKET_JOIN", e.toString());
            }
        });

        // The first argument carries the connect error and is only logged; reconnection is left to
        // the options set above.
        mSocket.on(Socket.EVENT_CONNECT_ERROR, args ->
                Log.e("SOCKET", "CONNECT ERROR = " + args[0])
        );

        mSocket.on(Socket.EVENT_DISCONNECT, args ->
                Log.e("SOCKET", "DISCONNECTED")
        );

        // RECEIVE SOCKET MESSAGE
        mSocket.on("receive_chat_message", args -> {

            // Socket callbacks arrive off the UI thread, so the whole handler moves to it before
            // touching the list and views.
            runOnUiThread(() -> {

                try {

                    Log.e("SOCKET", "MESSAGE RECEIVED");

                    if (args == null || args.length == 0) {
                        return;
                    }

                    // The payload is expected to be a JSONObject; any other type throws
                    // ClassCastException, which the catch below logs and drops.
                    JSONObject json = (JSONObject) args[0];

                    Log.e("SOCKET_DATA", json.toString());

                    // SAFE PARSE
                    String socketConversationId =
                            json.optString("conversationId");

                    // optString and optJSONObject return an empty string or null for missing keys,
                    // so absent fields fall back to "" rather than throwing.
                    JSONObject msgObj =
                            json.optJSONObject("message");

                    if (msgObj == null) {
                        return;
                    }

                    // MESSAGE
                    String msg =
                            msgObj.optString("text");

                    // SKIP EMPTY
                    if (msg.trim().isEmpty()) {
                        return;
                    }

                    // SENDER
                    String senderId = "";

                    JSONObject senderObj =
                            msgObj.optJSONObject("sender");

                    if (senderObj != null) {

                        senderId =
                                senderObj.optString("refId");
                    }

                    // RECEIVER
                    String recipientId = "";

                    JSONObject recipientObj =
                            msgObj.optJSONObject("recipient");

                    if (recipientObj != null) {

                        recipientId =
                                recipientObj.optString("refId");
                    }

                    // ONLY CURRENT CONVERSATION
                    if (conversationId != null &&
                            !conversationId.isEmpty() &&
                            !conversationId.equals(socketConversationId)) {

                        // Example: the intent gave "c1" and the event says "c2", so it is dropped;
                        // with no intent extra every conversation passes.
                        Log.e("FILTER", "WRONG CONVERSATION");

                        return;
                    }

                    // MESSAGE FOR ME ONLY
                    if (!senderId.equals(currentUserId) &&
                            !recipientId.equals(currentUserId)) {

                        // Kept only when the driver is the sender or the recipient of the message.
                        Log.e("FILTER", "NOT FOR THIS DRIVER");

                        return;
                    }

                    // APP SIDE
                    String sender =
                            senderId.equals(currentUserId)
                                    ? "Me"
                                    : "Other";

                    // SAVE DB
                    ChatEntity chatEntity =
                            new ChatEntity(
                                    msg,
                                    sender,
                                    currentUserId,
                                    System.currentTimeMillis()
                            );

                    // The insert runs on its own thread while the row is shown at once, without
                    // waiting for the write to finish.
                    new Thread(() ->
                            db.chatDao().insert(chatEntity)
                    ).start();

                    // ADD UI
                    list.add(new ChatMessage(msg, sender));

                    adapter.notifyItemInserted(list.size() - 1);

                    recyclerView.scrollToPosition(list.size() - 1);

                } catch (Exception e) {

                    Log.e("SOCKET_ERR", e.toString());
                }
            });
        });
    }

    /**
     * Trims the input and ignores blank text, emits send_chat_message with the conversation, text,
     * both kinds and both IDs, then stores and shows the text as "Me" straight away without
     * waiting for a server reply.
     */
    private void sendMessage() {

        String msg = etMessage.getText().toString().trim();

        if (msg.isEmpty()) return;

        try {

            JSONObject messageData = new JSONObject();

            messageData.put("conversationId", conversationId);
            messageData.put("text", msg);

            messageData.put("senderKind", "driver");

            messageData.put("recipientKind", "client");

            messageData.put("recipientId", clientId);

            messageData.put("senderId", currentUserId);

            // clientId is sent both as recipientId and under its own key.
            messageData.put("clientId", clientId);

            Log.e("SEND_JSON", messageData.toString());

            mSocket.emit("send_chat_message", messageData);

            //  SAVE DB
            ChatEntity chatEntity = new ChatEntity(
                    msg,
                    "Me",
                    currentUserId,
                    System.currentTimeMillis()
            );

            new Thread(() ->
                    db.chatDao().insert(chatEntity)
            ).start();

            // ADD UI
            list.add(new ChatMessage(msg, "Me"));

            adapter.notifyItemInserted(list.size() - 1);

            //  AUTO SCROLL
            recyclerView.scrollToPosition(list.size() - 1);

            // Cleared only after emit, save and display have all run; an exception skips this and
            // leaves the text in the box.
            etMessage.setText("");

        } catch (Exception e) {

            Log.e("SEND_ERR", e.toString());
        }
    }

    /**
     * off() removes every listener set in setupSocket before disconnecting, so no socket callback
     * reaches this activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (mSocket != null) {

            mSocket.off();

            mSocket.disconnect();
        }
    }
}

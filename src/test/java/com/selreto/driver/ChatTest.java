/*
 * Exercises the driver's chat screen against StubServer and the Room chat_database. The first load
 * comes from the server, and later loads come from the local store once the token is removed. It
 * also covers pull-to-refresh replacing stored rows, a message sent through the socket to a
 * separate client socket, and incoming socket messages filtered by conversation and recipient.
 * Each test signs in and starts from a deleted database. Every ChatActivity is recorded in opened
 * so tearDown can pause, stop and destroy it before the store is wiped again. Rows are read back
 * through shown, which waits until the list has at least n children.
 */
package com.selreto.driver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selreto.driver.HelperClasses.AppDatabase;
import com.selreto.driver.model.ChatEntity;
import com.selreto.driver.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

/** The chat with the client: the server, the local Room store and the chat socket. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The two rows the server's chat shows for driver d1001, in the "Me:"/"Other:" form that shown
     * builds; tests compare whole row lists against it.
     */
    private static final List<String> SEED_CHAT = Arrays.asList(
            "Other: Good morning, two orders are waiting at Sentrum.", "Me: On my way.");

    private StubServer server;
    /**
     * Every controller built by a test or by openChat, so tearDown can close each screen even when
     * a test fails midway.
     */
    private final List<ActivityController<ChatActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.signIn(server);
        newChatStore();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<ChatActivity> c : opened) c.pause().stop().destroy(); // closes its socket
        // Runs after the screens are destroyed, so none of them still holds the database instance
        // that newChatStore closes and forgets.
        newChatStore();
    }

    @Test
    public void chatComesFromTheServerThenFromTheLocalStore() {
        MainActivity main = TasksSimCallsTest.main();
        main.findViewById(R.id.btnChat).performClick();
        ActivityController<ChatActivity> first = TasksSimCallsTest.next(main, ChatActivity.class);
        opened.add(first);
        assertEquals(SEED_CHAT, shown(first.get(), 2));

        TestSupport.prefs().edit().remove("TOKEN").apply(); // the server would now refuse
        // With no token, the new screen is expected to show the same two rows from the Room store
        // that the first opening filled.
        assertEquals(SEED_CHAT, shown(openChat(null), 2));
    }

    @Test
    public void pullToRefreshReplacesTheStoreWithTheServersChat() throws Exception {
        // By default Room refuses queries on the main thread, so the old row is inserted on a
        // worker thread that is joined before the screen opens.
        Thread old = new Thread(() -> AppDatabase.getDatabase(TestSupport.context()).chatDao()
                .insert(new ChatEntity("Old note", "Other", "d1001", 1)));
        old.start();
        old.join();
        ChatActivity chat = openChat(null);
        assertEquals(Collections.singletonList("Other: Old note"), shown(chat, 1));

        SwipeRefreshLayout swipe = chat.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
        // Refresh replaces the old row instead of appending: two rows, not three. A fresh screen
        // then reads the same two from the store.
        assertEquals(SEED_CHAT, shown(chat, 2));
        assertEquals(SEED_CHAT, shown(openChat(null), 2));
    }

    @Test
    public void sentMessageIsShownStoredAndReachesTheClient() throws Exception {
        // A separate socket client joins the chat as c2001 over the websocket transport only. Its
        // URL comes from the driver.chat_socket_url system property.
        IO.Options websocket = new IO.Options();
        websocket.transports = new String[]{"websocket"};
        Socket client = IO.socket(System.getProperty("driver.chat_socket_url"), websocket);
        BlockingQueue<JSONObject> got = new LinkedBlockingQueue<>();
        client.on("receive_chat_message", a -> got.add((JSONObject) a[0]));
        client.on(Socket.EVENT_CONNECT, a -> client.emit("join_chat", new JSONObject(Collections.singletonMap("userId", "c2001"))));
        // The join count is taken before connecting, so the wait below detects this client's join
        // and not an earlier one.
        int joins = server.chatJoins("c2001");
        client.connect();
        try {
            // Waiting for the join puts the client in the chat before the driver sends, so it
            // cannot miss the message.
            TestSupport.waitFor(() -> server.chatJoins("c2001") > joins);
            ChatActivity chat = openChat(null);
            // Waits for the two existing rows so the sent message becomes the third.
            shown(chat, 2);
            EditText field = chat.findViewById(R.id.etMessage);
            // The surrounding spaces check that the text is trimmed before sending; the field is
            // expected to be cleared on send.
            field.setText("  Be there in 5  ");
            chat.findViewById(R.id.btnSend).performClick();
            assertEquals("", field.getText().toString());
            // poll returns null after 10 seconds, which would end the test with a
            // NullPointerException rather than an assertion message.
            JSONObject message = got.poll(10, TimeUnit.SECONDS).getJSONObject("message");
            assertEquals("Be there in 5", message.getString("text"));
            assertEquals("d1001", message.getJSONObject("sender").getString("refId"));
            Thread.sleep(300); // an echo of its own message would come now
            // Exactly three rows: the driver's own message shows once, on the right.
            assertEquals(Arrays.asList(SEED_CHAT.get(0), SEED_CHAT.get(1), "Me: Be there in 5"), shown(chat, 3));

            TestSupport.prefs().edit().remove("TOKEN").apply();
            // The new screen reads the store, so this checks that the sent message was saved as
            // well as shown.
            assertEquals(shown(chat, 3), shown(openChat(null), 3));
        } finally {
            // Disconnects even when an assertion fails, so the client socket does not carry over
            // into later tests.
            client.disconnect();
        }
    }

    @Test
    public void onlyThisDriversMessagesShowAndAnEmptyOneIsNotSent() throws Exception {
        // The conversation id conv-d1001 gives the screen's filter a conversation to match
        // incoming messages against.
        int joins = server.chatJoins("d1001");
        ChatActivity chat = openChat("conv-d1001");
        shown(chat, 2);
        TestSupport.waitFor(() -> server.chatJoins("d1001") > joins);
        server.sendChatToDriver("d1001", "Gate code is 1234");
        assertEquals("Other: Gate code is 1234", shown(chat, 3).get(2));

        // What the stub never sends this driver, handed to the screen's socket listener.
        Socket socket = (Socket) field(chat, ChatActivity.class, "mSocket");
        // The first payload is addressed to another driver (recipient d1002) and the second names
        // another conversation. Neither may add a row.
        for (String payload : new String[]{
                "{conversationId:'conv-d1002', message:{text:'For Kari', sender:{refId:'c2002'}, recipient:{refId:'d1002'}}}",
                "{conversationId:'conv-other', message:{text:'Elsewhere', sender:{refId:'c2001'}, recipient:{refId:'d1001'}}}"}) {
            // Calls the first registered receive_chat_message listener directly with a JSONObject.
            socket.listeners("receive_chat_message").get(0).call(new JSONObject(payload));
        }
        ((EditText) chat.findViewById(R.id.etMessage)).setText("   ");
        chat.findViewById(R.id.btnSend).performClick();
        // A message that is blank after trimming is not sent: three rows stay on screen and the
        // server still holds three messages in the conversation.
        assertEquals(3, shown(chat, 3).size());
        assertEquals(3, server.chatMessages("conv-d1001").size());
    }

    /** Room's AppDatabase is one per process while each test gets a fresh application: each test starts on a new store. */
    private static void newChatStore() throws Exception {
        // Clears the private static singleton so the next getDatabase builds a new instance on the
        // current test's application context.
        Field f = AppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        AppDatabase db = (AppDatabase) f.get(null);
        if (db != null) db.close();
        f.set(null, null);
        // Deleting the file makes the new instance start empty instead of reopening the previous
        // test's rows.
        TestSupport.context().deleteDatabase("chat_database");
    }

    /**
     * Reads a private field declared on type, which may be a superclass of owner's runtime class.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private ChatActivity openChat(String conversationId) {
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class,
                new Intent(TestSupport.context(), ChatActivity.class).putExtra("conversationId", conversationId)).setup();
        opened.add(c);
        return c.get();
    }

    /** The chat rows once at least n show, each as "Me: text" (right) or "Other: text" (left). */
    private static List<String> shown(ChatActivity chat, int n) {
        RecyclerView rv = chat.findViewById(R.id.recyclerView);
        // Blocks until the count is reached. Rows are then read from the attached children only,
        // so rows outside the laid-out height would be missed.
        TestSupport.waitFor(() -> rv.getChildCount() >= n);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) rv.getChildAt(i);
            // Only the horizontal gravity bits are compared. A row aligned END counts as the
            // driver's own; START, CENTER or anything else counts as the other side.
            boolean mine = (row.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END;
            rows.add((mine ? "Me: " : "Other: ") + TasksSimCallsTest.text(row, R.id.txtMessage));
        }
        return rows;
    }
}

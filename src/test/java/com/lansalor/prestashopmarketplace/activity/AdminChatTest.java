/*
 * Tests the shop admin's side of the chat against the Firebase Realtime Database the tests run on.
 * It covers the chat list's order and unread counts, reading and answering a chat, and the
 * customer seeing the answer after opening the app from a chat notification. Before each test the
 * admin signs in through the login screen. chat writes a customer's messages under messages/<id>
 * and the chat's summary under data1/<id> straight into the database. value reads data back from
 * the database, and bubble reads it from the drawn message rows.
 */
package com.lansalor.prestashopmarketplace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lansalor.prestashopmarketplace.model.chat.OutgoingChatMessage;
import com.lorvilia.prestashop_app.activity.LoginSignUpActivity;
import com.lorvilia.prestashop_app.activity.SplashScreenActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.tenngah.android.R;

import app.databinding.ProductNavigator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class AdminChatTest {
    /**
     * One hour in milliseconds, for timestamps set relative to now.
     */
    private static final long HOUR = 3600000;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The shop's admin logs in on their device, from the app's login screen. */
    @Before
    public void adminLogsIn() {
        LoginSignUpActivity login = App.launch(LoginSignUpActivity.class);
        App.type(login, "Email", "admin@shop.example");
        App.type(login, "Password", "admin123");
        App.click(login, "Sign in");
        // The admin id is stored as a string; the test goes on only once the login has been
        // handled.
        App.waitUntil(() -> PreferenceHelper.getAdminId(app).equals("1"));
    }

    @Test
    public void adminSeesChatsNewestFirstWithTheirUnreadCounts() {
        long now = System.currentTimeMillis();
        chat(1, "John Doe", "john@example.com", now - 2 * HOUR, 2, 0, "Hello", "Where is my order?");
        // Customer 1 last wrote two hours ago and customer 2 one hour ago, so customer 2 must be
        // listed first.
        chat(2, "Jane Roe", "jane@example.com", now - HOUR, 0, 0, "Thanks!");

        AdminChatActivity chats = openChatList();
        RecyclerView list = chats.findViewById(R.id.customer_rv);
        // Waits until both rows are laid out.
        App.waitUntil(() -> list.getChildCount() == 2);

        List<String> texts = App.texts(chats);
        // Texts before the first name belong to the screen's other views and are skipped. Customer
        // 1's row shows its unread count of 2, while customer 2's count of 0 shows no number.
        assertEquals(Arrays.asList("Jane Roe", "jane@example.com", "John Doe", "john@example.com", "2"),
                texts.subList(texts.indexOf("Jane Roe"), texts.size()));
    }

    @Test
    public void adminOpensTheChatAndAnswersAndTheCustomerSeesTheAnswer() {
        // Two messages are unread by the admin and one by the customer.
        chat(1, "John Doe", "john@example.com", System.currentTimeMillis() - HOUR, 2, 1, "Hello", "Where is my order?");
        AdminChatActivity chats = openChatList();
        RecyclerView list = chats.findViewById(R.id.customer_rv);
        App.waitUntil(() -> list.getChildCount() == 1);
        // Tapping the row opens that customer's chat board.
        list.getChildAt(0).performClick();

        AdminChatBoardActivity board = App.next(chats, AdminChatBoardActivity.class);
        RecyclerView messages = board.findViewById(R.id.result);
        App.waitUntil(() -> messages.getChildCount() == 2);
        List<String> texts = App.texts(board);
        // The board's first text is the customer's name.
        assertEquals("John Doe", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Hello", "Where is my order?")));
        // Opening the chat resets the admin's unread count to 0. Firebase hands whole numbers back
        // as Long, hence the Long comparison.
        App.waitUntil(() -> Long.valueOf(0).equals(value("data1/1/customerData/admin_unread")));

        ((EditText) board.findViewById(R.id.text_msg)).setText("It ships today.");
        board.findViewById(R.id.send_button).performClick();
        App.waitUntil(() -> messages.getChildCount() == 3);
        // The admin's own message is drawn with the right-hand bubble.
        assertEquals(R.drawable.bubble_right, bubble(messages, 2));
        DataSnapshot answer = null;
        // Push keys sort in time order, so the last child is the answer just sent.
        for (DataSnapshot message : FirebaseDatabase.getInstance().snapshot("messages/1").getChildren())
            answer = message;
        // The admin's answers carry the id "0" and the name ADMIN.
        assertEquals(Arrays.asList("0", "ADMIN", "It ships today."), Arrays.asList(answer.child("id").getValue(),
                answer.child("name").getValue(), answer.child("text").getValue()));
        App.waitUntil(() -> Long.valueOf(0).equals(value("data1/1/customerData/buyer_unread")));
        // The chat's timestamp is moved to at least the answer's time, which keeps it at the top
        // of the list ordered by time.
        assertTrue((Long) value("data1/1/timestamp") >= (Long) answer.child("timestamp").getValue());

        // John opens the chat from its push notification.
        PreferenceHelper.setLoggedIn(app, true);
        PreferenceHelper.setCustomerId(app, 1);
        // A badge of 4 is set first so the check below shows that opening the chat clears it to 0.
        PreferenceHelper.setChatBadge(app, 4);
        // The splash screen gets the chat_badge extra a notification would carry and goes on to
        // the customer's chat board.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(app, SplashScreenActivity.class).putExtra("chat_badge", "1")).setup().get();
        SellerChatBoardActivity customerBoard = App.next(splash, SellerChatBoardActivity.class);
        RecyclerView customerMessages = customerBoard.findViewById(R.id.result);
        App.waitUntil(() -> customerMessages.getChildCount() == 3);
        assertTrue(App.texts(customerBoard).contains("It ships today."));
        // On the customer's board, the admin's message is on the left.
        assertEquals(R.drawable.bubble_left, bubble(customerMessages, 2));
        assertEquals(0, PreferenceHelper.getChatBadge(app));
    }

    private AdminChatActivity openChatList() {
        // setup() creates, starts and resumes the activity before it is returned.
        return Robolectric.buildActivity(AdminChatActivity.class,
                new Intent(app, ((ProductNavigator) app).getFallbackActivity())).setup().get();
    }

    /** A customer's chat as the chat boards and the chat function leave it, one minute between messages. */
    private static void chat(int id, String name, String email, long last, long adminUnread, long buyerUnread, String... texts) {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // Message i of n is stamped last - (n - 1 - i) minutes, so with two texts the first gets
        // last - 60000 and the second gets last exactly.
        for (int i = 0; i < texts.length; i++)
            root.child("messages/" + id).push().setValue(new OutgoingChatMessage(String.valueOf(id), texts[i], name,
                    last - (texts.length - 1 - i) * 60000L));
        Map<String, Object> customer = new HashMap<>();
        customer.put("id", id);
        customer.put("name", name);
        customer.put("email", email);
        customer.put("admin_unread", adminUnread);
        customer.put("buyer_unread", buyerUnread);
        // The summary holds the name, email and each side's unread count; the chat's timestamp is
        // written beside it, not inside.
        root.child("data1/" + id + "/customerData").setValue(customer);
        root.child("data1/" + id + "/timestamp").setValue(last);
    }

    private static Object value(String path) {
        return FirebaseDatabase.getInstance().snapshot(path).getValue();
    }

    private static int bubble(RecyclerView messages, int position) {
        // The resource the row's background was loaded from tells the left bubble from the right.
        return shadowOf(messages.getChildAt(position).findViewById(R.id.message_layout).getBackground()).getCreatedFromResId();
    }
}

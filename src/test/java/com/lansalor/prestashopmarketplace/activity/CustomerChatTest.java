/*
 * Tests the customer's side of the chat as customer 1, whose name and email are stored in
 * preferences. The board must send non-blank messages to the Realtime Database, show them with
 * their times, and keep the chat summary the admin list reads. The @Before method sets up the
 * logged-in customer and builds the board. send types into the text field and taps send.
 * waitForServer polls the database without idling the main looper. App.server() is called before
 * the board is built, to get the test server going first.
 */
package com.lansalor.prestashopmarketplace.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.tenngah.android.R;

import app.databinding.ProductNavigator;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class CustomerChatTest {
    /**
     * Built fresh before each test and used by send.
     */
    private SellerChatBoardActivity board;

    @Before
    public void openChatAsJohn() {
        App.server();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setLoggedIn(app, true);
        PreferenceHelper.setCustomerId(app, 1);
        PreferenceHelper.setFirstName(app, "John");
        PreferenceHelper.setLastName(app, "Doe");
        PreferenceHelper.setEmail(app, "john@example.com");
        // setup() creates, starts and resumes the board before the test body runs.
        board = Robolectric.buildActivity(SellerChatBoardActivity.class,
                new Intent(app, ((ProductNavigator) app).getSettingsActivity())).setup().get();
    }

    @Test
    public void customerSendsTwoMessagesAndSeesThemWithTheirTimes() {
        RecyclerView list = board.findViewById(R.id.result);
        send("Hello");
        // Once a message shows, the board reads the chat's counts as numbers; the chat function
        // call sent with the first message makes them, and nothing orders the two in the app:
        // the call is served before the screen goes on.
        waitForServer("data1/1/customerData/buyer_unread");
        App.waitUntil(() -> list.getChildCount() == 1);
        // The surrounding spaces are typed too; the checks below show the stored text is trimmed.
        send("  Where is my order? ");
        App.waitUntil(() -> list.getChildCount() == 2);

        // One snapshot of the whole database serves all the checks below.
        DataSnapshot chat = FirebaseDatabase.getInstance().snapshot("");
        List<String> expected = new ArrayList<>();
        long lastSent = 0;
        // Push keys sort in time order, so messages are visited in the order they were sent.
        for (DataSnapshot message : chat.child("messages/1").getChildren()) {
            assertEquals("1", message.child("id").getValue());
            assertEquals("John Doe", message.child("name").getValue());
            lastSent = (Long) message.child("timestamp").getValue();
            expected.add((String) message.child("text").getValue());
            // Each message expects its text and then its time, in the default locale's short date
            // and time format.
            expected.add(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(lastSent));
        }
        // The second message is stored without its surrounding spaces.
        assertEquals(Arrays.asList("Hello", "Where is my order?"), Arrays.asList(expected.get(0), expected.get(2)));
        // The board's first text is skipped; the next four are the two messages, each followed by
        // its time.
        assertEquals(expected, App.texts(board).subList(1, 5));
        // The field is emptied after a send.
        assertEquals("", ((TextView) board.findViewById(R.id.text_msg)).getText().toString());
        DataSnapshot customer = chat.child("data1/1/customerData");
        // After two messages, the customer's unread count is 0 and the admin's is 2, one per
        // message.
        assertEquals(Arrays.asList("John Doe", "john@example.com", 0L, 2L), Arrays.asList(customer.child("name").getValue(),
                customer.child("email").getValue(), customer.child("buyer_unread").getValue(), customer.child("admin_unread").getValue()));
        // The chat's timestamp is at least the last message's time.
        assertTrue((Long) chat.child("data1/1/timestamp").getValue() >= lastSent);
    }

    @Test
    public void emptyMessageIsNotSent() {
        send("   ");
        // Waits 300 ms of wall time so any write the tap set off has time to land before the paths
        // are checked.
        long later = System.currentTimeMillis() + 300;
        App.waitUntil(() -> System.currentTimeMillis() > later);
        assertFalse(FirebaseDatabase.getInstance().snapshot("messages/1").exists());
        // A blank message writes neither a message nor a chat summary.
        assertFalse(FirebaseDatabase.getInstance().snapshot("data1/1").exists());
    }

    private void send(String text) {
        ((EditText) board.findViewById(R.id.text_msg)).setText(text);
        board.findViewById(R.id.send_button).performClick();
    }

    /** Waits, without running the screen, until the stand-in server has written the path. */
    private static void waitForServer(String path) {
        // Checks every 10 ms for up to 20 seconds, then fails naming the path.
        long end = System.currentTimeMillis() + 20000;
        while (!FirebaseDatabase.getInstance().snapshot(path).exists()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("the server never wrote " + path);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure that carries the cause.
                throw new AssertionError(e);
            }
        }
    }
}

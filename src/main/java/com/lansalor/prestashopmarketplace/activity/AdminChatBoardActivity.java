package com.lansalor.prestashopmarketplace.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.LayoutDirection;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lansalor.prestashopmarketplace.model.chat.ChatCustomer;
import com.lansalor.prestashopmarketplace.model.chat.ChatMessage;
import com.lansalor.prestashopmarketplace.model.chat.OutgoingChatMessage;
import com.lansalor.prestashopmarketplace.model.holder.MessageViewHolder;
import com.tenngah.android.R;

import app.base.BaseActivity;
import app.endpoint.ServerUrl;
import app.request.VolleyManager;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import org.json.JSONObject;

/**
 * Live chat between the admin and one customer, taken from the ChatCustomer extra. Messages come
 * from the "messages/<customerId>" node of the Firebase database.
 */
public class AdminChatBoardActivity extends BaseActivity {

    RecyclerView messageRecyclerView;
    ProgressBar progressBar;
    LinearLayoutManager messageLayoutManager;
    DatabaseReference messagesRef;
    private FirebaseRecyclerAdapter<ChatMessage, MessageViewHolder> messageAdapter;
    String customerId;

    /**
     * Limits updateNotificationKey to at most one request per activity instance.
     */
    private boolean notificationPending = true;

    /**
     * Posts the customer's id, name and email together with an empty notificationKey. This happens
     * only on the first call for this activity instance.
     */
    public void updateNotificationKey(ChatCustomer customer){
        if (notificationPending) {
            try {
                JSONObject params = new JSONObject();
                params.put("id", customer.getId());
                params.put("notificationKey", "");

                params.put("name", customer
                        .getName());
                params.put("email", customer
                        .getEmail());
                JsonObjectRequest request = new JsonObjectRequest(
                        Request.Method.POST,
                        ServerUrl.of("https://chat-functions.example/updateNotificationKey"),
                        params,
                        response -> {
                        }, error -> {
                    error.printStackTrace();
                });
                VolleyManager.getInstance(this).addToRequestQueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag is cleared outside both the if and the try. A first attempt that threw is
        // therefore never tried again.
        notificationPending = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_layout);

        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        messageRecyclerView = findViewById(R.id.result);
        messageLayoutManager = new LinearLayoutManager(this);
        messageLayoutManager.setStackFromEnd(true);

        progressBar = findViewById(R.id.progress_bar);

        // Without the customer extra, no adapter and no send handler are set up.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ExtraKeys.sellerToChatKey)) {
            ChatCustomer customer = getIntent().getExtras().getParcelable(ExtraKeys.sellerToChatKey);

            String chatTitle = "";
            // Falls back to the activity title when the extra holds null.
            if (customer != null)
                chatTitle = customer.getName();
            else
                chatTitle = getTitle().toString();
            setActionBarTitle(getSupportActionBar(), chatTitle);

            if (customer != null)
                customerId = String.valueOf(customer.getId());
            messagesRef = FirebaseDatabase.getInstance().getReference();

            // Firebase chat database listener to hide progress bar
            messagesRef.child("messages").child(customerId).addValueEventListener(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Hides the spinner for an empty thread. In that case populateViewHolder never
                    // runs, so it cannot hide the spinner itself.
                    if (messageAdapter.getItemCount() == 0) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            });
            messageAdapter = new FirebaseRecyclerAdapter<ChatMessage, MessageViewHolder>(ChatMessage.class, R.layout.item_message, MessageViewHolder.class, messagesRef.child("messages").child(customerId)) {
                @Override
                protected void populateViewHolder(MessageViewHolder viewHolder, ChatMessage model, final int position) {
                    // Any bound row means data has arrived, so the spinner is hidden here as well.
                    progressBar.setVisibility(View.INVISIBLE);

                    if (model != null) {

                        viewHolder.message.setText(model.getText());
                        viewHolder.time.setText(model.getTimeDate());

                        // This listener is registered again on every row bind, not once per
                        // screen.
                        messagesRef.child("data1").child(String.valueOf(customerId)).child("customerData").child("admin_unread").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                messagesRef.child("data1").child(String.valueOf(customerId)).child("customerData").child("admin_unread").setValue(0);
                            }

                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                long oldAdminUnreadCount = (long) dataSnapshot.getValue();
                                // Subtracts this thread's admin_unread from the app-wide stored
                                // count. For example, a stored 7 minus a thread count of 3 leaves
                                // 4.
                                long newAdminUnreadCount = PreferenceHelper.getChatBadge(AdminChatBoardActivity.this) - oldAdminUnreadCount;
                                // Clamps the result at 0, so a thread count above the stored
                                // total, such as 2 minus 5, never stores a negative number.
                                if (newAdminUnreadCount < 0) {
                                    newAdminUnreadCount = 0;
                                }
                                PreferenceHelper.setChatBadge(AdminChatBoardActivity.this, (int) newAdminUnreadCount);
                                messagesRef.child("data1").child(String.valueOf(customerId)).child("customerData").child("admin_unread").setValue(0); // resetting the unread count in firebase
                            }
                        });

                        // Rows whose id equals the stored customer id are drawn as the local
                        // user's own: right bubble, mirrored RTL row, and time at the end edge.
                        if (model.getId().equals(String.valueOf(PreferenceHelper.getCustomerId(AdminChatBoardActivity.this)))) {
                            viewHolder.messageLayout.setBackgroundResource(R.drawable.bubble_right);
                            // setLayoutDirection needs API 17. Older devices get only the bubble
                            // background.
                            if (Build.VERSION.SDK_INT >= 17) {
                                viewHolder.messageLayout.setLayoutDirection(LayoutDirection.RTL);
                                viewHolder.time.setGravity(GravityCompat.END);
                            }
                        } else {
                            viewHolder.messageLayout.setBackgroundResource(R.drawable.bubble_left);
                            if (Build.VERSION.SDK_INT >= 17) {
                                viewHolder.messageLayout.setLayoutDirection(LayoutDirection.LTR);
                                viewHolder.time.setGravity(GravityCompat.START);
                            }
                        }
                    }
                }
            };
            messageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    int lastVisiblePosition = messageLayoutManager.findLastCompletelyVisibleItemPosition();
                    // If the recycler view is initially being loaded or the
                    // user is at the bottom of the list, scroll to the bottom
                    // of the list to show the newly added message.
                    if (lastVisiblePosition == -1 ||
                            (positionStart >= (itemCount - 1) &&
                                    lastVisiblePosition == (positionStart - 1))) {
                        // Example: with rows shown up to position 9, a row inserted at 10 scrolls
                        // into view. If the user has scrolled up so that row 4 is last visible,
                        // the list stays where it is.
                        messageRecyclerView.scrollToPosition(positionStart);
                    }
                }
            });
            messageRecyclerView.setLayoutManager(messageLayoutManager);
            messageRecyclerView.setAdapter(messageAdapter);

            final EditText textMessage = findViewById(R.id.text_msg);
            ImageButton sendButton = findViewById(R.id.send_button);
            sendButton.setOnClickListener(v -> {
                // removing keyboard and removing focus from edit text
                textMessage.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(textMessage.getWindowToken(), 0);

                // Trimmed, so a message containing only whitespace is never sent.
                String text = textMessage.getText().toString().trim();

                if (text.length() != 0) {
                    updateNotificationKey(customer);

                    // The sender id "0" and the name "ADMIN" mark admin messages.
                    // ServerValue.TIMESTAMP is filled in by the Firebase server, so the device
                    // clock does not affect ordering.
                    OutgoingChatMessage chatMessage = new OutgoingChatMessage("0", text, "ADMIN", ServerValue.TIMESTAMP);
                    messagesRef.child("messages").child(customerId).push().setValue(chatMessage);

                    // for unread chats
                    messagesRef.child("data1").child(customerId).child("customerData").child("buyer_unread").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            messagesRef.child("data1").child(customerId).child("customerData").child("buyer_unread").setValue(0);
                        }

                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Both callbacks make the same call on buyer_unread, so the outcome is
                            // the same whether or not the read succeeds.
                            messagesRef.child("data1").child(customerId).child("customerData").child("buyer_unread").setValue(0);
                        }
                    });

                    // for timestamp
                    messagesRef.child("data1").child(customerId).child("timestamp").setValue(ServerValue.TIMESTAMP);

                    textMessage.setText("");

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

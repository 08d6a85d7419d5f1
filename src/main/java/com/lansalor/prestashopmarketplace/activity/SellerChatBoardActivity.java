package com.lansalor.prestashopmarketplace.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.ServerValue;
import com.lansalor.prestashopmarketplace.model.holder.MessageViewHolder;
import com.lansalor.prestashopmarketplace.model.chat.ChatCustomer;
import com.lansalor.prestashopmarketplace.model.chat.ChatMessage;
import com.lansalor.prestashopmarketplace.model.chat.OutgoingChatMessage;
import com.tenngah.android.R;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.base.BaseActivity;
import app.endpoint.ServerUrl;
import app.request.VolleyManager;

import org.json.JSONObject;

/**
 * Chat screen between the signed-in customer and the admin, backed by the Firebase node
 * messages/<customer id>.
 */
public class SellerChatBoardActivity extends BaseActivity {

    RecyclerView messageList;

    com.google.firebase.database.DatabaseReference database;
    String chatKey;

    LinearLayoutManager layoutManager;

    ProgressBar progressBar;

    private FirebaseRecyclerAdapter<ChatMessage, MessageViewHolder> adapter;

    private boolean keyUpdatePending = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        messageList = findViewById(R.id.result);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        progressBar = findViewById(R.id.progress_bar);


        ChatCustomer chatCustomer = new ChatCustomer(PreferenceHelper.getCustomerId(this), PreferenceHelper.getFullName(this), PreferenceHelper.getEmail(this), 0, 0);

        setActionBarTitle((getSupportActionBar()), R.string.chat_with_admin);
        // The customer id becomes the key for both messages/<id> and data1/<id>. Example: customer
        // 42 uses "42".
        chatKey = String.valueOf(chatCustomer.getId());

        database = com.google.firebase.database.FirebaseDatabase.getInstance().getReference();

        database.child("messages").child(chatKey).addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onCancelled(@NonNull com.google.firebase.database.DatabaseError error) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                // Hide the spinner here only for an empty chat. Otherwise populateViewHolder hides
                // it when the first row is bound.
                if(adapter.getItemCount() == 0)
                    progressBar.setVisibility(View.INVISIBLE);
            }
        });

        adapter = new FirebaseRecyclerAdapter<ChatMessage, MessageViewHolder>(ChatMessage.class, R.layout.item_message, MessageViewHolder.class, database.child("messages").child(chatKey)) {
            @Override
            protected void populateViewHolder(final MessageViewHolder viewHolder, ChatMessage model, int position) {
                progressBar.setVisibility(View.INVISIBLE);
                if (model != null) {
                    viewHolder.message.setText(model.getText());

                    viewHolder.time.setText(model.getTimeDate());

                    database.child("data1").child(String.valueOf(chatKey)).child("customerData").child("buyer_unread").addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                        @Override
                        public void onCancelled(@NonNull com.google.firebase.database.DatabaseError error) {
                            // If the read is cancelled, the counter is still reset but the badge
                            // is left unchanged.
                            database.child("data1").child(String.valueOf(chatKey)).child("customerData").child("buyer_unread").setValue(0);
                        }

                        @Override
                        public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot dataSnapshot) {
                            // buyer_unread must hold a whole number, because the snapshot value is
                            // cast straight to long.
                            long count = (long)(dataSnapshot).getValue();
                            // Take this chat's unread count off the app badge and clamp at zero.
                            // Example: badge 5, unread 3 gives 2; badge 2, unread 3 gives -1,
                            // stored as 0.
                            long newCnt = PreferenceHelper.getChatBadge(SellerChatBoardActivity.this) - count;
                            if(newCnt < 0) newCnt=0;
                            PreferenceHelper.setChatBadge(SellerChatBoardActivity.this, (int) newCnt);
                            database.child("data1").child(String.valueOf(chatKey)).child("customerData").child("buyer_unread").setValue(0);
                        }
                    });

                    // The sender id is compared as a string. Outgoing messages store
                    // String.valueOf(customer id), so both sides use the same format.
                    if (model.getId().equals(String.valueOf(PreferenceHelper.getCustomerId(SellerChatBoardActivity.this)))) {
                        // this message was sent by us so let's create a basic chat bubble on the right
                        viewHolder.messageLayout.setBackgroundResource(R.drawable.bubble_right);
                        // setLayoutDirection needs API 17. Older devices still get the right or
                        // left bubble, but not the mirrored layout or time alignment.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            viewHolder.messageLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                            viewHolder.time.setGravity(Gravity.END);
                        }
                    } else {
                        viewHolder.messageLayout.setBackgroundResource(R.drawable.bubble_left);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            viewHolder.messageLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                            viewHolder.time.setGravity(Gravity.START);
                        }
                        // this message came to us, so it gets a "received" chat bubble on the left
                    }
                }
            }
        };

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // If the recycler view is initially being loaded or the user is at the bottom of the list, scroll to the bottom
                // of the list to show the newly added message.
                if (lastVisiblePosition == -1 || (positionStart >= (itemCount - 1) && lastVisiblePosition == (positionStart - 1))) {
                    messageList.scrollToPosition(positionStart);
                }
            }
        });

        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);

        final EditText text_msg = (EditText) findViewById(R.id.text_msg);

        ImageButton btnSend = (ImageButton) findViewById(R.id.send_button);
        btnSend.setOnClickListener(v -> {
            text_msg.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(text_msg.getWindowToken(), 0);

            String message = text_msg.getText().toString().trim();
            // Whitespace-only input is dropped, but the keyboard has already been hidden.
            if (message.length() != 0) {
                sendNotificationKey(chatCustomer);

                //Build the message as it will be stored in the database
                OutgoingChatMessage msg = new OutgoingChatMessage(String.valueOf(PreferenceHelper.getCustomerId(SellerChatBoardActivity.this)), message, PreferenceHelper.getFullName(SellerChatBoardActivity.this), ServerValue.TIMESTAMP);
                // ServerValue.TIMESTAMP is filled in by the server, so message order does not
                // depend on the device clock.
                database.child("messages").child(chatKey).push().setValue(msg);
                database.child("data1").child(chatKey).child("customerData").child("admin_unread").addListenerForSingleValueEvent(new AdminUnreadListener(this));

                database.child("data1").child(chatKey).child("timestamp").setValue(ServerValue.TIMESTAMP);
                text_msg.setText("");
            }
        });
    }

    /**
     * Posts the customer's details with an empty notificationKey, at most once per activity
     * instance.
     */
    public void sendNotificationKey(ChatCustomer cc) {
        if (keyUpdatePending) {
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("id", cc.getId());
                jsonBody.put("notificationKey", "");
                jsonBody.put("name",cc.getName());
                jsonBody.put("email",cc.getEmail());

                String URL = ServerUrl.of("https://chat-functions.example/updateNotificationKey");
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                        response -> {}, error -> error.printStackTrace());

                VolleyManager.getInstance(SellerChatBoardActivity.this).addToRequestQueue(jsonObjectRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared outside the if, so the flag is also false after a JSON or request error. Only a
        // new activity instance sends again.
        keyUpdatePending = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

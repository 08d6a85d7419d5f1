package com.lansalor.prestashopmarketplace.activity;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Adds one to the admin's unread count of the customer's chat, data1/<chat key>/customerData/
 * admin_unread, after the customer sends a message. Register it for a single read.
 */
public class AdminUnreadListener implements ValueEventListener {
    private final SellerChatBoardActivity activity;

    public AdminUnreadListener(SellerChatBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        Object count = snapshot.getValue();
        long unread = count instanceof Number ? ((Number) count).longValue() : 0;
        activity.database.child("data1").child(activity.chatKey).child("customerData").child("admin_unread").setValue(unread + 1);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}

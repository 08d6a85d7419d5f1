/*
 * Starts the admin chat board for a chosen chat customer, passing the customer object as an intent
 * extra under sellerToChatKey so the new activity receives it.
 */
package com.lansalor.prestashopmarketplace.navigation;

import android.content.Context;
import android.content.Intent;

import com.lansalor.prestashopmarketplace.activity.AdminChatBoardActivity;
import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lansalor.prestashopmarketplace.model.chat.ChatCustomer;

public class CustomerHandler {

    private Context context;

    public CustomerHandler(Context context) {
        this.context = context;
    }

    public void openChatBoard(ChatCustomer customer) {
        Intent intent = new Intent(context, AdminChatBoardActivity.class);
        intent.putExtra(ExtraKeys.sellerToChatKey, customer);
        context.startActivity(intent);
    }
}

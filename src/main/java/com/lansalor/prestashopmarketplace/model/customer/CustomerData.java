package com.lansalor.prestashopmarketplace.model.customer;

import com.lansalor.prestashopmarketplace.model.chat.ChatCustomer;

/**
 * A chat customer as the chat list JSON carries it; Gson fills the fields.
 */
public class CustomerData extends ChatCustomer {

    private CustomerData() {
        super(0, null, null, 0, 0);
    }
}

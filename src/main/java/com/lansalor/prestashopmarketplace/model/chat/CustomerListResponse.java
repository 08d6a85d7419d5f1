package com.lansalor.prestashopmarketplace.model.chat;

import com.lansalor.prestashopmarketplace.model.customer.CustomerItem;

import java.util.List;

/**
 * The chat list JSON: {"customers": [{"customerData": {"id": 42, "name": "..", "email": "..",
 * "buyer_unread": 0, "admin_unread": 2, "timestamp": <time of the last message, ms>}}, ...]}.
 */
public class CustomerListResponse {
    private List<CustomerItem> customers;

    public List<CustomerItem> getCustomers() {
        return customers;
    }
}

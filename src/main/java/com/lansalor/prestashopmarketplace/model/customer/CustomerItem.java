package com.lansalor.prestashopmarketplace.model.customer;

/**
 * One row of the admin's chat list: the customer of one chat, read from the "customerData" object
 * of the chat list JSON.
 */
public class CustomerItem {
    private CustomerData customerData;

    public CustomerData getCustomerData() {
        return customerData;
    }
}

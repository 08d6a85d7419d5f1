/*
 * Wraps an OrderVoucherBinding as a RecyclerView row holder, with the binding's root view serving
 * as itemView.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.OrderVoucherBinding;

public class FooterItemHolder extends RecyclerView.ViewHolder {
    public OrderVoucherBinding binding;

    public FooterItemHolder(OrderVoucherBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

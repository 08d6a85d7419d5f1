/*
 * Wraps an OrderListItemBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.OrderListItemBinding;

public class NoticeItemHolder extends RecyclerView.ViewHolder {
    public OrderListItemBinding binding;

    public NoticeItemHolder(OrderListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

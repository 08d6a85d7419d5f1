/*
 * Wraps an OrderMessageItemBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.OrderMessageItemBinding;

public class OptionItemHolder extends RecyclerView.ViewHolder {
    public OrderMessageItemBinding binding;

    public OptionItemHolder(OrderMessageItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

/*
 * Wraps a CheckoutCarriersBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CheckoutCarriersBinding;

public class ChildItemHolder extends RecyclerView.ViewHolder {
    public CheckoutCarriersBinding binding;

    public ChildItemHolder(CheckoutCarriersBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

/*
 * Wraps a PackProductsBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.PackProductsBinding;

public class QuantityItemHolder extends RecyclerView.ViewHolder {
    public PackProductsBinding binding;

    public QuantityItemHolder(PackProductsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

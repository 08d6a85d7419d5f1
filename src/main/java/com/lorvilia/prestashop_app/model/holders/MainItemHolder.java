/*
 * Wraps a CategoryItemBlockBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CategoryItemBlockBinding;

public class MainItemHolder extends RecyclerView.ViewHolder {
    public CategoryItemBlockBinding binding;

    public MainItemHolder(CategoryItemBlockBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

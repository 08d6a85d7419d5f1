/*
 * Wraps a CategoryItemBinding as a RecyclerView row holder, with the binding's root view serving
 * as itemView.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CategoryItemBinding;

public class SubItemHolder extends RecyclerView.ViewHolder {
    public CategoryItemBinding binding;

    public SubItemHolder(CategoryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

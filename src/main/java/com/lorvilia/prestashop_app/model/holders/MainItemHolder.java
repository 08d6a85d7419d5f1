package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CategoryItemBinding2;

/**
 * Keeps the category row binding so its views can be reached directly.
 */
public class MainItemHolder extends RecyclerView.ViewHolder {
    public CategoryItemBinding2 binding;

    public MainItemHolder(CategoryItemBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

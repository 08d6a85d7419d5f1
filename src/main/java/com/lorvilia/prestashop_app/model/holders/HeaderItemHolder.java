/*
 * Wraps a HomeCategoryItemBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.HomeCategoryItemBinding;

public class HeaderItemHolder extends RecyclerView.ViewHolder {
    public HomeCategoryItemBinding binding;

    public HeaderItemHolder(HomeCategoryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}

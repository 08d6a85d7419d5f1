/*
 * Wraps a WishlistItemBinding as a RecyclerView row holder, with the binding's root view serving
 * as itemView.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.WishlistItemBinding;

public class UnitItemHolder extends RecyclerView.ViewHolder {
    public WishlistItemBinding binding;

    public UnitItemHolder(WishlistItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

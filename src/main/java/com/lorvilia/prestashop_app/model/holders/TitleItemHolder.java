/*
 * Wraps a WishlistProductItemBinding as a RecyclerView row holder, so an adapter can reach the
 * row's views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.WishlistProductItemBinding;

public class TitleItemHolder extends RecyclerView.ViewHolder {
    public WishlistProductItemBinding binding;

    public TitleItemHolder(WishlistProductItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

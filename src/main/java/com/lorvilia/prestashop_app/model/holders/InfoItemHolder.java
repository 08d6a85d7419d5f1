/*
 * Wraps a ProductCarouselBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ProductCarouselBinding;

public class InfoItemHolder extends RecyclerView.ViewHolder {
    public ProductCarouselBinding binding;

    public InfoItemHolder(ProductCarouselBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

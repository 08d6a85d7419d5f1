/*
 * Wraps a ProductListBinding as a RecyclerView row holder, with the binding's root view serving as
 * itemView.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ProductListBinding;

public class LabelItemHolder extends RecyclerView.ViewHolder {
    public ProductListBinding binding;

    public LabelItemHolder(ProductListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

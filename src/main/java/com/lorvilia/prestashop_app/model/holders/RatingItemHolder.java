/*
 * Wraps an RmaProductItemBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.RmaProductItemBinding;

public class RatingItemHolder extends RecyclerView.ViewHolder {
    public RmaProductItemBinding binding;

    public RatingItemHolder(RmaProductItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

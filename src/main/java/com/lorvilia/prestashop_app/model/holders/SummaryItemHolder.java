/*
 * Wraps a ReviewLayoutBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ReviewLayoutBinding;

public class SummaryItemHolder extends RecyclerView.ViewHolder {
    public ReviewLayoutBinding binding;

    public SummaryItemHolder(ReviewLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}

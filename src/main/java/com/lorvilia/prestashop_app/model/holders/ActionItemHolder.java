/*
 * Wraps an OrderProductBinding as a RecyclerView row holder, with the binding's root view serving
 * as itemView.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.OrderProductBinding;

public class ActionItemHolder extends RecyclerView.ViewHolder {
    public OrderProductBinding binding;

    public ActionItemHolder(OrderProductBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

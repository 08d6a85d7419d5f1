/*
 * Wraps a DownloadsItemBinding as a RecyclerView row holder, so an adapter can reach the row's
 * views through the binding.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.DownloadsItemBinding;

public class GroupItemHolder extends RecyclerView.ViewHolder {
    public DownloadsItemBinding binding;

    public GroupItemHolder(DownloadsItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

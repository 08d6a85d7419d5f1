/*
 * Holds a row built from one of two binding types, an AuctionProductGridBinding or an
 * AuctionProductListItemBinding, under one holder class.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AuctionProductGridBinding;
import app.databinding2.AuctionProductListItemBinding;

public class DualItemHolder extends RecyclerView.ViewHolder {

    public AuctionProductGridBinding primaryBinding;

    public AuctionProductListItemBinding secondaryBinding;

    /**
     * Only the field that matches the constructor used is set; the other stays null, so binding
     * code must check which one exists.
     */
    public DualItemHolder(AuctionProductGridBinding binding) {
        super(binding.getRoot());
        primaryBinding = binding;
    }

    public DualItemHolder(AuctionProductListItemBinding binding) {
        super(binding.getRoot());
        secondaryBinding = binding;
    }

}

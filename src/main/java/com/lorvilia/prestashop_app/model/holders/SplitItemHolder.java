/*
 * Holds a row built from either a HomePageViewAllBinding or a HomeProductItemBinding, so one
 * holder class serves both layouts.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.HomePageViewAllBinding;
import app.databinding2.HomeProductItemBinding;

public class SplitItemHolder extends RecyclerView.ViewHolder {

    public HomePageViewAllBinding primaryBinding;

    public HomeProductItemBinding secondaryBinding;

    /**
     * Only the field that matches the constructor used is set; the other stays null, so callers
     * must check which one exists.
     */
    public SplitItemHolder(HomePageViewAllBinding binding) {
        super(binding.getRoot());
        primaryBinding = binding;
    }

    public SplitItemHolder(HomeProductItemBinding binding) {
        super(binding.getRoot());
        secondaryBinding = binding;
    }

}

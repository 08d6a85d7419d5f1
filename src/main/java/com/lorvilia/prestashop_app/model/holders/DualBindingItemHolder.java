/*
 * Holds a row built from one of two binding types, so one adapter can use a CatalogGridItemBase or
 * a ProductItemLayoutBinding row.
 */
package com.lorvilia.prestashop_app.model.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CatalogGridItemBase;
import app.databinding2.ProductItemLayoutBinding;

public class DualBindingItemHolder extends RecyclerView.ViewHolder {
    public CatalogGridItemBase primaryBinding;

    public ProductItemLayoutBinding secondaryBinding;

    /**
     * Each constructor sets only its own field, so in any instance one of primaryBinding and
     * secondaryBinding stays null.
     */
    public DualBindingItemHolder(CatalogGridItemBase binding) {
        super(binding.getRoot());
        primaryBinding = binding;
    }

    public DualBindingItemHolder(ProductItemLayoutBinding binding) {
        super(binding.getRoot());
        secondaryBinding = binding;
    }

}

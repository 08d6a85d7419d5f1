/*
 * Holds a plain inflated row and caches its ImageView, looked up once by ViewIds.image, so binding
 * needs no further lookups.
 */
package com.lorvilia.prestashop_app.model.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

public class ImageItemHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageItemHolder(View view) {
        super(view);
        imageView = view.findViewById(ViewIds.image);
    }
}

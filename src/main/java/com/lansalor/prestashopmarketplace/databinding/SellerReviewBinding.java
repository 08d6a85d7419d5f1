/*
 * Abstract base for review bindings: it keeps the titleText and ratingBar views passed in by a
 * subclass and the review Event variable, leaves setReview to subclasses, and inflates
 * seller_review_layout. The three-argument inflate supplies the default component from
 * DataBindingUtil, while the deprecated form takes one explicitly and casts the result of
 * inflateInternal to this type.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tenngah.android.R;

public abstract class SellerReviewBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView titleText;
    public final android.widget.RatingBar ratingBar;
    // variables
    protected com.lorvilia.prestashop_app.model.Event review;

    protected SellerReviewBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.RatingBar ratingBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.ratingBar = ratingBar;
    }
    //setters
    public abstract void setReview(com.lorvilia.prestashop_app.model.Event Event);
    public static SellerReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SellerReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SellerReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.seller_review_layout, root, attachToRoot, bindingComponent);
    }
}

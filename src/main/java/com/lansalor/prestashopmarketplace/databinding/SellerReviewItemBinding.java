/*
 * Fills a review row from an Event: status becomes the title, score the rating, code the comment
 * text and date the author text. setReview stores the event and sets dirty bit 0x1, and
 * invalidateAll sets 0x2; executeBindings clears the bits under the lock and rewrites all four
 * views when either bit is set. No local field is observed, so changes inside an Event that is
 * already set appear only after another setReview or invalidateAll.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;

public class SellerReviewItemBinding extends SellerReviewBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView commentText;
    private final android.widget.TextView authorText;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SellerReviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root layout, 1 comment, 2 author, 3 rating bar and 4 title; slots 3 and 4
        // go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SellerReviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.RatingBar) bindings[3]
        );
        this.titleText.setTag(null);
        this.ratingBar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentText = (android.widget.TextView) bindings[1];
        this.commentText.setTag(null);
        this.authorText = (android.widget.TextView) bindings[2];
        this.authorText.setTag(null);
        setRootTag(root);
        // Setting 0x2 here replaces the all-ones start, and because 0x2 is inside the 0x3 mask the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock keeps a concurrent setReview from being
        // lost; its bit simply starts the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null review the score stays 0f and the texts stay null, so the rating bar shows
        // zero.
        float reviewScore = 0f;
        java.lang.String reviewCode = null;
        java.lang.String reviewDate = null;
        com.lorvilia.prestashop_app.model.Event review = this.review;
        java.lang.String reviewStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // pull out review variables
            if (review != null) {
                // read review.date
                reviewDate = review.getDate();
                // read review.status
                reviewStatus = review.getStatus();
                // read review.code
                reviewCode = review.getCode();
                // read review.score
                reviewScore = review.getScore();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, reviewStatus);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, reviewScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, reviewCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, reviewDate);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 61 is accepted, matching what setReview passes to notifyPropertyChanged; other
        // ids return false.
        if (61 == variableId) {
            setReview((com.lorvilia.prestashop_app.model.Event) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReview(com.lorvilia.prestashop_app.model.Event Event) {
        this.review = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment discards a pending 0x1, which is fine because 0x2 alone passes the 0x3
            // mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}

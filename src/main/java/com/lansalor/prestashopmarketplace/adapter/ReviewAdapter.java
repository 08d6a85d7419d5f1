/*
 * Shows each review in the list as a data-bound row, with no handler and no per-row state beyond
 * the binding.
 */
package com.lansalor.prestashopmarketplace.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.databinding.SellerReviewBinding;
import com.lorvilia.prestashop_app.model.Event;

import java.util.List;

/**
 * A seller's reviews, one seller_review_layout row each. Rows have no click handling.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
    /**
     * Stored by reference and never changed here; a null list would throw in getItemCount.
     */
    private final List<Event> reviews;

    public ReviewAdapter(List<Event> reviews) {
        this.reviews = reviews;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewViewHolder(SellerReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        holder.binding.setReview(reviews.get(position));
        // Applies the review immediately so a recycled row never shows the old review when drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    static class ReviewViewHolder extends RecyclerView.ViewHolder {
        final SellerReviewBinding binding;

        /**
         * Keeps the binding so onBindViewHolder can reach the row's views without looking them up.
         */
        ReviewViewHolder(SellerReviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

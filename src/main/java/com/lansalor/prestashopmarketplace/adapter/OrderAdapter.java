/*
 * Binds a seller's order cards into a RecyclerView, and every card gets the same DashboardHandler
 * as its click listener.
 */
package com.lansalor.prestashopmarketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.databinding.SellerOrderItemBinding;
import com.lansalor.prestashopmarketplace.navigation.DashboardHandler;
import com.lorvilia.prestashop_app.model.ProductCard;

import java.util.List;

/**
 * A seller's orders, one seller_order_item card each; a tap opens the order's details. The context
 * must be the UserDetailsActivity that DashboardHandler expects.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * Kept by reference, so edits show only after the caller notifies the adapter; an empty list
     * yields no cards.
     */
    private final List<ProductCard> orders;
    private final DashboardHandler handler;

    public OrderAdapter(Context context, List<ProductCard> orders) {
        this.orders = orders;
        // One handler, built with null as its second argument, is shared by all rows.
        this.handler = new DashboardHandler(context, null);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the generated binding's own inflate method; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new OrderViewHolder(SellerOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.binding.setItem(orders.get(position));
        holder.binding.setListener(handler);
        // Pushes the item and listener onto the views now, before the row is laid out.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final SellerOrderItemBinding binding;

        OrderViewHolder(SellerOrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

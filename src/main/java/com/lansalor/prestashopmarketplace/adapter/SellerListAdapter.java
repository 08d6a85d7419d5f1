/*
 * Binds sellers into directory rows and, unlike the shared-handler adapters, builds a fresh
 * SellerNavigator on each bind so a row's clicks act on that row's seller.
 */
package com.lansalor.prestashopmarketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.databinding.ShopBindingBase;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.lansalor.prestashopmarketplace.navigation.SellerNavigator;
import com.tenngah.android.R;

import java.util.List;

/**
 * The seller directory: one seller_list_item row per seller, whose clicks open that seller's
 * collection or profile.
 */
public class SellerListAdapter extends RecyclerView.Adapter<SellerListAdapter.SellerViewHolder> {
    /**
     * Used for the navigators created in onBindViewHolder; inflation uses the parent's context
     * instead.
     */
    private final Context context;
    private final List<SellerInfo> sellers;

    public SellerListAdapter(Context context, List<SellerInfo> sellers) {
        this.context = context;
        this.sellers = sellers;
    }

    @Override
    public SellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShopBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.seller_list_item, parent, false);
        return new SellerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SellerViewHolder holder, int position) {
        SellerInfo seller = sellers.get(position);
        holder.binding.setShopInfo(seller);
        // A navigator is created on every bind and holds this row's seller, so a recycled row's
        // click acts on the seller it now shows.
        holder.binding.setListener(new SellerNavigator(context, seller));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Reads the live list's size; because the list is held by reference, changes need a notify
        // call before rows update.
        return sellers.size();
    }

    static class SellerViewHolder extends RecyclerView.ViewHolder {
        final ShopBindingBase binding;

        SellerViewHolder(ShopBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

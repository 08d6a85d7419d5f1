/*
 * Feeds a list of customers into chat-list rows through data binding, and every row gets the same
 * click handler, built once from the adapter's context.
 */
package com.lansalor.prestashopmarketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.databinding.CustomerItemBinding;
import com.lansalor.prestashopmarketplace.model.customer.CustomerItem;
import com.lansalor.prestashopmarketplace.navigation.CustomerHandler;
import com.tenngah.android.R;

import java.util.List;

/**
 * The admin's chat list, one item_chat_list card per customer; a tap opens that customer's chat.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {
    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing it; it
     * must not be null, because getItemCount reads its size.
     */
    private final List<CustomerItem> chats;
    /**
     * One handler shared by every row, created once here rather than on each bind.
     */
    private final CustomerHandler handler;

    public ChatListAdapter(Context context, List<CustomerItem> chats) {
        this.chats = chats;
        this.handler = new CustomerHandler(context);
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_chat_list, parent, false);
        return new ChatViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        holder.binding.setCustomer(chats.get(position));
        holder.binding.setHandler(handler);
        // Applies the new customer right away, so a recycled row does not show the previous
        // customer when it is next drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        final CustomerItemBinding binding;

        ChatViewHolder(CustomerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

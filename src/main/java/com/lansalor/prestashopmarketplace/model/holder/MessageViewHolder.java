package com.lansalor.prestashopmarketplace.model.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tenngah.android.R;

/**
 * One row of item_message: the bubble and, inside it, the text and the time.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout messageLayout;
    public TextView message;
    public TextView time;

    public MessageViewHolder(View itemView) {
        super(itemView);
        messageLayout = itemView.findViewById(R.id.message_layout);
        message = itemView.findViewById(R.id.message);
        time = itemView.findViewById(R.id.time);
    }
}

/*
 * Lists Contact items in a voucher row layout and can let the user pick one. In selectable mode, a
 * tap puts the contact's last name under the "code" extra, sets RESULT_OK and finishes the hosting
 * UserDetailsActivity; otherwise rows are not clickable. When selectable is true, the context must
 * be that activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.model.Contact;

import app.databinding2.VoucherItemBinding;

import java.util.ArrayList;
import java.util.List;

public class UserPickerAdapter extends RecyclerView.Adapter<UserPickerAdapter.UserViewHolder> {
    private Context context;
    private List<Contact> items = new ArrayList<>();
    private boolean selectable;

    public UserPickerAdapter(Context context, List<Contact> items, boolean selectable) {
        this.context = context;
        this.items = items;
        this.selectable = selectable;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VoucherItemBinding binding = VoucherItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        holder.binding.setVoucher(items.get(position));
        if (selectable) {
            // The listener is installed only in selectable mode; the flag is fixed per adapter, so
            // every row is treated the same way.
            holder.binding.mRoot.setClickable(true);
            // returns the picked code to the calling activity
            holder.binding.mRoot.setOnClickListener(v -> {
                // The position is read at click time, so the chosen contact matches the row even
                // after the list has shifted.
                Contact contact = items.get(holder.getAdapterPosition());
                Intent intent = new Intent();
                intent.putExtra("code", contact.getLastName());
                ((UserDetailsActivity) context).setResult(Activity.RESULT_OK, intent);
                ((UserDetailsActivity) context).finish();
            });
        } else {
            holder.binding.mRoot.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        VoucherItemBinding binding;

        UserViewHolder(VoucherItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

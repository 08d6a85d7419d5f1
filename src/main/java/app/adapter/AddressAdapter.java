/*
 * Shows a list of Address items in a RecyclerView, binding each row through a data-binding layout
 * and an AddressHandler presenter. The handler receives this adapter, so a row can call
 * removeAddress to drop its own address and refresh the list. The editable flag is passed
 * unchanged to every handler. A null list gives zero rows, and removal then only refreshes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Address;

import app.databinding2.AddressItemBinding;
import app.presenter.AddressHandler;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    private Context context;
    private List<Address> addresses = new ArrayList<>();
    /**
     * Only forwarded to each AddressHandler; the adapter itself does not branch on it.
     */
    private boolean editable;

    public AddressAdapter(Context context, List<Address> addresses, boolean editable) {
        this.context = context;
        this.addresses = addresses;
        this.editable = editable;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddressItemBinding binding = AddressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AddressViewHolder(binding);
    }

    public void removeAddress(Address address){
        if (addresses != null){
            addresses.remove(address);
        }
        // A full refresh runs even when the list is null or the address was not in it, since the
        // result of remove is not checked.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        holder.binding.setAddress(addresses.get(position));
        holder.binding.setViewModel(new AddressHandler(context, addresses.get(position), editable, this));
    }

    @Override
    public int getItemCount() {
        if (addresses == null){
            return 0;
        }else {
            return addresses.size();
        }
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        AddressItemBinding binding;

        AddressViewHolder(AddressItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

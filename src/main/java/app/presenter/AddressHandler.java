/*
 * Acts on one address row shown by an AddressAdapter inside a UserDetailsActivity. In select mode,
 * a tap hands the address id back to the caller as the activity result. Otherwise the popup menu
 * offers two actions. Update swaps in a NewAddressFragment filled with the address. Delete posts
 * the address and cart ids to the delete endpoint and, when the reply's status is "1", removes the
 * row from the adapter. The context is cast to UserDetailsActivity throughout, so it must be that
 * activity.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.fragment.NewAddressFragment;
import com.lorvilia.prestashop_app.model.Address;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.Menus;
import app.databinding.ViewIds;
import app.adapter.AddressAdapter;
import app.endpoint.ApiEndpoints;
import app.request.ApiRequest;

import java.util.HashMap;

import org.w3c.dom.Document;

public class AddressHandler {
    private Context context;
    private Address address;
    private boolean selectMode;
    private AddressAdapter listener;

    public AddressHandler(Context context, Address address, boolean isSelect, AddressAdapter addressAdapter) {
        this.context = context;
        this.address = address;
        this.selectMode = isSelect;
        this.listener = addressAdapter;
    }

    /**
     * Does nothing unless the handler was built in select mode. In that mode it finishes the
     * activity with RESULT_OK and the address id under the "id" extra, so the screen that started
     * it for a result gets the chosen address.
     */
    public void returnSelectedAddress() {
        if (selectMode) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("id", address.getId());
            ((UserDetailsActivity) context).setResult(Activity.RESULT_OK, returnIntent);
            ((UserDetailsActivity) context).finish();
        }
    }

    public void showAddressMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(Menus.address_menu);
        // Delete is hidden in select mode, so a user who is picking an address can only update it.
        if (selectMode) {
            popupMenu.getMenu().findItem(ViewIds.delete).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                final int id = menuItem.getItemId();
                if (id == ViewIds.update) {
                    // The whole Address goes in as a serializable argument under "address", so the
                    // form fragment opens already filled in. Adding the transaction to the back
                    // stack lets Back return to the list.
                    Bundle args = new Bundle();
                    args.putSerializable("address", address);
                    Fragment fragment = new NewAddressFragment();
                    fragment.setArguments(args);
                    if (((UserDetailsActivity) context).getSupportFragmentManager() != null) {
                        FragmentTransaction fragmentTransaction = ((UserDetailsActivity) context).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(ViewIds.content_frame, fragment, "string");
                        fragmentTransaction.addToBackStack("stack");
                        fragmentTransaction.commit();
                    }
                    return true;

                } else if (id == ViewIds.delete) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id_address", address.getId());
                    // The request carries the address id and the stored cart id as its form
                    // parameters.
                    params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(context)));

                    ApiRequest deleteAddressRequest = new ApiRequest(context, getClass().getName());
                    deleteAddressRequest.setUrl(ApiEndpoints.deleteAddress);
                    deleteAddressRequest.setParams(params);
                    // The response is XML. The row is removed from the adapter only when the
                    // status tag reads "1". The message tag is toasted whenever the response
                    // parses, so a refused delete also shows the server's message.
                    deleteAddressRequest.setListener(response -> {
                        Document document = ((UserDetailsActivity) context).parseDocument(response);
                        if (document != null) {
                            if (((UserDetailsActivity) context).getDocumentTagValue(document, "status").equals("1")) {
                                listener.removeAddress(address);
                            }
                            Toast.makeText(context, ((UserDetailsActivity) context).getDocumentTagValue(document, "message"), Toast.LENGTH_LONG).show();
                        }
                    });
                    deleteAddressRequest.execute();
                }
                return false;
            }
        });
        popupMenu.show();
    }
}

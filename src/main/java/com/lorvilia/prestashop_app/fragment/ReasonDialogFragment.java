/*
 * Shows the return-quantity list for one order, with OrderActions as the binding's view model. The
 * order id and the item list come from the "orderid" and "pList" arguments.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.LayoutIds;
import app.adapter.ReturnQuantityAdapter;
import app.databinding2.SearchBinding;
import app.presenter.OrderActions;

import java.util.ArrayList;

public class ReasonDialogFragment extends BaseFragment {

    SearchBinding binding;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.reason_dialogbox, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // The cast requires the hosting context to be a FragmentActivity.
        OrderActions actions = new OrderActions((FragmentActivity) context);
        binding.setViewModel(actions);
        binding.setHint("");
        Bundle bundle = getArguments();
        if (bundle!=null){
            ArrayList list = bundle.getParcelableArrayList("pList");
            binding.setQuery(bundle.getString("orderid"));
            // The progress bar hides whenever arguments exist, but the card view gives way to the
            // list only when "pList" holds at least one item.
            binding.progressBar.setVisibility(View.GONE);
            if (list != null && list.size() > 0) {
                binding.cardView.setVisibility(View.GONE);
                binding.rootLayout.setVisibility(View.VISIBLE);
                // The binding and the adapter receive the same OrderActions instance.
                ReturnQuantityAdapter adapter = new ReturnQuantityAdapter(context, list, actions);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                binding.recyclerView.setAdapter(adapter);
            }
        }
    }
}

package com.firebase.ui.database;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI-database's FirebaseRecyclerAdapter of the 2.x line, whose constructor
 * (model class, row layout, holder class, query) and populateViewHolder the chat boards use; the
 * served 8.x has another API. It listens to the query from construction on, keeps the children in
 * key order, maps each with getValue(modelClass) and makes each holder through its (View)
 * constructor.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final List<String> keys = new ArrayList<>();
    private final List<T> items = new ArrayList<>();

    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass, Query ref) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                update(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** Children added after the known ones are reported as inserted; any other change as a new data set. */
    private void update(DataSnapshot snapshot) {
        List<String> newKeys = new ArrayList<>();
        List<T> newItems = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            newKeys.add(child.getKey());
            newItems.add(child.getValue(modelClass));
        }
        boolean appended = newKeys.size() > keys.size() && newKeys.subList(0, keys.size()).equals(keys);
        int oldSize = keys.size();
        keys.clear();
        keys.addAll(newKeys);
        items.clear();
        items.addAll(newItems);
        if (appended)
            notifyItemRangeInserted(oldSize, newKeys.size() - oldSize);
        else
            notifyDataSetChanged();
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make a " + viewHolderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        populateViewHolder(holder, items.get(position), position);
    }
}

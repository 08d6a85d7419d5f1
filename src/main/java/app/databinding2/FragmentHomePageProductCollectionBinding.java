/*
 * Declares a layout binding whose only exposed view is a RecyclerView, which subclasses pass in
 * through the constructor for storage in a final field.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding that exposes only a RecyclerView and declares no variables.
 */
public abstract class FragmentHomePageProductCollectionBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected FragmentHomePageProductCollectionBinding(Object bindingComponent, View root, int localFieldCount,
                               RecyclerView recyclerView
    ) {
        // localFieldCount is the number of observed fields; the Impl subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}

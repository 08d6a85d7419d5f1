/*
 * Abstract binding base that exposes one RecyclerView and three nullable String variables,
 * message, title and subtitle, whose setters subclasses implement.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    // variables
    protected String message;
    protected String title;
    protected String subtitle;

    protected RecyclerFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                      RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        // The only view this base keeps; it is stored as received.
        this.recyclerView = recyclerView;
    }

    public abstract void setMessage(@Nullable String message);
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
}

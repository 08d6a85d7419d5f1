/*
 * Declares an abstract binding that stores the progress bar, empty-state text view and
 * RecyclerView its constructor receives. It declares no variables, setters or inflate methods, so
 * subclasses supply the binding logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemBinding extends ViewDataBinding {


    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The local field count is passed unchanged to ViewDataBinding.
     */
    protected RecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  @NonNull ProgressBar progressBar,
                                  @NonNull TextView emptyTextView,
                                  @NonNull RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.emptyTextView = emptyTextView;
        this.recyclerView = recyclerView;
    }
}

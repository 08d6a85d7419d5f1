/*
 * Abstract data-binding base for a layout with a title TextView and a RecyclerView; its
 * constructor passes the component, root and field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionBinding extends ViewDataBinding {

    protected SectionBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
    }
}

/*
 * Abstract binding for an empty-state layout with two variables: whether the empty view shows, and
 * which layout type picks its image and texts. EmptyStateBinding implements the setters and the
 * view updates.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    protected boolean showEmpty;
    protected AppCredentials.EmptyLayoutType layoutType;

    protected EmptyLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setShowEmpty(boolean showEmpty);

    public abstract void setLayoutType(AppCredentials.EmptyLayoutType emptyLayoutType);
}

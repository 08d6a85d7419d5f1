/*
 * Binds the empty-state layout, made of a container, an icon and two text views. Each setter
 * stores its variable, sets its own bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and touches only the views whose inputs changed.
 * showEmpty drives the container's visibility, while layoutType is handed to ViewHelper to fill
 * the icon, title and subtitle.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class EmptyStateBinding extends EmptyLayoutBinding {
    /**
     * Both are null because the layout has no include tags and no views located by id, so all four
     * views are found through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout layoutContainer;
    /**
     * Bits: 1 means layoutType changed, 2 means showEmpty changed, and 4 is a full rebind
     * requested by invalidateAll.
     */
    private long mDirtyFlags;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Set to all ones first; invalidateAll below replaces it with the full-rebind bit 4.
        this.mDirtyFlags = -1;
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean showEmpty;
        AppCredentials.EmptyLayoutType layoutType;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        layoutType = this.layoutType;
        showEmpty = this.showEmpty;
        // Mask 6 means showEmpty changed or a full rebind is pending. For example, after
        // setShowEmpty(false) alone the snapshot is 2, so the container becomes GONE (8) while the
        // icon and texts, guarded by mask 5, stay untouched.
        long j2 = j & 6;
        int showEmptyLayout = 0;
        if (j2 != 0) {
            if (j2 != 0) {
                if (showEmpty) {
                    j = j | 16;
                } else {
                    j = j | 8;
                }
            }
            if (!showEmpty) {
                showEmptyLayout = 8;
            }
        }
        if ((j & 6) != 0) {
            this.layoutContainer.setVisibility(showEmptyLayout);
        }
        if ((j & 5) != 0) {
            ViewHelper.setEmptyLayoutImage(this.iconView, layoutType);
            ViewHelper.setEmptyLayoutText(this.titleView, layoutType);
            ViewHelper.setEmptyLayoutSubtitle(this.subtitleView, layoutType);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.layoutType == variableId) {
            setLayoutType((AppCredentials.EmptyLayoutType) variable);
        }
        else if (BindingIds.showEmpty == variableId) {
            // The cast unboxes, so a null value for showEmpty throws NullPointerException.
            setShowEmpty((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLayoutType(AppCredentials.EmptyLayoutType layoutType) {
        this.layoutType = layoutType;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The property change is announced before the rebind is scheduled; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(BindingIds.layoutType);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.showEmpty);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; localFieldCount is 0.
        return false;
    }
}

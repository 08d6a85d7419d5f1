/*
 * Binds one ColorItem onto a three-view row: the item's color string becomes the background of the
 * outer LinearLayout through ViewHelper.setBackground, and its name and date fill two TextViews.
 * setColorInfo stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears those bits under the object lock and rewrites all
 * three views when either bit is set. The mDirtyFlags field is the state shared between the
 * setters and the binding pass.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;

public class ColorItemBinding extends ColorItemBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout colorBox;
    private final android.widget.TextView nameText;
    private final android.widget.TextView dateText;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ColorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the tagged views under root, and slots 0 to 2
        // become colorBox, nameText and dateText. Each view's tag is cleared once it is taken,
        // because that tag only served to locate it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ColorItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.colorBox = (android.widget.LinearLayout) bindings[0];
        this.colorBox.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value with 0x2, which lies inside the 0x3
        // mask, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so a setter that runs during the pass
        // sets fresh bits and starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String colorInfoGetColor = null;
        java.lang.String colorInfoGetDate = null;
        com.lansalor.prestashopmarketplace.model.ColorItem colorInfo = this.colorInfo;
        java.lang.String colorInfoGetName = null;

        // With a null colorInfo the three locals stay null and the views are still written with
        // those nulls, so clearing the item also clears the row.
        if ((dirtyFlags & 0x3L) != 0) {
            // pull out colorInfo variables
            if (colorInfo != null) {
                // read colorInfo.color
                colorInfoGetColor = colorInfo.getColor();
                // read colorInfo.date
                colorInfoGetDate = colorInfo.getDate();
                // read colorInfo.name
                colorInfoGetName = colorInfo.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvilia.prestashopbasemodule.helper.ViewHelper.setBackground(colorBox, colorInfoGetColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, colorInfoGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, colorInfoGetDate);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 49 is accepted, the same id setColorInfo passes to notifyPropertyChanged; any
        // other id leaves the binding untouched and returns false.
        if (49 == variableId) {
            setColorInfo((com.lansalor.prestashopmarketplace.model.ColorItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColorInfo(com.lansalor.prestashopmarketplace.model.ColorItem ColorInfo) {
        this.colorInfo = ColorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}

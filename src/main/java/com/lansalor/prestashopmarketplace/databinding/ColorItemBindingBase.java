/*
 * Abstract holder for the colorInfo variable that ColorItemBinding reads in its binding pass;
 * ColorItemBinding's setColorInfo stores the value and schedules a rebind.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorItemBindingBase extends ViewDataBinding {
    // variables
    protected com.lansalor.prestashopmarketplace.model.ColorItem colorInfo;

    protected ColorItemBindingBase(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setColorInfo(com.lansalor.prestashopmarketplace.model.ColorItem ColorInfo);
}

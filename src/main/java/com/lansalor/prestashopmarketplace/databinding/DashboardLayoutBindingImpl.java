/*
 * Connects the dashboard's floating action button and refresh button to a handler. Both buttons
 * get their click listeners once, on the full-rebind pass that invalidateAll schedules. A tap then
 * reaches onItemClick, which uses the listener's id to call showDateFilter or showOrdersFragment
 * on whatever handler is set at that moment. Bit 0x1 marks a handler change and 0x2 a full rebind;
 * no view shows handler data, so only 0x2 leads to work in executeBindings.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tenngah.android.R;

public class DashboardLayoutBindingImpl extends DashboardLayoutBinding implements com.lansalor.prestashopmarketplace.ui.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_layout, 3);
        // In the constructor, barChart fills chart, main_layout fills scrollView and orderView
        // fills orderList.
        sViewsWithIds.put(R.id.barChart, 4);
        sViewsWithIds.put(R.id.orderLayout, 5);
        sViewsWithIds.put(R.id.orderView, 6);
        sViewsWithIds.put(R.id.main_progress_bar, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    private final View.OnClickListener fabClickListener;
    @NonNull
    private final View.OnClickListener refreshClickListener;
    private long dirtyFlags = -1L;
    public DashboardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Eight slots, indices 0 to 7, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DashboardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.Button) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        // refreshButton was already stored by the super constructor from slot 2, so only its tag
        // is cleared here.
        this.refreshButton.setTag(null);
        setRootTag(root);
        // listeners
        this.fabClickListener = new com.lansalor.prestashopmarketplace.ui.listener.ClickListener(this, 1);
        // onItemClick switches on these ids: 2 selects showOrdersFragment, and 1, given to the fab
        // listener, selects showDateFilter.
        this.refreshClickListener = new com.lansalor.prestashopmarketplace.ui.listener.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Taken and cleared under the lock, so bits set during this pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after setHandler alone the flags are 0x1, which fails this test, so nothing is
        // rebound; the new handler is used on the next tap.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fab.setOnClickListener(this.fabClickListener);
            this.refreshButton.setOnClickListener(this.refreshClickListener);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setHandler((com.lansalor.prestashopmarketplace.navigation.DashboardHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.lansalor.prestashopmarketplace.navigation.DashboardHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, the only bit executeBindings acts on.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

	@Override
	public final void onItemClick(int viewId, View view) {
        boolean dataJavaLangObjectNull = false;
        com.lansalor.prestashopmarketplace.navigation.DashboardHandler handler = this.handler;



        // Ids other than 1 and 2 fall through and do nothing.
        switch(viewId) {
            case 1: {
                // A null handler makes either tap a no-op.
                dataJavaLangObjectNull = (handler) != (null);
                if (dataJavaLangObjectNull) {




                    handler.showDateFilter(view);
                }
                break;
            }
            case 2: {
                dataJavaLangObjectNull = (handler) != (null);
                if (dataJavaLangObjectNull) {




                    handler.showOrdersFragment(view);
                }
                break;
            }
        }
	}
}

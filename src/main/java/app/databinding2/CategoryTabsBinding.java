/*
 * Binds a catalog screen that has an included empty-state layout, a tab strip and a view pager,
 * all driven by one hasTabs boolean. Setters and change callbacks set bits in mDirtyFlags under a
 * lock and then request a rebind. executeBindings later takes and clears those bits, shows or
 * hides the container, and forwards state to the included empty layout. Bit 0x1 marks a change
 * inside the empty layout, 0x2 a new hasTabs value and 0x4 a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

public class CategoryTabsBinding extends CatalogActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Of the six slots, the root at slot 0 includes the empty_layout binding at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"empty_layout"}
            , new int[] {2}
            , new int[] {LayoutIds.empty_layout});
        sViewsWithIds = new SparseIntArray();
        // These three views are looked up by id into slots 3 to 5.
        sViewsWithIds.put(ViewIds.main_category_tabs, 3);
        sViewsWithIds.put(ViewIds.category_view_pager, 4);
        sViewsWithIds.put(ViewIds.frame_layout, 5);
    }
    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public CategoryTabsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CategoryTabsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // onFieldChange treats local field 0 as the included EmptyLayoutBinding, which matches the
        // field count of 1 passed here.
        super(bindingComponent, view, 1, (ViewPager) objects[4], (EmptyLayoutBinding) objects[2], (FrameLayout) objects[5], (TabLayout) objects[3], (LinearLayout) objects[1]);
        container.setTag(null);
        mRootLayout = (RelativeLayout) objects[0];
        mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces any pending bits with 0x4. That bit satisfies both checks in
            // executeBindings, since 4 & 4 and 4 & 6 are both nonzero.
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also reaches its views.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it through executeBindingsOn.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyLayout(EmptyLayoutBinding EmptyLayout, int fieldId) {
        // Only a whole-object change (_all) is recorded; any other field id returns false and
        // marks nothing.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than hasTabs returns false.
        if (BindingIds.hasTabs == variableId) {
            setHasTabs((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHasTabs(boolean hasTabs) {
        // The field is written before the flag, so the executeBindings that consumes the flag
        // reads the new value.
        this.mHasTabs = hasTabs;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.hasTabs);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasTabs = this.mHasTabs;
        int hasTabsViewGONEContainerVISIBLE = 0;
        // Mask 6 covers a new hasTabs (0x2) or a full invalidation (0x4). For example, true gives
        // a GONE container with setShowEmpty(true), and false gives VISIBLE with
        // setShowEmpty(false).
        if ((6L & dirtyFlags) != 0) {
            if((6L & dirtyFlags) != 0) {
                if(hasTabs) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            hasTabsViewGONEContainerVISIBLE = (hasTabs) ? (View.GONE) : (View.VISIBLE);
        }
        // The layout type is a constant, so it is applied only on a full invalidation.
        if ((4L & dirtyFlags) != 0) {
            this.emptyLayout.setLayoutType(AppCredentials.EmptyLayoutType.CATEGORY);
        }
        if ((6L & dirtyFlags) != 0) {
            this.emptyLayout.setShowEmpty(hasTabs);
            this.container.setVisibility(hasTabsViewGONEContainerVISIBLE);
        }
        // Runs after the setters above, so the included layout binds the values just assigned. It
        // runs even when only bit 0x1 was set.
        ViewDataBinding.executeBindingsOn(emptyLayout);
    }
}

/*
 * Binds the catalog screen: a root RelativeLayout, a floating action button, a nested categoryList
 * binding, and views found by id that go to the parent class. The handler and loading-flag setters
 * raise bits 0x2 and 0x4 in mDirtyFlags and request a rebind. invalidateAll sets 0x8 and also
 * invalidates categoryList, and hasPendingBindings reports work pending in either object.
 * executeBindings applies this binding's values and then runs categoryList's own pending bindings.
 * A tap on the button reaches onItemClick, which asks the handler to show its options menu.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

import app.databinding.BindingIds;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import app.presenter.CatalogHandler;
import app.ui.listener.ClickListener;

public class CategoryBindingImpl extends CatalogFragmentBinding implements ClickListener.ClickCallback{

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // views
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final FloatingActionButton mboundView1;

    static {
        // Ten binding slots in all. The view at slot 0 includes empty_layout, whose binding takes
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                0
                , new String[]{"empty_layout"}
                , new int[]{2}
                , new int[]{LayoutIds.empty_layout});
        // Views found by id take slots 3 to 9, which leaves slots 0 and 1 for the root layout and
        // the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.main_layout, 3);
        sViewsWithIds.put(ViewIds.sub_category_layout, 4);
        sViewsWithIds.put(ViewIds.sub_categories_recycler, 5);
        sViewsWithIds.put(ViewIds.products_recycler_view, 6);
        sViewsWithIds.put(ViewIds.load_more_progress_bar, 7);
        sViewsWithIds.put(ViewIds.container, 8);
        sViewsWithIds.put(ViewIds.progress_bar, 9);
    }

    public CategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CategoryBindingImpl(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[8]
                , (EmptyLayoutBinding) bindings[2]
                , (ProgressBar) bindings[7]
                , (RelativeLayout) bindings[3]
                , (RecyclerView) bindings[6]
                , (ProgressBar) bindings[9]
                , (RecyclerView) bindings[5]
                , (HorizontalScrollView) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FloatingActionButton) bindings[1];
        this.mboundView1.setTag(null);


        setRootTag(root);

        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidating the nested binding as well keeps a full rebind from leaving categoryList
        // with stale values.
        categoryList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the nested binding still has work, even when this
        // binding's own flags are clear.
        if (categoryList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayout((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayout(EmptyLayoutBinding Layout, int fieldId) {
        // A whole-object change of the nested layout sets bit 0x1, so the screen reports pending
        // bindings. Other field ids are not handled.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean currentIsLoading = isLoading;

        // 0x8 is only set by invalidateAll, so this one-time setup runs on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            this.categoryList.setLayoutType(AppCredentials.EmptyLayoutType.CATALOG);
            this.mboundView1.setOnClickListener(mCallback);
        }
        // 0xc combines the loading bit 0x4 with the full-rebind bit 0x8. Example:
        // setIsLoading(true) sets 0x4, so this pass calls setShowEmpty(true) on categoryList
        // without touching the click listener.
        if ((dirtyFlags & 0xcL) != 0) {

            this.categoryList.setShowEmpty(currentIsLoading);
        }
        // Runs after the values above are pushed into categoryList, so its views reflect them in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.categoryList);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The handler is read at tap time, and with no handler the tap is ignored. The tapped view
        // itself is handed to showOptionsMenu.
        final CatalogHandler handler = this.handler;
        final boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.showOptionsMenu(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.handler == variableId) {
            setHandler((CatalogHandler) variable);
        }
        else if (BindingIds.isLoading == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(CatalogHandler Handler) {
        // Sets 0x2, which no branch of executeBindings tests, so only later taps see the new
        // handler.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.isLoading);
        super.requestRebind();
    }
}

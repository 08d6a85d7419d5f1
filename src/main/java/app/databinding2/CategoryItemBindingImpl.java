/*
 * Binds a catalog category row. Setting the category updates the title text, and setting checked
 * updates whether the title responds to clicks; a tap calls the listener's openCategory with the
 * current category. Each setter stores its value, sets one dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears the bits and updates only the views
 * whose bits were set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.databinding.BindingIds;
import app.presenter.CategoryClickListener;
import app.ui.listener.ClickListener;

import com.lorvilia.prestashop_app.model.Category;

public class CategoryItemBindingImpl extends CategoryItemBinding implements ClickListener.ClickCallback {
    private static final IncludedLayouts includes = null;
    /**
     * Null because the only view, the title, is the root and sits in slot 0.
     */
    private static final SparseIntArray viewsIdMap = null;

    /**
     * Created once in the constructor and reused across binds; it reports clicks back to this
     * object, as a ClickListener.ClickCallback, with id 1.
     */
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 listener, 0x2 checked, 0x4 category, 0x8 full refresh; the start value of -1 has
     * them all set.
     */
    private long dirtyFlags = -1;

    public CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsIdMap));
    }

    private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit; it is part of both masks in executeBindings, so both
            // the text and the click setup are reapplied.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int field) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs in the
            // meantime sets its bit for the next pass instead of having it lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;
        Category category = this.category;
        String title = null;
        // Worked example: after setCategory alone the flags are 0x4. Since 0x4 & 0xc is nonzero,
        // the title is rewritten; since 0x4 & 0xa is zero, the click setup is left as it was.
        long checkedFlags = dirtyFlags & 0xaL;
        long categoryFlags = dirtyFlags & 0xcL;
        if (categoryFlags != 0) {
            if (category != null) {
                // A null category leaves title null, which clears the text.
                title = category.getName();
            }
        }
        if (categoryFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (checkedFlags != 0) {
            // Sets the click listener and makes the title clickable only when checked is true.
            ViewBindingAdapter.setOnClick(this.titleText, this.clickListener, checked);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The listener is read at click time, so the 0x1 bit needs no work in executeBindings. A
        // null listener makes the click do nothing, while a null category is passed on as it is.
        CategoryClickListener presenter = this.listener;
        Category category = this.category;
        boolean flag = presenter != null;
        if (flag) {
            presenter.openCategory(category);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare. A value of the wrong type throws
        // ClassCastException, and a null value for checked throws when it is unboxed.
        boolean variableSet = true;
        if (BindingIds.category == variableId) {
            setCategory((Category) variable);
        }
        else if (BindingIds.listener == variableId) {
            setListener((CategoryClickListener) variable);
        }
        else if (BindingIds.checked == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(Category category) {
        this.category = category;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.category);
        super.requestRebind();
    }

    @Override
    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.listener);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }
}

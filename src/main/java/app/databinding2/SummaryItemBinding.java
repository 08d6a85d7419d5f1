/*
 * Concrete binding for a summary row that shows the second, third and fourth strings of a
 * StringQuad in three text views. setDownload stores the quad and schedules a rebind.
 * executeBindings copies the strings when the download bit (0x1) or the full-invalidation bit
 * (0x2) is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;

import com.lorvilia.prestashop_app.model.StringQuad;

public class SummaryItemBinding extends DownloadsItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView phoneText;
    private final TextView addressText;
    private long mDirtyFlags;

    static {
        includedLayouts = null;
        // There are no included layouts and no id-only views, so mapBindings returns just the root
        // LinearLayout in slot 0 and the three tagged TextViews in slots 1 to 3.
        viewsWithIds = null;
    }

    public SummaryItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    private SummaryItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Zero observable fields means the quad is not watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) objects[1];
        this.nameText.setTag(null);
        this.phoneText = (TextView) objects[2];
        this.phoneText.setTag(null);
        this.addressText = (TextView) objects[3];
        this.addressText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.download == variableId) {
            setDownload((StringQuad) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDownload(final StringQuad download) {
        // Only the reference is stored, so later changes made inside the same quad are not shown
        // until setDownload or invalidateAll runs again.
        this.mDownload = download;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.download);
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
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object component, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are taken and cleared together under the lock, so a setDownload during binding
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final StringQuad download = this.mDownload;
        final long dirtyFlagsWithDownload = dirtyFlags & 3L;
        String downloadSecondVal = null;
        String downloadThirdVal;
        String downloadFourthVal;
        // A null download leaves all three strings null, which clears the three text views.
        if (dirtyFlagsWithDownload != 0 && download != null) {
            downloadFourthVal = download.getFourthValue();
            downloadSecondVal = download.getSecondValue();
            downloadThirdVal = download.getThirdValue();
        } else {
            downloadFourthVal = null;
            downloadThirdVal = null;
        }
        if (dirtyFlagsWithDownload != 0) {
            // The mapping is by position, not by name: for a quad (a, b, c, d) the name shows b,
            // the phone shows d and the address shows c, and the first value is not displayed
            // here.
            TextViewBindingAdapter.setText(this.nameText, downloadSecondVal);
            TextViewBindingAdapter.setText(this.phoneText, downloadFourthVal);
            TextViewBindingAdapter.setText(this.addressText, downloadThirdVal);
        }
    }
}

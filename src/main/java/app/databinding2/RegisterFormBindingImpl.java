/*
 * Binds the registration form to a ScreenState customer and a RegistrationForm presenter.
 * setCustomer sets bit 0x1, setPresenter sets 0x2 and invalidateAll sets 0x4; each asks for a
 * rebind, and executeBindings takes and clears the bits under the lock. When 0x1 or 0x4 is set,
 * three flags on the customer decide whether two checkboxes and an input layout are shown, and a
 * null customer hides the whole scroll view. Two click listeners, attached on a full rebind, route
 * the date-of-birth field and the submit button to the presenter through onItemClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvilia.prestashop_app.model.ScreenState;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.RegistrationForm;
import app.ui.listener.ClickListener;

public class RegisterFormBindingImpl extends RegisterFormBinding implements ClickListener.ClickCallback{

    // views
    private static final SparseIntArray sViewsWithIds;
    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        // The six views found by id take slots 6 to 11 of the twelve. Slots 0 to 5 come from the
        // layout's binding tags: the scroll view, the input layout, the date input, both
        // checkboxes and the submit button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 6);
        sViewsWithIds.put(ViewIds.radioGroup1, 7);
        sViewsWithIds.put(ViewIds.Fname, 8);
        sViewsWithIds.put(ViewIds.Lname, 9);
        sViewsWithIds.put(ViewIds.email_id, 10);
        sViewsWithIds.put(ViewIds.password, 11);
    }

    // listeners

    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private long mDirtyFlags = -1;
    private final ScrollView mboundView0;
    private final TextInputLayout mboundView1;

    public RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));

    }

    private RegisterFormBindingImpl(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // Slot 5 fills the third position and slot 2 the sixth. So the button and the date input
        // come from the tagged slots, not from the id table.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[9]
                , (Button) bindings[5]
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[4]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[10]
                , (TextInputEditText) bindings[11]
                , (RadioGroup) bindings[7]
                , (TextView) bindings[6]
        );
        this.mSubmitButton.setTag(null);
        this.mMaleCheckBox.setTag("1");
        this.mFemaleCheckBox.setTag("1");
        this.mDateOfBirthInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);

        // listeners
        mClickListener1 = new ClickListener(this, 1);
        mClickListener2 = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId,
                                 Object object,
                                 int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int customerVisibilityViewVISIBLEViewGONE;
        int customerHasSavedViewVISIBLEViewGONE;
        int customerIsEnabledViewVISIBLEViewGONE;
        boolean customerIsNull;
        int customerIsNullViewGONEViewVISIBLE;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenState currentCustomer = mCustomer;
        customerVisibilityViewVISIBLEViewGONE = 0;
        customerHasSavedViewVISIBLEViewGONE = 0;
        customerIsEnabledViewVISIBLEViewGONE = 0;
        customerIsNull = false;
        customerIsNullViewGONEViewVISIBLE = 0;


        // 0x5 covers a customer change (0x1) and a full rebind (0x4). Each of the three booleans
        // defaults to false, so a null customer makes all three views GONE along with the scroll
        // view.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean customerVisibility = false;
            boolean customerHasSaved = false;
            boolean customerIsEnabled = false;
            if (currentCustomer != null) {
                customerVisibility = currentCustomer.isVisible();
                customerHasSaved = currentCustomer.isSaved();
                customerIsEnabled = currentCustomer.isEnabled();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (customerVisibility) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (customerHasSaved) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (customerIsEnabled) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            customerIsNull = currentCustomer == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if (customerIsNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: isVisible true, isSaved false and isEnabled true give a visible male
            // checkbox, a gone female checkbox and a visible input layout.
            customerVisibilityViewVISIBLEViewGONE = ((customerVisibility) ? (View.VISIBLE) : (View.GONE));
            customerHasSavedViewVISIBLEViewGONE = ((customerHasSaved) ? (View.VISIBLE) : (View.GONE));
            customerIsEnabledViewVISIBLEViewGONE = ((customerIsEnabled) ? (View.VISIBLE) : (View.GONE));
            // the whole form is hidden while no customer is bound
            customerIsNullViewGONEViewVISIBLE = ((customerIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x4 is only set by invalidateAll, so the listeners are attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // The submit button uses listener 2 and the date input uses listener 1, matching the
            // cases in onItemClick.
            this.mSubmitButton.setOnClickListener(mClickListener2);
            this.mDateOfBirthInput.setOnClickListener(mClickListener1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mMaleCheckBox.setVisibility(customerVisibilityViewVISIBLEViewGONE);
            this.mFemaleCheckBox.setVisibility(customerHasSavedViewVISIBLEViewGONE);
            this.mboundView0.setVisibility(customerIsNullViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(customerIsEnabledViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch(sourceId) {
            case 1:
                {
                    // The presenter is read at tap time, and with none set the tap does nothing.
                    final RegistrationForm presenter = this.mPresenter;
                    final boolean presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter.showDobPicker();
                    }
                    break;
                }
            case 2:
                {
                    final RegistrationForm presenter = this.mPresenter;
                    final boolean presenterJavaLangObjectNull = (presenter) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter.submit();
                    }
                    break;
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.customer == variableId) {
            setCustomer((ScreenState) variable);
        }
        else if (BindingIds.handler == variableId) {
            // The presenter is set through the handler variable id, and setPresenter notifies that
            // same id.
            setPresenter((RegistrationForm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomer(ScreenState Customer) {
        // The customer is not observed, since the local field count is 0, so changes made inside
        // it appear only when setCustomer is called again.
        this.mCustomer = Customer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.customer);
        super.requestRebind();
    }
    @Override
    public void setPresenter(RegistrationForm Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x2 lies outside 0x5 and 0x4, so a new presenter changes no view. onItemClick
            // reads it on the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
}

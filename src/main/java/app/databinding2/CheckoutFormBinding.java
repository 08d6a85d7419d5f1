/*
 * Fills a checkout form from a ScreenState. Its isVisible, isSaved and isEnabled flags decide
 * which checkboxes, subtitle, etEmail and scroll view are shown, and its CustomerViewModel
 * supplies four text fields and two checkbox states. The setters and onFieldChange only set bits
 * in dirtyFlags and request a rebind. executeBindings takes those bits, derives every value and
 * writes only the view groups they touch. The CustomerViewModel found during binding is registered
 * as observable field 0, so its whole-object notifications come back through onFieldChange and
 * start another pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvilia.prestashop_app.model.CustomerViewModel;
import com.lorvilia.prestashop_app.model.ScreenState;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.CartActions;
import app.ui.listener.ClickListener;

/**
 * Binds a ScreenState and its CustomerViewModel to the checkout form. Clicks on etEmail (the
 * date input) and on the proceed button come back through onItemClick with source ids 1 and 2.
 */
public class CheckoutFormBinding extends CustomerFormBinding implements ClickListener.ClickCallback {

    /**
     * viewsWithIds places the radio group, which has an id but no binding tag, in slot 11 of the
     * twelve-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.widget.ScrollView scrollView;
    private final android.widget.TextView subtitleText;
    private final android.widget.TextView titleText;
    private long dirtyFlags;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    static {
        includes = null;
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(ViewIds.radioGroup, 11);

    }

    public CheckoutFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, CheckoutFormBinding.includes, CheckoutFormBinding.viewsWithIds));
    }

    private CheckoutFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the one observable registered in
        // executeBindings, the ScreenState's CustomerViewModel.
        super(bindingComponent, root, 1, ((EditText) bindings[7]), ((EditText) bindings[1]), ((EditText) bindings[2]), ((EditText) bindings[3]), ((CheckBox) bindings[8]), ((CheckBox) bindings[9]), ((EditText) bindings[5]), ((RadioGroup) bindings[11]), ((Button) bindings[10]));
        this.dirtyFlags = -1;
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etLastName.setTag(null);
        this.etPassword.setTag(null);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.titleText = ((TextView) bindings[4]);
        this.titleText.setTag(null);
        this.subtitleText = ((TextView) bindings[6]);
        this.subtitleText.setTag(null);
        this.chkNewsLetter.setTag(null);
        this.chkTerms.setTag(null);
        this.etTelephone.setTag(null);
        this.proceed.setTag(null);
        this.setRootTag(root);
        // Ids 1 and 2 select the case in onItemClick. The listeners are attached to etEmail and
        // proceed only on a full rebind.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Only a whole-object notification (BindingIds._all) sets bit 1. A single-property notification
     * returns false and schedules no rebind.
     */
    private boolean onVariantChange(CustomerViewModel form, int fieldId) {
        if(fieldId == BindingIds._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // dirty bits: 1 form fields, 2 customer, 4 view model, 8 full rebind
        ScreenState state = this.mCustomer;
        // Bit 8 comes only from invalidateAll, so the constructor's first pass and any later
        // invalidateAll take this path.
        long rebindFlags = flags & 8L;
        if(rebindFlags != 0L && rebindFlags != 0L) {
            flags |= (PreferenceHelper.isPrestashopVersion17(this.getRoot().getContext()) ? 524288L : 262144L);
        }

        // Initialized here because the else branch below does not assign it. That value is never
        // applied, since the visibility writes need bit 2 or 8, which the else branch excludes.
        int termsVisibility = View.VISIBLE;
        int hasForm;
        int newsletterVisibility;
        int scrollVisibility;
        CustomerViewModel form;
        boolean termsAccepted;
        boolean newsletter;
        int extraVisibility;
        // Mask 0xb is form fields (1), customer (2) or full rebind (8). A view-model-only change
        // (4) skips all value derivation.
        if((flags & 0xbL) != 0L) {
            // Mask 0xa is customer or full rebind. Only then are the ScreenState flags read, so a
            // form-only change leaves every visibility untouched.
            long stateFlags = flags & 0xaL;
            hasForm = 1;
            if(stateFlags != 0L) {
                boolean newsletterShown;
                boolean termsShown;
                boolean extraShown;
                // With no ScreenState, every flag counts as false, so newsletter, terms, etEmail
                // and subtitle are all hidden.
                if(state != null) {
                    newsletterShown = state.isVisible();
                    termsShown = state.isSaved();
                    extraShown = state.isEnabled();
                }
                else {
                    newsletterShown = false;
                    termsShown = false;
                    extraShown = false;
                }

                if(stateFlags != 0L) {
                    flags |= (newsletterShown ? 32L : 16L);
                }

                if((flags & 0xaL) != 0L) {
                    flags |= (termsShown ? 2048L : 1024L);
                }

                if((flags & 0xaL) != 0L) {
                    flags |= (extraShown ? 131072L : 65536L);
                }

                int stateMissing;
                if(state == null) {
                    stateMissing = 1;
                }
                else {
                    stateMissing = 0;
                }

                if((flags & 0xaL) != 0L) {
                    flags |= (stateMissing != 0 ? 512L : 256L);
                }

                newsletterVisibility = (newsletterShown ? View.VISIBLE : View.GONE);
                if(termsShown) {
                    termsVisibility = View.VISIBLE;
                }
                else {
                    termsVisibility = View.GONE;
                }

                if(extraShown) {
                    extraVisibility = View.VISIBLE;
                }
                else {
                    extraVisibility = View.GONE;
                }

                // The whole scroll view is hidden when there is no ScreenState. For example,
                // setCustomer(null) yields scrollVisibility GONE.
                scrollVisibility = (stateMissing != 0 ? View.GONE : View.VISIBLE);
            }
            else {
                scrollVisibility = View.VISIBLE;
                newsletterVisibility = View.VISIBLE;
                termsVisibility = View.VISIBLE;
                extraVisibility = View.VISIBLE;
            }

            // Read whenever bit 1, 2 or 8 is set, so a replaced ScreenState hands its
            // CustomerViewModel to updateRegistration below.
            if(state != null) {
                form = state.getViewModel();
            }
            else {
                form = null;
            }

            // Moves the field-0 listener from the previously registered form to this one. With
            // null, the old listener is only removed.
            this.updateRegistration(0, form);
            if(form == null) {
                hasForm = 0;
            }

            if((flags & 0xbL) != 0L) {
                if(hasForm != 0) {
                    // With a form, this sets 0x80, 0x2000, 0x8000 and 0x200000, the exact bits
                    // that let the four getters below run. Without a form, the lower alternatives
                    // are set and those getters are skipped.
                    flags = flags | 0x80L | 0x2000L | 0x8000L | 0x200000L;
                }
                else {
                    flags = flags | 0x40L | 0x1000L | 0x4000L | 0x100000L;
                }
            }

            if(form != null) {
                termsAccepted = form.isOptin();
                newsletter = form.isNewsletter();
            }
            else {
                termsAccepted = false;
                newsletter = false;
            }
        }
        else {
            form = null;
            hasForm = 0;
            scrollVisibility = View.VISIBLE;
            newsletterVisibility = View.VISIBLE;
            extraVisibility = View.VISIBLE;
            termsAccepted = false;
            newsletter = false;
        }

        // Each getter runs only when its gate bit is set and the form exists; otherwise its value
        // stays null.
        String email = ((flags & 0x200000L) != 0L && form != null) ? form.getEmail() : null;
        String firstName = ((flags & 0x8000L) != 0L && form != null) ? form.getFirstname() : null;
        String lastName = ((0x2000L & flags) != 0L && form != null) ? form.getLastname() : null;
        String password = ((0x80L & flags) != 0L && form != null) ? form.getPhone() : null;
        long formFlags = 0xbL & flags;
        String lastNameText;
        String firstNameText;
        String emailText;
        String passwordText;
        if(formFlags != 0L) {
            // With no form, every field gets "" rather than null. Example: a ScreenState whose
            // getViewModel returns null clears all four inputs and unchecks both boxes.
            lastNameText = (hasForm != 0 ? lastName : "");
            firstNameText = (hasForm == 0 ? "" : firstName);
            emailText = (hasForm == 0 ? "" : email);
            passwordText = (hasForm == 0 ? "" : password);
        }
        else {
            // These nulls are never written, because the setText block below checks the same mask.
            firstNameText = null;
            passwordText = null;
            emailText = null;
            lastNameText = null;
        }

        // This runs only on a full rebind. Listeners are attached once, and isPrestashopVersion17
        // is re-read only when invalidateAll runs, so a changed preference shows only after that.
        if((8L & flags) != 0L) {
            this.etEmail.setOnClickListener(this.firstClickListener);
            this.titleText.setVisibility((PreferenceHelper.isPrestashopVersion17(this.getRoot().getContext()) ? View.VISIBLE : View.GONE));
            this.etTelephone.setVisibility((PreferenceHelper.isPrestashopVersion17(this.getRoot().getContext()) ? View.VISIBLE : View.GONE));
            this.proceed.setOnClickListener(this.secondClickListener);
        }

        if(formFlags != 0L) {
            // Text and checked state are rewritten on any form, customer or full-rebind pass.
            // TextViewBindingAdapter.setText skips the write when the content is unchanged, which
            // keeps the cursor in a field being typed in.
            TextViewBindingAdapter.setText(this.etLastName, firstNameText);
            TextViewBindingAdapter.setText(this.etPassword, lastNameText);
            TextViewBindingAdapter.setText(this.etFirstName, emailText);
            TextViewBindingAdapter.setText(this.etEmail, passwordText);
            CompoundButtonBindingAdapter.setChecked(this.chkNewsLetter, newsletter);
            CompoundButtonBindingAdapter.setChecked(this.chkTerms, termsAccepted);
        }

        if((flags & 0xaL) != 0L) {
            // etEmail and subtitleText share the visibility derived from isEnabled.
            this.etEmail.setVisibility(extraVisibility);
            this.scrollView.setVisibility(scrollVisibility);
            this.subtitleText.setVisibility(extraVisibility);
            this.chkNewsLetter.setVisibility(newsletterVisibility);
            this.chkTerms.setVisibility(termsVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // An id other than 1 or 2 falls through with no action.
        switch(sourceId) {
            case 1: {
                CartActions actions = this.mViewModel;
                if(actions != null) {
                    // With a null mViewModel the click is dropped.
                    actions.showBirthDatePicker();
                }

                break;
            }
            case 2: {
                CartActions actions = this.mViewModel;
                if(actions != null) {
                    // The clicked view, which is the proceed button, is handed to submitForm.
                    actions.submitForm(view);
                }

                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than customer and viewModel.
        boolean variableSet = true;
        if (BindingIds.customer == variableId) {
            setCustomer((ScreenState) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((CartActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomer(ScreenState customer) {
        // Only bit 2 is set here. The new ScreenState's form is registered for change
        // notifications during the next executeBindings.
        this.mCustomer = customer;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BindingIds.customer);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CartActions viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 4 alone changes no view, since executeBindings tests only bits 1, 2 and 8. The
            // new actions are read when a click arrives.
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Only field 0, the form, is ever registered, so any other id reports no change.
        if(localFieldId != 0) {
            changed = false;
        }
        else {
            changed = this.onVariantChange((CustomerViewModel) object, fieldId);
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from a setter, a form notification or invalidateAll is still
            // unconsumed.
            boolean pending = (this.dirtyFlags != 0 ? true : false);
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 8. That bit alone makes executeBindings read the
            // ScreenState and form and rewrite every bound view.
            this.dirtyFlags = 8;
        }

        this.requestRebind();
    }
}

/*
 * Binds a ScreenState and its CustomerViewModel to a profile form. ScreenState's isVisible,
 * isSaved and isEnabled decide which checkboxes, headerText and edtConfirmPassword are visible,
 * and the CustomerViewModel supplies four texts and two checked states. Three click listeners and
 * one checked-change listener pass view events by source id to AccountActions methods on the
 * current mViewModel. Setters and whole-object notifications from the registered form only set
 * dirty bits and request a rebind; executeBindings later consumes the bits and rewrites the
 * affected views. A full rebind also loads the stored user image into image.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import com.lorvilia.prestashop_app.model.CustomerViewModel;
import com.lorvilia.prestashop_app.model.ScreenState;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.databinding.BindingIds;
import app.databinding.DrawableResources;
import app.databinding.ViewIds;
import app.presenter.AccountActions;
import app.ui.listener.CheckedListener;
import app.ui.listener.ClickListener;

public class RegistrationFormBinding extends ProfileEditBinding implements ClickListener.ClickCallback, CheckedListener.CheckedCallback {

    /**
     * Slots 12 to 18 of the nineteen-slot bindings array come from this id table. The lower slots
     * hold views that carry binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;
    private final android.widget.TextView headerText;
    private final android.view.View.OnClickListener saveClickListener;
    private final android.widget.ImageButton togglePasswordButton;
    private final android.view.View.OnClickListener toggleClickListener;
    private final android.view.View.OnClickListener submitClickListener;

    static {
        includes = null;
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(ViewIds.scrollView, 12);
        ids.put(ViewIds.title, 13);
        ids.put(ViewIds.radiogroup, 14);
        ids.put(ViewIds.password, 15);
        ids.put(ViewIds.new_password, 16);
        ids.put(ViewIds.confirm_pswd, 17);
        ids.put(ViewIds.progress_bar, 18);

    }

    public RegistrationFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, RegistrationFormBinding.includes, RegistrationFormBinding.viewsWithIds));
    }

    private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the CustomerViewModel, which executeBindings
        // registers as field 0.
        super(bindingComponent, root, 1, ((EditText) bindings[17]), ((EditText) bindings[8]), ((EditText) bindings[6]), ((EditText) bindings[4]), ((EditText) bindings[5]), ((EditText) bindings[16]), ((CheckBox) bindings[9]), ((CheckBox) bindings[10]), ((EditText) bindings[15]), ((CircleImageView) bindings[2]), ((ProgressBar) bindings[18]), ((RadioGroup) bindings[14]), ((Button) bindings[1]), ((ScrollView) bindings[12]), ((TextView) bindings[13]), ((CheckBox) bindings[11]));
        this.dirtyFlags = -1;
        this.edtConfirmPassword.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtLastName.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.togglePasswordButton = ((ImageButton) bindings[3]);
        this.togglePasswordButton.setTag(null);
        this.headerText = ((TextView) bindings[7]);
        this.headerText.setTag(null);
        this.chkNewsLetter.setTag(null);
        this.chkPartner.setTag(null);
        this.image.setTag(null);
        this.readMore.setTag(null);
        this.confirmPassword.setTag(null);
        this.setRootTag(root);
        // Source ids and targets: 1 calls validateAndSubmit from readMore, 2 calls
        // showImageSourceDialog from togglePasswordButton, 3 calls showDatePicker from
        // edtConfirmPassword, and 4 calls onPasswordVisibilityChanged on confirmPassword check
        // changes.
        this.saveClickListener = new ClickListener(this, 3);
        this.submitClickListener = new ClickListener(this, 1);
        this.checkedChangeListener = new CheckedListener(this, 4);
        this.toggleClickListener = new ClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Only a whole-object notification (BindingIds._all) sets bit 1. A single-property notification
     * schedules no rebind.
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
        // Stays 0 unless a form is found, which includes every pass where bits 1, 2 and 8 are all
        // clear.
        int hasForm = 0;
        CustomerViewModel form;
        int newsletterVisibility;
        int termsVisibility;
        boolean termsAccepted;
        boolean newsletter;
        int extraVisibility;
        // Mask 0xb is form (1), customer (2) or full rebind (8). A view-model-only pass (4)
        // derives nothing and writes no view.
        if((flags & 0xbL) != 0L) {
            // Mask 0xa is customer or full rebind. Only these passes read the ScreenState flags
            // and change visibilities.
            long stateFlags = flags & 0xaL;
            if(stateFlags != 0L) {
                boolean newsletterShown;
                boolean termsShown;
                boolean extraShown;
                // With no ScreenState, all three flags are false, so both checkboxes, headerText
                // and edtConfirmPassword end up GONE.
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
                    // The bits ORed in here and below record which branch was taken. Later code
                    // tests only 0x20, 0x800, 0x8000 and 0x20000, which gate the form getters.
                    flags |= (newsletterShown ? 512L : 256L);
                }

                if((flags & 0xaL) != 0L) {
                    flags |= (termsShown ? 8192L : 4096L);
                }

                if((flags & 0xaL) != 0L) {
                    flags |= (extraShown ? 128L : 64L);
                }

                // Starts as GONE and becomes VISIBLE only when isEnabled returned true.
                extraVisibility = View.GONE;
                newsletterVisibility = (newsletterShown ? View.VISIBLE : View.GONE);
                termsVisibility = (termsShown ? View.VISIBLE : View.GONE);
                if(extraShown) {
                    extraVisibility = View.VISIBLE;
                }
            }
            else {
                // Defaults for a form-only pass. They are never applied, because the visibility
                // block requires bit 2 or 8.
                extraVisibility = View.VISIBLE;
                newsletterVisibility = View.VISIBLE;
                termsVisibility = View.VISIBLE;
            }

            if(state != null) {
                form = state.getViewModel();
            }
            else {
                form = null;
            }

            // Moves the field-0 listener to the current form, so its _all notifications reach
            // onVariantChange. A null form leaves nothing registered.
            this.updateRegistration(0, form);
            if(form != null) {
                termsAccepted = form.isOptin();
                newsletter = form.isNewsletter();
            }
            else {
                termsAccepted = false;
                newsletter = false;
            }

            if(form != null) {
                hasForm = 1;
            }

            if((flags & 0xbL) != 0L) {
                if(hasForm != 0) {
                    // With a form, this sets the four gate bits tested by the getters below.
                    // Without one, the lower alternatives are set and those getters are skipped.
                    flags = flags | 0x20L | 0x800L | 0x8000L | 0x20000L;
                }
                else {
                    flags = flags | 0x10L | 0x400L | 0x4000L | 0x10000L;
                }
            }
        }
        else {
            form = null;
            newsletter = false;
            termsAccepted = false;
            extraVisibility = View.VISIBLE;
            newsletterVisibility = View.VISIBLE;
            termsVisibility = View.VISIBLE;
        }

        // Each getter needs both its gate bit and a non-null form; otherwise its value stays null.
        String lastName = ((flags & 0x20L) != 0L && form != null) ? form.getLastname() : null;
        String email = ((flags & 0x20000L) != 0L && form != null) ? form.getEmail() : null;
        String firstName = ((0x8000L & flags) != 0L && form != null) ? form.getFirstname() : null;
        String password = ((0x800L & flags) != 0L && form != null) ? form.getPhone() : null;
        long formFlags = 0xbL & flags;
        String emailText;
        if(formFlags != 0L) {
            // Example: a ScreenState present with getViewModel returning null gives hasForm 0, so
            // all four inputs get "" and both checkboxes are unchecked.
            if(hasForm == 0) {
                lastName = "";
            }

            if(hasForm == 0) {
                password = "";
            }

            if(hasForm == 0) {
                firstName = "";
            }

            emailText = (hasForm == 0 ? "" : email);
        }
        else {
            // These nulls are never written, because the setText block below checks the same mask.
            password = null;
            lastName = null;
            emailText = null;
            firstName = null;
        }

        // This runs only on a full rebind. Listeners are attached once, and the image is reloaded
        // from PreferenceHelper.getUserImage, with the ic_vector_profile_accent_color drawable as
        // the last argument.
        if((flags & 8L) != 0L) {
            this.edtConfirmPassword.setOnClickListener(this.saveClickListener);
            this.togglePasswordButton.setOnClickListener(this.toggleClickListener);
            ViewHelper.loadImage(this.image, PreferenceHelper.getUserImage(this.getRoot().getContext()), null, ViewDataBinding.getDrawableFromResource(this.image, DrawableResources.ic_vector_profile_accent_color));
            this.readMore.setOnClickListener(this.submitClickListener);
            // The second listener argument is null, so only the checked-change listener is
            // installed and its events reach onItemChecked with id 4.
            CompoundButtonBindingAdapter.setListeners(this.confirmPassword, this.checkedChangeListener, null);
        }

        if(formFlags != 0L) {
            // TextViewBindingAdapter.setText skips the write when the content is unchanged, so
            // fields being typed in keep their cursor.
            TextViewBindingAdapter.setText(this.edtFirstName, firstName);
            TextViewBindingAdapter.setText(this.edtLastName, lastName);
            TextViewBindingAdapter.setText(this.edtEmail, emailText);
            TextViewBindingAdapter.setText(this.edtConfirmPassword, password);
            CompoundButtonBindingAdapter.setChecked(this.chkNewsLetter, newsletter);
            CompoundButtonBindingAdapter.setChecked(this.chkPartner, termsAccepted);
        }

        if((flags & 0xaL) != 0L) {
            // edtConfirmPassword and headerText share the isEnabled visibility. chkNewsLetter
            // follows isVisible, and chkPartner follows isSaved.
            this.edtConfirmPassword.setVisibility(extraVisibility);
            this.headerText.setVisibility(extraVisibility);
            this.chkNewsLetter.setVisibility(newsletterVisibility);
            this.chkPartner.setVisibility(termsVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case reads mViewModel at click time and does nothing when it is null. Ids other
        // than 1 to 3 are ignored.
        switch(sourceId) {
            case 1: {
                AccountActions actions = this.mViewModel;
                boolean hasActions = true;
                if(actions != null) {
                }
                else {
                    hasActions = false;
                }

                if(hasActions) {
                    actions.validateAndSubmit();
                }

                break;
            }
            case 2: {
                AccountActions actions = this.mViewModel;
                boolean hasActions = true;
                if(actions != null) {
                }
                else {
                    hasActions = false;
                }

                if(hasActions) {
                    actions.showImageSourceDialog();
                }

                break;
            }
            case 3: {
                AccountActions actions = this.mViewModel;
                boolean hasActions = true;
                if(actions != null) {
                }
                else {
                    hasActions = false;
                }

                if(hasActions) {
                    actions.showDatePicker();
                }

                break;
            }
        }
    }

    @Override
    public final void onItemChecked(int sourceId, CompoundButton button, boolean checked) {
        // Only one checked listener exists, so sourceId is not examined. The button and its new
        // state pass straight to onPasswordVisibilityChanged.
        AccountActions actions = this.mViewModel;
        boolean hasActions = true;
        if(actions != null) {
        }
        else {
            hasActions = false;
        }

        if(hasActions) {
            actions.onPasswordVisibilityChanged(button, checked);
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
            setViewModel((AccountActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomer(ScreenState customer) {
        this.mCustomer = customer;
        synchronized(this) {
            // Only bit 2 is set here. The new ScreenState's form is registered for notifications
            // during the next executeBindings.
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BindingIds.customer);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AccountActions viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // executeBindings never tests bit 4. The new actions take effect when the next click
            // or check event reads mViewModel.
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
            // Replaces pending bits with 8. That bit alone makes executeBindings rewrite every
            // bound view, reattach the listeners and reload the image.
            this.dirtyFlags = 8;
        }

        this.requestRebind();
    }
}

/*
 * Binds the registration form to a config object that decides which optional inputs are shown, and
 * to a handler for a tap on the terms text. Setters record 0x1 for a config change or 0x2 for a
 * handler change and request a rebind; invalidateAll records 0x4 for a full rebind.
 * executeBindings takes and clears those bits, reads four required flags and the terms text from
 * the config, and turns each flag into VISIBLE or GONE for its group of views. On a full rebind it
 * also prefills the email and name fields and attaches the click listener.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tenngah.android.R;

public class RegisterSellerBindingImpl extends RegisterSellerBinding implements com.lansalor.prestashopmarketplace.ui.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shop_name_unique, 17);
        sViewsWithIds.put(R.id.shop_name, 18);
        sViewsWithIds.put(R.id.state, 19);
        sViewsWithIds.put(R.id.zip, 20);
        sViewsWithIds.put(R.id.register_seller_btn, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.TextView languageLabel;
    @NonNull
    private final android.widget.TextView countryLabel;
    @NonNull
    private final android.widget.LinearLayout termsContainer;
    @NonNull
    private final android.widget.TextView phoneLabel;
    @NonNull
    private final android.widget.TextView cityLabel;
    @NonNull
    private final View.OnClickListener registerClickListener;
    private long dirtyFlags = -1L;
    public RegisterSellerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 22 slots, indices 0 to 21, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RegisterSellerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot lines up with a parent constructor parameter in order: email 5, city 9,
        // country 13, language 2, phone 7, register button 21, first name 3, last name 4, shop
        // name 18, unique shop name 17, state spinner 19, zip layout 10, terms text 16, terms
        // checkbox 15, zip 20, state layout 11.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[21]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.EditText) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Tags are cleared on every view from slots 0 to 16; the five views found by id, slots 17
        // to 21, are left alone.
        this.emailEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.countrySpinner.setTag(null);
        this.languageSpinner.setTag(null);
        // The six bound views that are not exposed publicly are kept privately: the root scroll
        // view, four labels and the terms container.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.languageLabel = (android.widget.TextView) bindings[1];
        this.languageLabel.setTag(null);
        this.countryLabel = (android.widget.TextView) bindings[12];
        this.countryLabel.setTag(null);
        this.termsContainer = (android.widget.LinearLayout) bindings[14];
        this.termsContainer.setTag(null);
        this.phoneLabel = (android.widget.TextView) bindings[6];
        this.phoneLabel.setTag(null);
        this.cityLabel = (android.widget.TextView) bindings[8];
        this.cityLabel.setTag(null);
        this.phoneEdit.setTag(null);
        this.firstNameEdit.setTag(null);
        this.lastNameEdit.setTag(null);
        this.zipLayout.setTag(null);
        this.termsText.setTag(null);
        this.termsCheckBox.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.registerClickListener = new com.lansalor.prestashopmarketplace.ui.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter call made during this pass keeps its bit
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when config is null: all four flags false and the terms text null. Every
        // optional group below then ends GONE and the checkbox text is cleared.
        boolean dataConfiginputPhoneModuleInstalledJavaLangObjectconfigIsPhoneRequiredJavaLangObjectboolean1 = false;
        boolean dataConfiginputCountryModuleInstalledJavaLangObjectconfigIsCountryRequiredJavaLangObjectboolean1 = false;
        java.lang.String configTermsConditionsText = null;
        boolean configIsLanguageRequired = false;
        com.lansalor.prestashopmarketplace.model.RegisterSellerConfig config = this.config;
        int dataConfiginputPhoneModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE = 0;
        boolean configIsTermsConditionsRequired = false;
        int dataConfiginputCountryModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE = 0;
        int dataConfiginputLanguageModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE = 0;
        int dataConfiginputTermsModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE = 0;

        // 0x5 covers a config change (0x1) and a full rebind (0x4); a handler change alone (0x2)
        // skips the whole config read.
        if ((dirtyFlags & 0x5L) != 0) {


            if (config != null) {
                dataConfiginputCountryModuleInstalledJavaLangObjectconfigIsCountryRequiredJavaLangObjectboolean1 = config.isCountryRequired();
                dataConfiginputPhoneModuleInstalledJavaLangObjectconfigIsPhoneRequiredJavaLangObjectboolean1 = config.isPhoneRequired();
                configTermsConditionsText = config.getTermsConditionsText();
                configIsTermsConditionsRequired = config.isTermsConditionsRequired();
                configIsLanguageRequired = config.isLanguageRequired();
            }
            // These extra bits go only into the local snapshot. this.dirtyFlags was zeroed above,
            // so they schedule no further pass.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataConfiginputCountryModuleInstalledJavaLangObjectconfigIsCountryRequiredJavaLangObjectboolean1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if(dataConfiginputPhoneModuleInstalledJavaLangObjectconfigIsPhoneRequiredJavaLangObjectboolean1) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(configIsTermsConditionsRequired) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(configIsLanguageRequired) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Each flag maps to VISIBLE when true and GONE otherwise. Example: a config where
                // only isCountryRequired is true shows the country group and hides the language,
                // phone and terms groups.
                dataConfiginputCountryModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE = ((dataConfiginputCountryModuleInstalledJavaLangObjectconfigIsCountryRequiredJavaLangObjectboolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataConfiginputPhoneModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE = ((dataConfiginputPhoneModuleInstalledJavaLangObjectconfigIsPhoneRequiredJavaLangObjectboolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataConfiginputTermsModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE = ((configIsTermsConditionsRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataConfiginputLanguageModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE = ((configIsLanguageRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Prefill runs only on a full rebind, so a later setConfig or setHandler does not
        // overwrite what the user typed into the email or name fields. Values come from
        // PreferenceHelper using the root view's context.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, com.lorvilia.prestashopbasemodule.helper.PreferenceHelper.getEmail(getRoot().getContext()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEdit, com.lorvilia.prestashopbasemodule.helper.PreferenceHelper.getFirstName(getRoot().getContext()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEdit, com.lorvilia.prestashopbasemodule.helper.PreferenceHelper.getLastName(getRoot().getContext()));
            // The click listener is attached once, here, and reused for later taps.
            this.termsText.setOnClickListener(this.registerClickListener);
        }
        // The country flag drives the city field, country spinner, country and city labels, zip
        // layout and state layout. The language flag drives the language spinner and label. The
        // phone flag drives the phone label and field. The terms flag drives the terms container.
        if ((dirtyFlags & 0x5L) != 0) {

            this.cityEdit.setVisibility(dataConfiginputCountryModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.countrySpinner.setVisibility(dataConfiginputCountryModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.languageSpinner.setVisibility(dataConfiginputLanguageModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.languageLabel.setVisibility(dataConfiginputLanguageModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.countryLabel.setVisibility(dataConfiginputCountryModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.termsContainer.setVisibility(dataConfiginputTermsModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.phoneLabel.setVisibility(dataConfiginputPhoneModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.cityLabel.setVisibility(dataConfiginputCountryModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.phoneEdit.setVisibility(dataConfiginputPhoneModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            this.zipLayout.setVisibility(dataConfiginputCountryModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
            // The terms text is set on the checkbox itself, not on termsText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsCheckBox, configTermsConditionsText);
            this.stateLayout.setVisibility(dataConfiginputCountryModuleInstalledJavaLangObjectBooleanTRUEViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 29 and 31 are the ones setConfig and setHandler pass to notifyPropertyChanged; any
        // other id returns false.
        if (29 == variableId) {
            setConfig((com.lansalor.prestashopmarketplace.model.RegisterSellerConfig) variable);
        }
        else if (31 == variableId) {
            setHandler((com.lansalor.prestashopmarketplace.navigation.RegisterSellerHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfig(@Nullable com.lansalor.prestashopmarketplace.model.RegisterSellerConfig Config) {
        // The field is written before the bit is set, so the pass this bit triggers reads the new
        // config.
        this.config = Config;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.lansalor.prestashopmarketplace.navigation.RegisterSellerHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // executeBindings never tests 0x2, because onItemClick reads the handler at tap time.
            // The bit still keeps hasPendingBindings true until the next pass.
            dirtyFlags |= 0x2L;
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
            // Replaces pending bits with 0x4. That bit also passes the 0x5 test, so the next pass
            // both prefills and reapplies the config.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so no observed change can arrive here.
        return false;
    }

	@Override
	public final void onItemClick(int viewId, View view) {
        boolean dataJavaLangObjectNull = false;
        com.lansalor.prestashopmarketplace.navigation.RegisterSellerHandler handler = this.handler;
        // viewId is not checked because this class builds only one listener, the one on the terms
        // text. A null handler makes the tap a no-op.
        dataJavaLangObjectNull = (handler) != (null);
        if (dataJavaLangObjectNull) {




            handler.openCms(view);
        }
	}
}

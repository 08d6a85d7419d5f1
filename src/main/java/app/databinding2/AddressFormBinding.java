/*
 * Holds direct references to the views of an address entry form: text fields, country and state
 * spinners, the layouts that wrap company, state and zip, a submit button and a progress bar. A
 * subclass finds these views and passes them to the constructor, which stores each one in a public
 * final field that screens read and write directly. No data-binding variables are declared, so all
 * form values move through the views themselves.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class AddressFormBinding extends ViewDataBinding {
    public final EditText additionalInfo;
    public final EditText addressLine1;
    public final EditText addressLine2;
    public final EditText aliasInput;
    public final EditText cityInput;
    public final EditText companyInput;
    public final LinearLayout companyLayout;
    public final Spinner countrySpinner;
    public final EditText firstNameInput;
    public final EditText homePhoneInput;
    public final EditText lastNameInput;
    public final RelativeLayout mainLayout;
    public final EditText mobilePhoneInput;
    public final ProgressBar progressBar;
    public final Spinner stateSpinner;
    public final LinearLayout stateLayout;
    public final Button submitButton;
    public final EditText zipInput;
    public final LinearLayout zipLayout;

    /**
     * The parameters come in a different order from the fields and under different names; for
     * example, addressAdditional becomes additionalInfo and homePh becomes homePhoneInput. A
     * subclass must pass views in this parameter order, because many of them share the type
     * EditText and a swap would still compile.
     */
    protected AddressFormBinding(Object bindingComponent, View root, int localFieldCount, EditText addressAdditional,
                                 EditText address1, EditText address2, EditText alias, EditText city, EditText company,
                                 LinearLayout companyLayout, Spinner country, EditText firstname, EditText homePh,
                                 EditText lastName, RelativeLayout mainLayout, EditText mobilePh, ProgressBar progressbar,
                                 Spinner state, LinearLayout stateLayout, Button submit, EditText zip,
                                 LinearLayout zipLayout) {
        // localFieldCount is the number of observable fields the base class tracks for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.additionalInfo = addressAdditional;
        this.addressLine1 = address1;
        this.addressLine2 = address2;
        this.aliasInput = alias;
        this.cityInput = city;
        this.companyInput = company;
        this.companyLayout = companyLayout;
        this.countrySpinner = country;
        this.firstNameInput = firstname;
        this.homePhoneInput = homePh;
        this.lastNameInput = lastName;
        this.mainLayout = mainLayout;
        this.mobilePhoneInput = mobilePh;
        this.progressBar = progressbar;
        this.stateSpinner = state;
        this.stateLayout = stateLayout;
        this.submitButton = submit;
        this.zipInput = zip;
        this.zipLayout = zipLayout;
    }
}

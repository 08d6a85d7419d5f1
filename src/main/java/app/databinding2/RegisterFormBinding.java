/*
 * Declares the abstract binding for the registration form. Nine form views are kept as public
 * final fields: the name, date-of-birth, email and password inputs, the submit button, two
 * checkboxes and the radio group. A RegistrationForm presenter and a ScreenState customer are held
 * for subclasses, which implement setCustomer and setPresenter to store them and refresh the
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lorvilia.prestashop_app.model.ScreenState;

import app.presenter.RegistrationForm;

public abstract class RegisterFormBinding extends ViewDataBinding{


    public final TextInputEditText mFirstNameInput;

    public final TextInputEditText mLastNameInput;
    public final Button mSubmitButton;
    public final CheckBox mMaleCheckBox;
    public final CheckBox mFemaleCheckBox;
    public final TextInputEditText mDateOfBirthInput;
    public final TextInputEditText mEmailInput;
    public final TextInputEditText mPasswordInput;
    public final RadioGroup mGenderGroup;
    /**
     * Read by subclasses: the presenter receives the date-picker and submit taps, and the customer
     * decides which views are shown.
     */
    protected RegistrationForm mPresenter;
    protected ScreenState mCustomer;

    /**
     * Views are assigned to fields by position, not by parameter name. The third argument becomes
     * mSubmitButton and the sixth becomes mDateOfBirthInput.
     */
    protected RegisterFormBinding(Object component, View root, int localFieldCount
            , TextInputEditText Fname
            , TextInputEditText Lname
            , Button mboundView1
            , CheckBox mboundView2
            , CheckBox mboundView3
            , TextInputEditText mboundView0
            , TextInputEditText emailId
            , TextInputEditText password
            , RadioGroup radioGroup1
            , TextView title
    ) {
        super(component, root, localFieldCount);
        this.mFirstNameInput = Fname;
        this.mLastNameInput = Lname;
        this.mSubmitButton = mboundView1;
        this.mMaleCheckBox = mboundView2;
        this.mFemaleCheckBox = mboundView3;
        this.mDateOfBirthInput = mboundView0;
        this.mEmailInput = emailId;
        this.mPasswordInput = password;
        this.mGenderGroup = radioGroup1;
    }

    public abstract void setCustomer(ScreenState Customer);
    public abstract void setPresenter(RegistrationForm Presenter);

}

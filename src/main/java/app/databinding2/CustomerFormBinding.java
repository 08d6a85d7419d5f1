/*
 * Abstract binding for a customer form. It exposes the form's inputs (names, email, password,
 * telephone, gender group, newsletter and terms checkboxes) and its proceed button. It declares
 * two variables, a ScreenState customer and a CartActions view model, whose setters a concrete
 * subclass must implement. The constructor only stores the views it is handed and reads or sets no
 * variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.presenter.CartActions;

import com.lorvilia.prestashop_app.model.ScreenState;

public abstract class CustomerFormBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkNewsLetter;

  @NonNull
  public final CheckBox chkTerms;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etTelephone;

  @NonNull
  public final RadioGroup genders;

  @NonNull
  public final Button proceed;

  @Bindable
  protected ScreenState mCustomer;

  @Bindable
  protected CartActions mViewModel;

  protected CustomerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etFirstName, EditText etLastName, EditText etPassword,
      CheckBox chkNewsLetter, CheckBox chkTerms, EditText etTelephone, RadioGroup genders,
      Button proceed) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.chkNewsLetter = chkNewsLetter;
    this.chkTerms = chkTerms;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.etTelephone = etTelephone;
    this.genders = genders;
    this.proceed = proceed;
  }

  public abstract void setCustomer(@Nullable ScreenState customer);

  public abstract void setViewModel(@Nullable CartActions viewModel);
}

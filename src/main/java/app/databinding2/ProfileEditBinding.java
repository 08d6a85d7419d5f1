/*
 * Abstract binding for a profile edit form. It exposes the edit fields, checkboxes, gender group,
 * avatar image, progress bar, read-more button and scroll container. It declares a ScreenState
 * customer and an AccountActions view model whose setters a subclass implements. The constructor
 * copies the views it is passed into the matching public fields and sets no variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.presenter.AccountActions;

import com.lorvilia.prestashop_app.model.ScreenState;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText address;

  @NonNull
  public final CheckBox chkNewsLetter;

  @NonNull
  public final CheckBox chkPartner;

  @NonNull
  public final CheckBox confirmPassword;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtTelephone;

  @NonNull
  public final RadioGroup genders;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button readMore;

  @NonNull
  public final ScrollView scrollview;

  @Bindable
  protected ScreenState mCustomer;

  @Bindable
  protected AccountActions mViewModel;

  /**
   * The parameter order differs from the field order; for instance, chkNewsLetter follows
   * edtPassword. Callers must keep this order exactly, because many parameters share a type (seven
   * EditTexts, four CheckBoxes) and a swap would still compile.
   */
  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText address, EditText edtConfirmPassword, EditText edtEmail, EditText edtFirstName,
      EditText edtLastName, EditText edtPassword, CheckBox chkNewsLetter, CheckBox chkPartner,
      EditText edtTelephone, CircleImageView image, ProgressBar progressBar, RadioGroup genders,
      Button readMore, ScrollView scrollview, TextView textView6, CheckBox confirmPassword) {
    // _localFieldCount is passed through to size ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.chkNewsLetter = chkNewsLetter;
    this.chkPartner = chkPartner;
    this.confirmPassword = confirmPassword;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPassword = edtPassword;
    this.edtTelephone = edtTelephone;
    this.genders = genders;
    this.image = image;
    this.progressBar = progressBar;
    this.readMore = readMore;
    this.scrollview = scrollview;
  }

  public abstract void setCustomer(@Nullable ScreenState customer);

  public abstract void setViewModel(@Nullable AccountActions viewModel);
}

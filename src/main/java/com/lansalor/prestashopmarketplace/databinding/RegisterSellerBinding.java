package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lansalor.prestashopmarketplace.navigation.RegisterSellerHandler;
import com.lansalor.prestashopmarketplace.model.RegisterSellerConfig;

/**
 * Base binding for the seller registration form. The config decides which optional inputs show,
 * and the handler receives the terms tap.
 */
public abstract class RegisterSellerBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final EditText cityEdit;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final EditText zipEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final LinearLayout optionalLayout;

  public abstract void setHandler(@Nullable RegisterSellerHandler handler);

  public abstract void setConfig(@Nullable RegisterSellerConfig config);

  /**
   * The subclass passes array slots by position. Reordering these parameters without matching it
   * there binds the wrong view, and between two EditTexts the cast still succeeds.
   */
  protected RegisterSellerBinding(Object _bindingComponent, View _root,
      int localFieldCount, EditText emailEdit, EditText addressEdit, Spinner countrySpinner,
      Spinner stateSpinner, EditText cityEdit, Button registerButton, EditText passwordEdit,
      EditText confirmPasswordEdit, EditText zipEdit, EditText phoneEdit,
      Spinner languageSpinner, LinearLayout termsLayout, TextView termsText,
      CheckBox termsCheckBox, EditText nameEdit, LinearLayout optionalLayout) {
    super(_bindingComponent, _root, localFieldCount);
    this.emailEdit = emailEdit;
    this.addressEdit = addressEdit;
    this.countrySpinner = countrySpinner;
    this.stateSpinner = stateSpinner;
    this.cityEdit = cityEdit;
    this.registerButton = registerButton;
    this.passwordEdit = passwordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.zipEdit = zipEdit;
    this.phoneEdit = phoneEdit;
    this.languageSpinner = languageSpinner;
    this.termsLayout = termsLayout;
    this.termsText = termsText;
    this.termsCheckBox = termsCheckBox;
    this.nameEdit = nameEdit;
    this.optionalLayout = optionalLayout;
  }

  /**
   * Both may be null. A null config leaves every optional input hidden.
   */
  protected RegisterSellerHandler handler;

  protected RegisterSellerConfig config;
}

/*
 * Declares the typed binding for the seller registration form. Sixteen public final view fields
 * cover the name, shop name, email, phone, city and zip inputs, the country, language and state
 * spinners, the zip and state layouts, the terms text and checkbox, and the register button. A
 * handler and a form config are supplied through the two abstract setters, which the concrete
 * subclass stores in the protected fields.
 */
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

public abstract class RegisterSellerBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText cityEdit;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final EditText firstNameEdit;

  @NonNull
  public final EditText lastNameEdit;

  @NonNull
  public final EditText shopNameEdit;

  @NonNull
  public final EditText uniqueShopNameEdit;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final LinearLayout zipLayout;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final EditText zipEdit;

  @NonNull
  public final LinearLayout stateLayout;

  public abstract void setHandler(@Nullable RegisterSellerHandler handler);

  public abstract void setConfig(@Nullable RegisterSellerConfig config);

  /**
   * Takes sixteen view arguments in a fixed order that the subclass's super call follows slot by
   * slot. Eight are EditTexts and three are Spinners, so a reordering compiles and silently binds
   * the wrong view.
   */
  protected RegisterSellerBinding(Object _bindingComponent, View _root,
      int localFieldCount, EditText emailEdit, EditText cityEdit, Spinner countrySpinner,
      Spinner languageSpinner, EditText phoneEdit, Button registerButton, EditText firstNameEdit,
      EditText lastNameEdit, EditText shopNameEdit, EditText uniqueShopNameEdit,
      Spinner stateSpinner, LinearLayout zipLayout, TextView termsText,
      CheckBox termsCheckBox, EditText zipEdit, LinearLayout stateLayout) {
    super(_bindingComponent, _root, localFieldCount);
    this.emailEdit = emailEdit;
    this.cityEdit = cityEdit;
    this.countrySpinner = countrySpinner;
    this.languageSpinner = languageSpinner;
    this.phoneEdit = phoneEdit;
    this.registerButton = registerButton;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.shopNameEdit = shopNameEdit;
    this.uniqueShopNameEdit = uniqueShopNameEdit;
    this.stateSpinner = stateSpinner;
    this.zipLayout = zipLayout;
    this.termsText = termsText;
    this.termsCheckBox = termsCheckBox;
    this.zipEdit = zipEdit;
    this.stateLayout = stateLayout;
  }

  protected RegisterSellerHandler handler;

  /**
   * The subclass reads this to decide which optional inputs are shown and what the terms checkbox
   * says.
   */
  protected RegisterSellerConfig config;
}

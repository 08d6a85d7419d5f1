/*
 * Abstract binding for the support request form. It holds direct references to the toolbar; the
 * heading, order reference and product spinners; the email, order reference and message fields;
 * the attachment views; the save button; and a progress bar. It declares no data variables, so
 * screens read and write these views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SupportFormBinding extends ViewDataBinding {
  public final TextView attach;

  public final LinearLayout attachUploadFile;

  public final EditText emailAddress;

  public final Spinner heading;

  public final ScrollView mainLayout;

  public final EditText message;

  public final EditText orderReference;

  public final Spinner orderReferenceSpinner;

  public final Spinner productSpinner;

  public final TextView productTv;

  public final ProgressBar progress;

  public final Button saveButton;

  public final LinearLayout spinnerLayout;

  public final Toolbar toolbar;

  /**
   * Arguments are matched only by position. The subclass passes its id-mapped slots in exactly
   * this order, so adding or moving a view means changing the parameter list and that call
   * together.
   */
  protected SupportFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attach, LinearLayout attachUploadFile, Button choose, EditText emailAddress,
      Spinner heading, ScrollView mainLayout, EditText message, EditText orderReference,
      Spinner orderReferenceSpinner, Spinner productSpinner, TextView productTv,
      ProgressBar progress, Button saveButton, LinearLayout spinnerLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attach = attach;
    this.attachUploadFile = attachUploadFile;
    this.emailAddress = emailAddress;
    this.heading = heading;
    this.mainLayout = mainLayout;
    this.message = message;
    this.orderReference = orderReference;
    this.orderReferenceSpinner = orderReferenceSpinner;
    this.productSpinner = productSpinner;
    this.productTv = productTv;
    this.progress = progress;
    this.saveButton = saveButton;
    this.spinnerLayout = spinnerLayout;
    this.toolbar = toolbar;
  }
}

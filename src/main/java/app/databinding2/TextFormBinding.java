/*
 * Abstract binding base for form layouts such as the login screen: it holds the username and
 * password inputs, a label, a button and a LoginActions handler set through setHandler.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.LoginActions;
import com.google.android.material.textfield.TextInputEditText;

public abstract class TextFormBinding extends ViewDataBinding {

  public final TextInputEditText usernameInput;
  public final TextView label;
  public final Button button;
  public final TextInputEditText passwordInput;
  /**
   * Protected so subclasses read it when a view is tapped; LoginBinding does so in onItemClick.
   */
  protected LoginActions handler;


  protected TextFormBinding(Object bindingComponent, View root, int localFieldCount
      , TextInputEditText usernameInput
      , TextView label
      , Button button
      , TextInputEditText passwordInput
  ) {
    super(bindingComponent, root, localFieldCount);
    this.usernameInput = usernameInput;
    this.label = label;
    this.button = button;
    this.passwordInput = passwordInput;
  }
  public abstract void setHandler(LoginActions Handler);

}

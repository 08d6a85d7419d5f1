/*
 * Holds a title string, a body string and a toolbar view for a page whose subclass renders the two
 * strings, with abstract setters for each.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

    protected String title;

    protected String body;

    public final View toolbar;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.toolbar = toolbar;
    }
    public abstract void setTitle(String Title);

    public abstract void setBody(String Body);

}

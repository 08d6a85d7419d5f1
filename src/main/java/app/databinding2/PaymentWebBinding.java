/*
 * Declares the payment screen binding, which exposes the web view and the progress bar to callers
 * and declares no bindable variables.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentWebBinding extends ViewDataBinding {

    public final WebView webView;
    public final ProgressBar progressBar;


    protected PaymentWebBinding(Object component, View root, int fieldCount,
                                WebView webView,
                                ProgressBar progressBar,
                                View root1) {
        super(component, root, fieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
    }
}

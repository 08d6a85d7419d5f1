/*
 * Keeps at most one spinner progress dialog in a static field. show dismisses any previous dialog
 * before it creates a new one that ignores touches outside. dismiss closes the dialog only while
 * it is showing with a window, then always clears the reference.
 */
package app.request;

import android.app.ProgressDialog;
import android.content.Context;

import app.core.StringIds;

public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void dismiss() {
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle(context.getString(StringIds.please_wait));
        dialog.setMessage(context.getString(StringIds.processing_request_response));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

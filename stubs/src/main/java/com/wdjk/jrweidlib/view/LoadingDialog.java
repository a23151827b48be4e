// Stand-in for the outside utility library com.wdjk.jrweidlib: one loading dialog at a time.
package com.wdjk.jrweidlib.view;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, "Loading…");
    }

    public static void show(Context context, int message) {
        show(context, context.getString(message));
    }

    private static void show(Context context, String message) {
        dismiss(context);
        dialog = ProgressDialog.show(context, null, message);
    }

    public static void dismiss(Context context) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

/*
 * Keeps at most one modal, non-cancelable "Loading..." dialog. showLoader closes any shown one
 * first, and hideLoader does nothing harmful when none is shown.
 */
package com.BelsaNor.constant;

import android.app.ProgressDialog;
import android.content.Context;

public class Constant {
    private static ProgressDialog loader;

    public static void showLoader(Context context) {
        hideLoader();
        loader = ProgressDialog.show(context, null, "Loading...", true, false);
    }

    public static void hideLoader() {
        if (loader != null && loader.isShowing())
            loader.dismiss();
        loader = null;
    }
}

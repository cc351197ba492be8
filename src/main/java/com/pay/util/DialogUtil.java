/*
 * Thin wrappers that show a ProgressDialog and hide one.
 */
package com.pay.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {

	public static ProgressDialog showProgress(Context context, String title,
			String message, boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate,
				cancelable);
	}

	public static void dismissProgress(ProgressDialog dialog) {
		// A null or already hidden dialog is ignored, so hiding it twice is harmless.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}

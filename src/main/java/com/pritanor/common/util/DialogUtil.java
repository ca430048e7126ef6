package com.pritanor.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框: one at a time, app-wide. dimissDialog may be called whether or not a dialog is
 * showing.
 */
public class DialogUtil {
    private static Dialog mDialog;

    public static void showDialog(Context context) {
        // A second show replaces the first, so only one dialog is ever open.
        dimissDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back closes it, a tap outside does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mDialog = dialog;
    }

    public static void dimissDialog() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The activity that owned the dialog is already gone.
                LogUtils.e(e);
            }
            mDialog = null;
        }
    }

    public static boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}

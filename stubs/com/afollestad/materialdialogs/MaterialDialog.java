package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in (stubs/) for the dialog library's dialog, whose served build needs the pre-AndroidX
 * support library: a plain AlertDialog.
 */
public class MaterialDialog extends AlertDialog {

    public MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {

        void onClick(MaterialDialog dialog, DialogAction which);
    }
}

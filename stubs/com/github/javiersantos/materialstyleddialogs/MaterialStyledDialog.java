/*
 * Stub builder that keeps the title, description, icon, cancel flag, positive text and callback,
 * then shows them on a plain MaterialDialog and hands that dialog to the positive callback.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stand-in (stubs/) for the styled dialog library, which no registry serves. The builder shows a
 * plain dialog with the title, description, icon and positive button; the header colour, overlay
 * and animations are accepted and not drawn.
 */
public class MaterialStyledDialog {

    public static class Builder {

        public Context context;
        public int title, description, icon, positiveText;
        public boolean cancelable = true;
        public MaterialDialog.SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(int description) {
            this.description = description;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setHeaderColor(int color) {
            return this;
        }

        public Builder withDarkerOverlay(boolean darkerOverlay) {
            return this;
        }

        public Builder withIconAnimation(boolean iconAnimation) {
            return this;
        }

        public Builder withDialogAnimation(boolean dialogAnimation) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            // Description and positive text both default to 0, and Context.getString(0) throws
            // Resources.NotFoundException, so both must be set before show() is called.
            dialog.setMessage(context.getString(description));
            dialog.setIcon(icon);
            dialog.setCancelable(cancelable);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(positiveText), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onPositive != null) {
                        onPositive.onClick(dialog, DialogAction.POSITIVE);
                    }
                }
            });
            dialog.show();
            return dialog;
        }
    }
}

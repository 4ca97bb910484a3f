/*
 * Builds each subclass's dialog window: titleless, fullscreen and with a transparent background,
 * closing on back or on an outside touch. It fills the window with the subclass layout and then
 * binds it with ButterKnife.
 */
package com.elnerel.cardenter.ui.dialogs.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class Base extends DialogFragment{

    protected abstract int getContentView();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());

        /* Removes title bar */
        if(dialog.getWindow() != null) {
            // Window features must be requested before setContentView adds content, which is why
            // this block runs first.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);

        /* Sets whether this dialog is canceled when touched outside the window's bounds. */
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(getContentView());

        // Binding after setContentView lets the click handlers find the layout's buttons; the
        // returned Unbinder is not kept.
        ButterKnife.bind(this, dialog);

        return dialog;
    }
}

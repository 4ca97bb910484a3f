/*
 * Shows an exit confirmation dialog built from the dialog_exit layout using the shared Base setup.
 * The positive button dismisses it and then notifies the listener set through
 * setOnDialogResultListener; the negative button only dismisses.
 */
package com.elnerel.cardenter.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.OnClick;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.ui.dialogs.base.Base;

public class ExitDialog extends Base{


    @Override
    protected int getContentView() {
        return R.layout.dialog_exit;
    }

    @OnClick(R.id.positive_button)
    void positiveOnClick() {
        // Dismisses before calling back, so the listener runs while the dialog is already closing;
        // with no listener set, the tap only closes it.
        this.dismiss();
        if(mOnDialogResultListener != null) {
            mOnDialogResultListener.positive();
        }
    }

    @OnClick(R.id.negative_button)
    void negativeOnClick() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        /* Sets whether this dialog is cancellable with the BACK key. */
        dialog.setCancelable(true);

        /* Sets whether this dialog is canceled when touched outside the window's bounds. */
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Stays null until a caller registers a listener.
     */
    private OnDialogResultListener mOnDialogResultListener;
    public interface OnDialogResultListener {
        void positive();
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        mOnDialogResultListener = onDialogResultListener;
    }
}

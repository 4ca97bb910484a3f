/*
 * Reuses the exit dialog's behaviour and binding and changes only the layout it inflates.
 */
package com.elnerel.cardenter.ui.tabs.home.dialogs;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.ui.dialogs.ExitDialog;

/**
 * Asks for a rating that pays 3000 coins. It works as the exit dialog does, with its own layout:
 * the positive button closes it and reports, the other one only closes it. ButterKnife binds it
 * through ExitDialog_ViewBinding.
 */
public class RateDialog extends ExitDialog {

    @Override
    protected int getContentView() {
        return R.layout.dialog_rate;
    }

    /**
     * Adds no methods; it gives callers a rate-dialog name for the exit dialog's listener type.
     */
    public interface OnDialogResultListener extends ExitDialog.OnDialogResultListener {
    }
}

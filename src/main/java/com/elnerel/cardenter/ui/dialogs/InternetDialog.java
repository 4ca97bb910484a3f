/*
 * Shows the no-internet notice from dialog_no_internet with the window setup from Base; its single
 * button only dismisses it, and no result is reported back.
 */
package com.elnerel.cardenter.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.OnClick;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.ui.dialogs.base.Base;

public class InternetDialog extends Base {

    public InternetDialog() {}

    @Override
    protected int getContentView() {
        return R.layout.dialog_no_internet;
    }

    @OnClick(R.id.positive_button)
    void positiveOnClick() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}

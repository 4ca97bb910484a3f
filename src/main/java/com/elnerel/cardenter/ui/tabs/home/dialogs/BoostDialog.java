/*
 * A dialog that shows the boost layout and turns its two button clicks into positive or negative
 * calls on a listener the caller sets. With no listener set, a click does nothing.
 */
package com.elnerel.cardenter.ui.tabs.home.dialogs;

import butterknife.OnClick;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.ui.dialogs.base.Base;

/**
 * Offers the timer boost. Both buttons only report to the listener, which dismisses the dialog.
 */
public class BoostDialog extends Base {

    @Override
    protected int getContentView() {
        return R.layout.dialog_boost;
    }

    @OnClick(R.id.positive_button)
    void positiveOnClick() {
        if (mOnDialogResultListener != null) {
            mOnDialogResultListener.positive();
        }
    }

    @OnClick(R.id.negative_button)
    void negativeOnClick() {
        if (mOnDialogResultListener != null) {
            mOnDialogResultListener.negative();
        }
    }

    /**
     * Null until setOnDialogResultListener is called; both click methods check it first.
     */
    private OnDialogResultListener mOnDialogResultListener;

    public interface OnDialogResultListener {
        void positive();

        void negative();
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        mOnDialogResultListener = onDialogResultListener;
    }
}

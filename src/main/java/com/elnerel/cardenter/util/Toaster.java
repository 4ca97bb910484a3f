/*
 * Shows colored toasts through the Toasty library with a long duration and an icon, in the
 * success, error, warning or info style chosen by ToastType. One static Toast is shared by the
 * static method and all instances. Each call cancels it before creating a new one, so at most one
 * toast from this class is on screen. Instance methods hold their Context weakly and show nothing
 * once it has been collected; printFormattedToast also styles a middle value in bold italic.
 */
package com.elnerel.cardenter.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;

public class Toaster {

    /**
     * Held weakly so a Toaster kept around does not keep an activity in memory after that activity
     * is gone.
     */
    private WeakReference<Context> mContext;
    /**
     * The last toast shown by any caller, kept so the next call can cancel it.
     */
    private static Toast toast = null;

    public enum ToastType {
        SUCCESS,
        ERROR,
        WARNING,
        INFO
    }

    public Toaster(Context context) {
        mContext = new WeakReference<>(context);
    }

    // Renders the value part in bold italic between prefix and suffix
    private static CharSequence getFormattedMessage(String prefix, String value, String suffix) {
        SpannableStringBuilder spanRange = new SpannableStringBuilder(prefix)
                .append(value)
                .append(suffix);
        // For example, prefix "You won ", value "50" and suffix " coins" give start 8 and end 10,
        // so only "50" is styled.
        int start = prefix.length();
        int end = start + value.length();
        // EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge out of the style.
        spanRange.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanRange;
    }

    public static void printToast(Context context, String message, ToastType type) {
        // Cancelling first lets the new message replace the old one at once instead of queuing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        // This static variant takes the context directly, so it needs no weak-reference check.
        switch (type) {
            case SUCCESS:
                toast = Toasty.success(context, message, Toast.LENGTH_LONG, true);
                toast.show(); break;
            case INFO:
                toast = Toasty.info(context, message, Toast.LENGTH_LONG, true);
                toast.show(); break;
            case ERROR:
                toast = Toasty.error(context, message, Toast.LENGTH_LONG, true);
                toast.show();break;
            case WARNING:
                toast = Toasty.warning(context, message, Toast.LENGTH_LONG, true);
                toast.show();break;
        }
    }

    public void printFormattedToast(String prefix, String value, String suffix, ToastType type) {
        if (toast != null) {
            toast.cancel();
        }
        CharSequence formattedMessage = getFormattedMessage(prefix, value, suffix);
        switch (type) {
            case SUCCESS:
                // The context may already have been collected; then nothing is shown, though the
                // earlier toast has still been cancelled.
                if (mContext.get() != null) {
                    toast = Toasty.success(mContext.get(), formattedMessage, Toast.LENGTH_LONG, true);
                    toast.show();
                } break;
            case INFO:
                if (mContext.get() != null) {
                    toast = Toasty.info(mContext.get(), formattedMessage, Toast.LENGTH_LONG, true);
                    toast.show();
                } break;
            case ERROR:
                if (mContext.get() != null) {
                    toast = Toasty.error(mContext.get(), formattedMessage, Toast.LENGTH_LONG, true);
                    toast.show();
                } break;
            case WARNING:
                if (mContext.get() != null) {
                    toast = Toasty.warning(mContext.get(), formattedMessage, Toast.LENGTH_LONG, true);
                    toast.show();
                } break;
        }
    }

    public void printToast(String message, ToastType type) {
        if (toast != null) {
            toast.cancel();
        }
        switch (type) {
            case SUCCESS:
                if (mContext.get() != null) {
                    toast = Toasty.success(mContext.get(), message, Toast.LENGTH_LONG, true);
                    toast.show();
                } break;
            case INFO:
                if (mContext.get() != null) {
                    toast = Toasty.info(mContext.get(), message, Toast.LENGTH_LONG, true);
                    toast.show();
                } break;
            case ERROR:
                if (mContext.get() != null) {
                    toast = Toasty.error(mContext.get(), message, Toast.LENGTH_LONG, true);
                    toast.show();
                } break;
            case WARNING: {
                if (mContext.get() != null) {
                    toast = Toasty.warning(mContext.get(), message, Toast.LENGTH_LONG, true);
                    toast.show();
                } break;
            }
        }
    }

}

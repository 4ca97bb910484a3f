/*
 * Abstract base for video ads: it adds a ShowType field for subclasses to set and requires two
 * ways of showing, a spin-reward show and a standard show.
 */
package com.elnerel.cardenter.advertising.base;

import android.content.Context;

public abstract class BaseVideoAdvertising extends BaseAdvertising{

    public BaseVideoAdvertising(Context context) {
        super(context);
    }

    public enum ShowType {
        STANDARD,
        FIX,
        SPIN,
        DOUBLE
    }

    protected ShowType showType;

    public abstract void spinRewardShow();

    public abstract void standardShow();

}

/*
 * Fills MainActivity's four view fields from the source view. Each lookup requires the id to exist
 * with the given type, and the quoted field name is used in the error message if it does not.
 * unbind nulls those fields and drops the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.elnerel.cardenter.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    protected T target;

    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ringImage = Utils.findRequiredViewAsType(source, R.id.ring_image, "field 'ringImage'", ImageView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amountTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.ringImage = null;
        target.amountTextView = null;

        this.target = null;
    }
}

/*
 * Binds each view field of AppNextBannerManager.ViewHolder to the view with the matching id in the
 * banner layout; unbind clears those fields again so the views can be released. ButterKnife.bind
 * in the holder's constructor is what uses this class.
 */
package com.elnerel.cardenter.advertising.banner;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

public class AppNextBannerManager$ViewHolder_ViewBinding<T extends AppNextBannerManager.ViewHolder>
        implements Unbinder {
    protected T target;

    public AppNextBannerManager$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name labels that error.
        target.icon = Utils.findRequiredViewAsType(source, R.id.banner_icon, "field 'icon'",
                ImageView.class);
        // policyIcon needs no cast, as its field is a plain View.
        target.policyIcon = Utils.findRequiredView(source, R.id.policy_icon, "field 'policyIcon'");
        target.title = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'title'",
                TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.banner_description,
                "field 'description'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.banner_button, "field 'button'",
                TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'",
                AppCompatRatingBar.class);
        target.downloadsCount = Utils.findRequiredViewAsType(source, R.id.downloads_count,
                "field 'downloadsCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.policyIcon = null;
        target.title = null;
        target.description = null;
        target.button = null;
        target.ratingBar = null;
        target.downloadsCount = null;

        this.target = null;
    }
}

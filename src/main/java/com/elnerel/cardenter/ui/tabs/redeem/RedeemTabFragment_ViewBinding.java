/*
 * Built by ButterKnife for the fragment's view. It assigns the email field directly and sends both
 * card buttons to onCardClick with the tapped view, keeping the buttons so that unbind can detach
 * them.
 */
package com.elnerel.cardenter.ui.tabs.redeem;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

/**
 * Binds the email field and both gift card buttons, which share onCardClick.
 */
public class RedeemTabFragment_ViewBinding<T extends RedeemTabFragment> implements Unbinder {
  protected T target;

  private View card10ButtonView;

  private View card20ButtonView;

  public RedeemTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_10_button, "method 'onCardClick'");
    card10ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onCardClick tells the two cards apart by its id.
        target.onCardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_20_button, "method 'onCardClick'");
    card20ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fragment's field so it no longer holds the destroyed view.
    target.emailEditText = null;

    card10ButtonView.setOnClickListener(null);
    card10ButtonView = null;
    card20ButtonView.setOnClickListener(null);
    card20ButtonView = null;

    this.target = null;
  }
}

/*
 * Built by ButterKnife for a BoostDialog and its root view. It attaches click listeners to the two
 * buttons and keeps both views so that unbind can detach them again.
 */
package com.elnerel.cardenter.ui.tabs.home.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

/**
 * Wires the boost dialog's two buttons to its click methods and removes that wiring in unbind.
 */
public class BoostDialog_ViewBinding<T extends BoostDialog> implements Unbinder {

  protected T target;

  private View positiveButtonView;

  private View negativeButtonView;

  public BoostDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when the layout lacks the id, naming the method in the message.
    View view = Utils.findRequiredView(source, R.id.positive_button, "method 'positiveOnClick'");
    positiveButtonView = view;
    // The debouncing listener drops a second click that arrives before the view's next frame, so a
    // double tap calls positiveOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positiveOnClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.negative_button, "method 'negativeOnClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negativeOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;

    target = null;
  }
}

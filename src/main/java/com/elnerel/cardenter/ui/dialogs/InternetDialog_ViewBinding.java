/*
 * Binds the no-internet dialog's single positive_button to positiveOnClick through a debouncing
 * listener, and on unbind removes that listener and drops the references.
 */
package com.elnerel.cardenter.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

public class InternetDialog_ViewBinding<T extends InternetDialog> implements Unbinder {

  protected T target;

  private View positiveButtonView;

  public InternetDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the inflated layout has no positive_button.
    View view = Utils.findRequiredView(source, R.id.positive_button, "method 'positiveOnClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positiveOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    target = null;
  }
}

/*
 * Wires the exit dialog's two buttons to its click methods and removes that wiring on unbind; it
 * is built with the dialog as target and the view tree to search.
 */
package com.elnerel.cardenter.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

public class ExitDialog_ViewBinding<T extends ExitDialog> implements Unbinder {

  protected T target;

  private View positiveButtonView;

  private View negativeButtonView;

  public ExitDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout lacks positive_button; the quoted text names the method in that error.
    View view = Utils.findRequiredView(source, R.id.positive_button, "method 'positiveOnClick'");
    positiveButtonView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap cannot
    // dismiss and notify twice.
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
    // A second unbind throws, since target is cleared only at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;

    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;

    target = null;
  }
}

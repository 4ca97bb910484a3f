/*
 * Connects the roulette fragment's view fields and click handlers to an inflated layout, and later
 * disconnects them. The constructor looks up each view by id in source, failing if any is absent.
 * It stores the image and two buttons on the target and keeps the three clicked views so their
 * listeners can be removed. unbind reverses all of this and may only run once.
 */
package com.elnerel.cardenter.ui.tabs.roulette;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

public class RouletteTabFragment_ViewBinding<T extends RouletteTabFragment> implements Unbinder {
  protected T target;

  private View spinButtonView;

  private View resetButtonView;

  private View spinImageClickView;

  public RouletteTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.spinImage = Utils.findRequiredViewAsType(source, R.id.button_spin, "field 'spinImage'", ImageView.class);
    // Both the spin button and the spin image call startSpin, so either one starts the wheel.
    view = Utils.findRequiredView(source, R.id.spin_button, "field 'spinButton' and method 'startSpin'");
    target.spinButton = Utils.castView(view, R.id.spin_button, "field 'spinButton'", Button.class);
    spinButtonView = view;
    // Debouncing listeners drop a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSpin();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset, "field 'resetButton' and method 'onResetButtonClick'");
    target.resetButton = Utils.castView(view, R.id.button_reset, "field 'resetButton'", Button.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spin_image, "method 'startSpin'");
    spinImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSpin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, which its null checks before touching the
    // buttons allow for.
    target.spinImage = null;
    target.spinButton = null;
    target.resetButton = null;

    spinButtonView.setOnClickListener(null);
    spinButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    spinImageClickView.setOnClickListener(null);
    spinImageClickView = null;

    this.target = null;
  }
}

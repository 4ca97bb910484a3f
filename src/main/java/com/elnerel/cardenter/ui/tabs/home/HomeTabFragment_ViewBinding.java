/*
 * Connects the inflated layout to HomeTabFragment. The constructor looks up each required view by
 * id and stores the three views the fragment reads into its fields. It also attaches a ButterKnife
 * DebouncingOnClickListener to every clickable view, which calls the matching handler on the
 * fragment. unbind undoes all of this, and once it has run a second call throws
 * IllegalStateException.
 */
package com.elnerel.cardenter.ui.tabs.home;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

public class HomeTabFragment_ViewBinding<T extends HomeTabFragment> implements Unbinder {
  /**
   * The fragment whose fields and handlers are wired; null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept only so that unbind can detach its listener.
   */
  private View bitcoinTimerView;

  private View rateButtonView;

  private View timerBoostButtonView;

  private View offerwallButton1View;

  private View offerwallButton2View;

  private View offerwallButton3View;

  private View offerwallButton4View;

  private View videoButton1View;

  private View videoButton2View;

  private View videoButton3View;

  private View videoButton4View;

  private View shareButtonView;

  public HomeTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error built from the description string if the layout has no view with this
    // id, so every id used here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.bitcoin_timer, "field 'bitcoinTimer' and method 'onBitcoinTimerClick'");
    // castView checks that the view found is a CircleProgressView before it is stored in the
    // fragment's field.
    target.bitcoinTimer = Utils.castView(view, R.id.bitcoin_timer, "field 'bitcoinTimer'", CircleProgressView.class);
    bitcoinTimerView = view;
    // The debouncing listener drops quick repeat clicks before forwarding one to the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBitcoinTimerClick();
      }
    });
    // The text view has no click handler, so it is looked up and cast in one step and no reference
    // is kept for unbind.
    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timer_text_view, "field 'timerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rate_button, "field 'rateButton' and method 'onRateClick'");
    target.rateButton = Utils.castView(view, R.id.rate_button, "field 'rateButton'", CardView.class);
    rateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    // The boost button only has a handler and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.timer_boost_button, "method 'onTimerBoostButtonClick'");
    timerBoostButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerBoostButtonClick();
      }
    });
    // All four offerwall buttons forward the clicked view to one handler, which tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.button_offerwall_1, "method 'onOfferwallButtonClick'");
    offerwallButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferwallButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_offerwall_2, "method 'onOfferwallButtonClick'");
    offerwallButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferwallButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_offerwall_3, "method 'onOfferwallButtonClick'");
    offerwallButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferwallButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_offerwall_4, "method 'onOfferwallButtonClick'");
    offerwallButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferwallButtonClick(p0);
      }
    });
    // The video buttons share one handler in the same way, and it switches on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.video_button_1, "method 'onVideoButtonClick'");
    videoButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_button_2, "method 'onVideoButtonClick'");
    videoButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_button_3, "method 'onVideoButtonClick'");
    videoButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_button_4, "method 'onVideoButtonClick'");
    videoButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onShareClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields first leaves it holding no views after the layout is torn
    // down.
    target.bitcoinTimer = null;
    target.timerTextView = null;
    target.rateButton = null;

    // Each listener is detached before its reference is dropped, so no view keeps a path back to
    // the fragment.
    bitcoinTimerView.setOnClickListener(null);
    bitcoinTimerView = null;
    rateButtonView.setOnClickListener(null);
    rateButtonView = null;
    timerBoostButtonView.setOnClickListener(null);
    timerBoostButtonView = null;
    offerwallButton1View.setOnClickListener(null);
    offerwallButton1View = null;
    offerwallButton2View.setOnClickListener(null);
    offerwallButton2View = null;
    offerwallButton3View.setOnClickListener(null);
    offerwallButton3View = null;
    offerwallButton4View.setOnClickListener(null);
    offerwallButton4View = null;
    videoButton1View.setOnClickListener(null);
    videoButton1View = null;
    videoButton2View.setOnClickListener(null);
    videoButton2View = null;
    videoButton3View.setOnClickListener(null);
    videoButton3View = null;
    videoButton4View.setOnClickListener(null);
    videoButton4View = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    // Setting target to null marks the bindings as cleared for the check above.
    this.target = null;
  }
}

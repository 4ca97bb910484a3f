/*
 * Connects DailyRewardTabFragment to its layout in the style of ButterKnife: the constructor looks
 * up the time text and the seven bonus images in the source view, stores them in the fragment's
 * fields, and gives each image a debouncing click listener that forwards to onBonusImageClick.
 * unbind reverses this, clearing the fragment's fields and detaching each listener so that neither
 * side keeps the other alive.
 */
package com.elnerel.cardenter.ui.tabs.dayily;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnerel.cardenter.R;

/**
 * The type parameter lets the same binding serve subclasses of the fragment.
 */
public class DailyRewardTabFragment_ViewBinding<T extends DailyRewardTabFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these keeps one bound image so that unbind can remove the listener set on it; they are
   * null after unbind.
   */
  private View bonusImage1ClickView;

  private View bonusImage2ClickView;

  private View bonusImage3ClickView;

  private View bonusImage4ClickView;

  private View bonusImage5ClickView;

  private View bonusImage6ClickView;

  private View bonusImage7ClickView;

  public DailyRewardTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw with the given description if the id is missing
    // from the layout, so a renamed or removed view fails at binding rather than later.
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bonus_1_image, "field 'bonusImage1' and method 'onBonusImageClick'");
    // castView checks the found view against ImageView and fails with the field description on a
    // mismatch.
    target.bonusImage1 = Utils.castView(view, R.id.bonus_1_image, "field 'bonusImage1'", ImageView.class);
    bonusImage1ClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset runs, which
    // keeps a fast double tap from reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBonusImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_2_image, "field 'bonusImage2' and method 'onBonusImageClick'");
    target.bonusImage2 = Utils.castView(view, R.id.bonus_2_image, "field 'bonusImage2'", ImageView.class);
    bonusImage2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBonusImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_3_image, "field 'bonusImage3' and method 'onBonusImageClick'");
    target.bonusImage3 = Utils.castView(view, R.id.bonus_3_image, "field 'bonusImage3'", ImageView.class);
    bonusImage3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBonusImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_4_image, "field 'bonusImage4' and method 'onBonusImageClick'");
    target.bonusImage4 = Utils.castView(view, R.id.bonus_4_image, "field 'bonusImage4'", ImageView.class);
    bonusImage4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBonusImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_5_image, "field 'bonusImage5' and method 'onBonusImageClick'");
    target.bonusImage5 = Utils.castView(view, R.id.bonus_5_image, "field 'bonusImage5'", ImageView.class);
    bonusImage5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBonusImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_6_image, "field 'bonusImage6' and method 'onBonusImageClick'");
    target.bonusImage6 = Utils.castView(view, R.id.bonus_6_image, "field 'bonusImage6'", ImageView.class);
    bonusImage6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBonusImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_7_image, "field 'bonusImage7' and method 'onBonusImageClick'");
    target.bonusImage7 = Utils.castView(view, R.id.bonus_7_image, "field 'bonusImage7'", ImageView.class);
    bonusImage7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBonusImageClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled last, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the view tree be released while the fragment lives on.
    target.timeTextView = null;
    target.bonusImage1 = null;
    target.bonusImage2 = null;
    target.bonusImage3 = null;
    target.bonusImage4 = null;
    target.bonusImage5 = null;
    target.bonusImage6 = null;
    target.bonusImage7 = null;

    // The listeners capture target, so they are removed from each view before the references are
    // dropped.
    bonusImage1ClickView.setOnClickListener(null);
    bonusImage1ClickView = null;
    bonusImage2ClickView.setOnClickListener(null);
    bonusImage2ClickView = null;
    bonusImage3ClickView.setOnClickListener(null);
    bonusImage3ClickView = null;
    bonusImage4ClickView.setOnClickListener(null);
    bonusImage4ClickView = null;
    bonusImage5ClickView.setOnClickListener(null);
    bonusImage5ClickView = null;
    bonusImage6ClickView.setOnClickListener(null);
    bonusImage6ClickView = null;
    bonusImage7ClickView.setOnClickListener(null);
    bonusImage7ClickView = null;

    this.target = null;
  }
}

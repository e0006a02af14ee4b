/*
 * Keeps a run of checked compound buttons in a list contiguous. Checking a button outside the run
 * extends it up to that button, and unchecking a button inside it trims from the nearer end.
 * mostLeft and mostRight hold the run's ends and are the shared state. shouldSkip mutes the Rx
 * subscribers while this class changes check states itself. After each user toggle the listener
 * gets the new min and max indexes. On touch down, the buttons the toggle would change are pressed
 * as a preview.
 */
package com.ralneno.immofacile_tablet.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.ViewInstrumentation;

import io.reactivex.Observable;

import java.util.ArrayList;

@Instrumented
public class RangeHandler {

  /**
   * Copy of the caller's list, so later edits to the caller's list do not change the buttons or
   * indexes used here.
   */
  private ArrayList<CompoundButton> list;
  private CompoundButton mostLeft = null;
  private CompoundButton mostRight = null;
  /**
   * True while this class sets check states itself; the subscribers filter on it so those changes
   * are not handled as user toggles.
   */
  private boolean shouldSkip = false;
  private RangeHandler.OnRangeListener listener;

  /**
   * The range ends come from the buttons' current check states before any subscription is made.
   */
  public RangeHandler(ArrayList<? extends CompoundButton> list) {
    this.list = new ArrayList<>(list);
    initState();
    init();
  }

  /**
   * Index of the left end, or null when no button is checked.
   */
  public Integer getMinPosition() {
    return mostLeft != null ? list.indexOf(mostLeft) : null;
  }

  public Integer getMaxPosition() {
    return mostRight != null ? list.indexOf(mostRight) : null;
  }

  /**
   * Checks every index from min to max inclusive and unchecks the rest, e.g. min=1, max=3 on five
   * buttons checks 1, 2 and 3. Subscribers are muted, so the listener is not notified, and the
   * ends are then read back from the buttons.
   */
  public void setRange(int min, int max) {
    shouldSkip = true;

    for (int i = 0; i < list.size(); i++) {
      if (i >= min && i <= max) {
        list.get(i).setChecked(true);
      }
      else {
        list.get(i).setChecked(false);
      }
    }

    initState();
    shouldSkip = false;
  }

  /**
   * -1 matches no index, so every button ends up unchecked.
   */
  public void setAllUnchecked() {
    setRange(-1, -1);
  }

  private void init() {

    for (CompoundButton compoundButton : list) {
      // skip(1) drops the current state that checkedChanges emits on subscribe, so only later
      // toggles reach this block.
      RxCompoundButton.checkedChanges(compoundButton)
                      .skip(1)
                      .filter(e -> !shouldSkip)
                      .subscribe(s -> {
                        if (compoundButton.isChecked()) {
                          if (mostLeft == null) {
                            mostLeft =compoundButton;
                            mostRight = compoundButton;

                          }
                          else {
                            handleNewChecked(compoundButton);
                          }
                        }
                        else {
                          // The ends are equal only when one button was checked, so unchecking it
                          // empties the range.
                          if (mostLeft == mostRight) {
                            mostLeft = null;
                            mostRight = null;
                          }
                          else {
                            handleNewUnChecked(compoundButton);
                          }
                        }

                        notifyOnRangeChanged();

                        // Clears the touch-down preview from every button except the one just
                        // toggled.
                        Observable.fromIterable(list)
                                  .filter(e -> compoundButton != e)
                                  .subscribe(e -> e.setPressed(false));

                      });

      // Returns false so the touch still reaches the button and toggles it.
      View.OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (mostLeft != null) {
            handleNewPressed(compoundButton);
          }
        }
        return false;
      };
      ViewInstrumentation.setOnTouchListener(compoundButton, touchListener);
    }
  }

  /**
   * Presses the buttons that toggling this one would change. With left=2 and right=6 (middle 4),
   * touching 0 presses 1, touching 3 presses 2, touching 5 presses 6, and touching 8 presses 7;
   * touching 6 gives an empty range.
   */
  private void handleNewPressed(CompoundButton compoundButton) {
      int newPos = list.indexOf(compoundButton);
      int left = list.indexOf(mostLeft);
      int right = list.indexOf(mostRight);
      int middle = (left + right) / 2;

      if (newPos < left) {
        setPressedRange(newPos + 1, left-1, true);
      } else if (newPos <= middle) {
        setPressedRange(left, newPos -1, true);
      } else if (newPos < right) {
        setPressedRange(newPos + 1, right, true);
      } else {
        setPressedRange(right+1, newPos -1, true);
      }
  }

  /**
   * Trims from the nearer end. With left=1 and right=5 (middle 3), unchecking 2 unchecks 1..2 and
   * moves the left end to 3, while unchecking 4 unchecks 4..5 and moves the right end to 3.
   */
  private void handleNewUnChecked(CompoundButton compoundButton) {
      int newPos = list.indexOf(compoundButton);
      int left = list.indexOf(mostLeft);
      int right = list.indexOf(mostRight);
      int middle = (left + right) / 2;

      if (newPos <= middle) {
        setCheckedRange(left, newPos, false);
        mostLeft = list.get(newPos + 1);
      } else if (newPos <= middle) {
        throw new IllegalStateException("Impossible, can't have new unchecked out of mostLeft and mostRight");
      } else {
        setCheckedRange(newPos, right, false);
        mostRight = list.get(newPos - 1);
      }
  }

  /**
   * Fills the gap up to the new button. With left=2 and right=4, checking 0 checks 0..2 and
   * checking 6 checks 2..6.
   */
  private void handleNewChecked(CompoundButton compoundButton) {
    int newPos = list.indexOf(compoundButton);
    int left = list.indexOf(mostLeft);
    int right = list.indexOf(mostRight);

    if (newPos < left) {
      setCheckedRange(newPos, left, true);
      mostLeft = compoundButton;
    } else if (newPos > right) {
      setCheckedRange(left, newPos, true);
      mostRight = compoundButton;
    }else {
      throw new IllegalStateException("Impossible, can't have new checked between mostLeft and mostRight");
    }
  }

  /**
   * Bounds are inclusive, and shouldSkip keeps these setChecked calls from re-entering the
   * subscribers.
   */
  private void setCheckedRange(int from, int to, boolean checked) {
    shouldSkip = true;

    for(int i = from; i<=to; i ++ ) {
      list.get(i).setChecked(checked);
    }
    shouldSkip = false;
  }

  private void setPressedRange(int from, int to, boolean pressed) {
    for(int i = from; i<=to; i ++ ) {
      list.get(i).setPressed(pressed);
    }
  }

  /**
   * The first checked button becomes the left end and the last checked one the right end; with
   * none checked, both stay null.
   */
  private void initState() {
    mostLeft = null;
    mostRight = null;
    for (CompoundButton compoundButton : list) {
      if (mostLeft == null && compoundButton.isChecked()) {
        mostLeft = compoundButton;
      }
      if (mostLeft != null && compoundButton.isChecked()) {
        mostRight = compoundButton;
      }
    }

    if (mostRight == null) {
      mostRight = mostLeft;
    }
  }

  protected void notifyOnRangeChanged() {
    if (listener != null) {
      listener.onRangeChanged(getMinPosition(), getMaxPosition());
    }
  }

  public RangeHandler.OnRangeListener getListener() {
    return listener;
  }

  public void setListener(RangeHandler.OnRangeListener listener) {
    this.listener = listener;
  }

  public interface OnRangeListener {
    void onRangeChanged(Integer min, Integer max);

  }
}

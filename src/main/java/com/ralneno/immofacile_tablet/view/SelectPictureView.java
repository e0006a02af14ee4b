/*
 * Shows up to five picture slots and reports clicks on them. A click on a slot holder emits that
 * slot's zero-based index through listenAddPicture. A long click emits the index through
 * onLongClic only while canLongClick allows it for that slot. setPicture loads URIs into the slots
 * in order with Picasso and empties the slots that get no URI.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.rx.RxUi;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.javatuples.Pair;

public class SelectPictureView extends FrameLayout {
  /**
   * Bounds both setPicture overloads and sizes canLongClick; it matches the five image views.
   */
  public static final int MAX_PICTURE = 5;

  @BindView(R.id.picture_1)
  ImageView picture1;

  @BindView(R.id.picture_2)
  ImageView picture2;

  @BindView(R.id.picture_3)
  ImageView picture3;

  @BindView(R.id.picture_4)
  ImageView picture4;

  @BindView(R.id.picture_5)
  ImageView picture5;

  @BindView(R.id.picture_1_holder)
  FrameLayout picture1Holder;

  @BindView(R.id.picture_2_holder)
  FrameLayout picture2Holder;

  @BindView(R.id.picture_3_holder)
  FrameLayout picture3Holder;

  @BindView(R.id.picture_4_holder)
  FrameLayout picture4Holder;

  @BindView(R.id.picture_5_holder)
  FrameLayout picture5Holder;

  /**
   * Created only outside edit mode, so in layout preview they stay null.
   */
  private PublishProcessor<Integer> onAddPicture;
  private PublishProcessor<Integer> onLongClick;
  /**
   * Slot order: index 0 is picture1 through index 4 is picture5.
   */
  private ArrayList<ImageView> imageViews = new ArrayList<>();

  public SelectPictureView(Context context) {
    super(context);
    init();
  }

  public SelectPictureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SelectPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_select_picture, this, true);
    ButterKnife.bind(this);
    imageViews.add(picture1);
    imageViews.add(picture2);
    imageViews.add(picture3);
    imageViews.add(picture4);
    imageViews.add(picture5);

    // In layout preview, stops after binding and the slot list, with no processors or click
    // streams.
    if (isInEditMode()) return;

    onAddPicture = PublishProcessor.create();
    onLongClick = PublishProcessor.create();

    // Maps each holder's clicks to its slot index, e.g. a click on the third holder emits 2.
    Observable.merge(Lists.newArrayList(
      RxView.clicks(picture1Holder).map(e -> 0),
      RxView.clicks(picture2Holder).map(e -> 1),
      RxView.clicks(picture3Holder).map(e -> 2),
      RxView.clicks(picture4Holder).map(e -> 3),
      RxView.clicks(picture5Holder).map(e -> 4)
    )).subscribe(e -> onAddPicture.onNext(e));

    // The flag is read at each long press, so setCanLongClick affects later presses. When the flag
    // is false, nothing is emitted.
    Observable.merge(Lists.newArrayList(
      RxView.longClicks(picture1Holder, () -> canLongClick[0]).map(e -> 0),
      RxView.longClicks(picture2Holder, () -> canLongClick[1]).map(e -> 1),
      RxView.longClicks(picture3Holder, () -> canLongClick[2]).map(e -> 2),
      RxView.longClicks(picture4Holder, () -> canLongClick[3]).map(e -> 3),
      RxView.longClicks(picture5Holder, () -> canLongClick[4]).map(e -> 4)
    )).subscribe(e -> onLongClick.onNext(e));
  }

  public void setPicture(Uri... uris) {
    // More than five URIs throws IllegalArgumentException.
    if (uris.length > MAX_PICTURE) throw new IllegalArgumentException();

    setPicture(Arrays.asList(uris));
  }

  public void setPicture(List<Uri> uris) {
    if (uris.size() > MAX_PICTURE) throw new IllegalArgumentException();

    // With two URIs, slots 0 and 1 load them and slots 2 to 4 are cleared.
    for (int i = 0; i < MAX_PICTURE; i++) {
      loadPicture(i, i < uris.size() ? uris.get(i) : null);
    }
  }

  /**
   * Wraps setPicture(Uri...) in RxUi.ui, giving a function that takes a stream of URI arrays and
   * returns its Disposable.
   */
  public Function<Observable<Uri[]>, Disposable> setPicture() {
    return RxUi.ui(uris -> setPicture(uris));
  }

  /**
   * Field initializers run before the constructor body, so this array exists when init builds the
   * long-click streams.
   */
  private boolean[] canLongClick = new boolean[MAX_PICTURE];

  /**
   * index must be 0 to 4.
   */
  public void setCanLongClick(int index, boolean canLongClick) {
    this.canLongClick[index] = canLongClick;
  }

  public Function<Observable<Pair<Integer, Boolean>>, Disposable> setCanLongClick() {
    return RxUi.ui(pair -> setCanLongClick(pair.getValue0(), pair.getValue1()));
  }

  /**
   * The load is resized to the image view's current width and height and center-cropped.
   */
  private void loadPicture(int i, Uri uri) {
    ImageView imageView = imageViews.get(i);

    if (uri != null) {
      Picasso.with(getContext())
             .load(uri)
             .resize(imageView.getWidth(), imageView.getHeight())
             .centerCrop()
             .into(imageView);
    } else {
      // Cancelling first stops a pending load from filling a slot that has just been cleared.
      Picasso.with(getContext()).cancelRequest(imageView);
      imageView.setImageDrawable(null);
    }
  }

  public Observable<Integer> listenAddPicture() {
    return onAddPicture.toObservable();
  }


  public Observable<Integer> onLongClic() {
    return onLongClick.toObservable();
  }
}

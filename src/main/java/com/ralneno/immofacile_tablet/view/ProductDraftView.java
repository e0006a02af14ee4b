/*
 * Renders one saved product draft as a card showing a status label, action buttons chosen by the
 * draft type, the last-update time or date, the reference, type and status values, and the first
 * image. The click streams for the draft, send, open and delete views are created once in init and
 * shared, so several subscribers reuse one listener. The cover URI is pushed through a processor
 * that ViewHelper.bindImage observes. setData hides every action view before deciding which to
 * show, so it can be called again for a reused card.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.model.Critary;
import com.ralneno.immofacile_tablet.util.BienChecker;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ProductDraftView extends FrameLayout {

  /**
   * Emits only when a draft has images. A draft without images leaves the last emitted URI bound
   * while imageView is made invisible.
   */
  private PublishProcessor<Uri> uri = PublishProcessor.create();

  private Observable<Object> onSend;
  private Observable<Object> onOpen;
  private Observable<Object> onDelete;
  private Observable<Object> onDraft;

  @BindView(R.id.status)
  TextView status;

  @BindView(R.id.ref)
  TextView reference;

  @BindView(R.id.product_type)
  TextView productType;

  @BindView(R.id.product_status)
  TextView productStatus;

  @BindView(R.id.date)
  TextView date;

  @BindView(R.id.delete)
  View delete;

  @BindView(R.id.send)
  View send;

  @BindView(R.id.draft)
  View draft;

  @BindView(R.id.root)
  View root;

  @BindView(R.id.no_send)
  View noSend;

  @BindView(R.id.image)
  ImageView imageView;

  @BindView(R.id.empty)
  View emptyImage;

  private BienChecker checker;

  public ProductDraftView(Context context) {
    super(context);
    init();
  }

  public ProductDraftView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();

  }

  public ProductDraftView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_product_draft, this);
    ButterKnife.bind(this);

    // share() lets several subscribers use one click listener, and cast gives all four streams the
    // Object type that the getters return.
    onDraft = RxView.clicks(draft).share().cast(Object.class);
    onSend = RxView.clicks(send).share().cast(Object.class);
    onOpen = RxView.clicks(root).share().cast(Object.class);
    onDelete = RxView.clicks(delete).share().cast(Object.class);

    ViewHelper.bindImage(imageView, uri.toObservable());
  }

  /**
   * For example, a DRAFT that BienChecker finds not ready shows noSend and delete. PENDING and
   * SENT_ERROR show draft and delete, while SENDING and SENT show no actions.
   */
  public void setData(ProductDraft draft, Map<String, Critary> critaryMap) {
    this.draft.setVisibility(GONE);
    send.setVisibility(GONE);
    delete.setVisibility(GONE);
    noSend.setVisibility(GONE);

    switch (draft.getDraftType()) {
      case DRAFT:
        status.setText(R.string.draft);
        // A new BienChecker is built on each call from the draft's bien and critaryMap, and only
        // DRAFT entries are checked.
        if(new BienChecker(getContext(), draft.getBien(), critaryMap).isReadyToSend()) {
          send.setVisibility(VISIBLE);
        } else {
          noSend.setVisibility(VISIBLE);
        }
        delete.setVisibility(VISIBLE);
        break;
      case PENDING:
        status.setText(R.string.pending);
        this.draft.setVisibility(VISIBLE);
        delete.setVisibility(VISIBLE);
        break;
      case SENDING:
        status.setText(R.string.sending);
        break;
      case SENT:
        status.setText(R.string.sent);
        break;
      case SENT_ERROR:
        status.setText(R.string.sent_error);
        this.draft.setVisibility(VISIBLE);
        delete.setVisibility(VISIBLE);
        break;
      default:
        break;
    }

    // withMillisOfDay(0) is today's midnight. An update after it shows hour and minute, while one
    // at or before midnight shows day, month and year, because isAfter is strict.
    if (draft.getLastUpdate().isAfter(DateTime.now().withMillisOfDay(0))) {
      date.setText(DateTimeFormat.forPattern("HH:mm").print(draft.getLastUpdate()));
    } else {
      date.setText(DateTimeFormat.forPattern("dd/MM/yyyy").print(draft.getLastUpdate()));
    }

    // An absent key falls back to not_specified.
    CValue type = draft.getBien().getCriteres().get("27");
    CValue statusValue = draft.getBien().getCriteres().get("28");

    reference.setText(!TextUtils.isEmpty(draft.getBien().getReference()) ? draft.getBien().getReference() : getContext().getString(R.string.not_specified));
    productType.setText(type != null ? type.getName() : getContext().getString(R.string.not_specified));
    productStatus.setText(statusValue != null ? statusValue.getName() : getContext().getString(R.string.not_specified));

    // Only the first URL of the cleared image list is used as the cover.
    List<String> urls = draft.getBien().getClearedTabImg();
    if (!urls.isEmpty()) {
      uri.onNext(Uri.parse(urls.get(0)));
    }

    // INVISIBLE keeps imageView's layout space, while the placeholder is GONE whenever images
    // exist.
    imageView.setVisibility(urls.isEmpty() ? INVISIBLE : VISIBLE);
    emptyImage.setVisibility(urls.isEmpty() ? VISIBLE : GONE);


  }

  /**
   * Each getter returns the same shared stream created in init.
   */
  public Observable<Object> onSend() {
    return onSend;
  }

  public Observable<Object> onOpen() {
    return onOpen;
  }

  public Observable<Object> onDelete() {
    return onDelete;
  }

  public Observable<Object> onDraft() {
    return onDraft;
  }
}

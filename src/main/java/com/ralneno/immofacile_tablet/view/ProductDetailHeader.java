/*
 * Fills a product header with a horizontal image gallery, the reference, status, description and
 * price, an optional seller row, and one label/value row per top-level criterion. Both setProduct
 * overloads and setShowConfidential store their input and call loadProduct. loadProduct clears and
 * rebuilds the criteria rows, fills the text fields, and then refreshes the gallery adapter.
 * Clicks on the seller row go into a processor that callers read through onVendeur. Every
 * constructor runs init, which binds the views and gets the criteria database helper that
 * loadProduct needs.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.CriteriaAdapter;
import com.ralneno.immofacile_tablet.adapter.HorizontalGalleryAdapter;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaHolder;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.Criteria;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaNotFound;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.database.product.entity.TextCriteria;
import com.ralneno.immofacile_tablet.util.RecyclerItemCenterer;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;
import com.ralneno.immofacile_tablet.viewmodel.LocalProductViewModel;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDetailHeader extends FrameLayout {

  // liste des critères à ne pas afficher dans la fiche bien
  public static final List<Integer> rootCriteria = Arrays.asList(
      64,
      1935
  );

  /**
   * Looks up criteria definitions, resolves their values and records criteria ids that cannot be
   * found. It is assigned at the end of init.
   */
  private CriteriaValDBHelper dbHelper;

  @BindView(R.id.recycler_gallery)
  RecyclerView recyclerView;

  @BindView(R.id.empty_image)
  View emptyImage;

  @BindView(R.id.reference)
  TextView reference;
  @BindView(R.id.price)
  TextView price;
  @BindView(R.id.status)
  TextView status;
  @BindView(R.id.description)
  TextView description;

  @BindView(R.id.vendeur)
  TextView vendeur;

  @BindView(R.id.vendeur_container)
  View vendeurContainer;

  @BindView(R.id.main_criteria_container)
  LinearLayout mainCriteriaContainer;

  /**
   * Relays clicks on the seller container. A PublishProcessor delivers only to subscribers present
   * at the time of the click, so earlier clicks are not replayed to later subscribers.
   */
  private PublishProcessor<Object> onVendeur = PublishProcessor.create();

  /**
   * Created as a field initialiser so that init can subscribe to its empty state before attaching
   * it to the RecyclerView.
   */
  private HorizontalGalleryAdapter adapter = new HorizontalGalleryAdapter();

  private Product product;
  /**
   * While false, the seller row stays hidden even when the product has a customer. It starts false
   * and changes only through the two-argument setProduct and setShowConfidential.
   */
  private boolean showConfidential;

  public ProductDetailHeader(Context context) {
    super(context);
    init();
  }

  public ProductDetailHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ProductDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Inflating and binding come first because every later step reads a bound view.
    LayoutInflater.from(getContext()).inflate(R.layout.product_top_view, this);
    ButterKnife.bind(this);

    RxView.clicks(vendeurContainer).subscribe(onVendeur::onNext);

    // On each size change of the gallery, the two values of the emitted pair are converted to ints
    // and passed to adapter.setSize on the main thread.
    ViewHelper.sizeUpdate(recyclerView)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(p -> adapter.setSize(p.getValue0().intValue(), p.getValue1().intValue()));

    // Toggles the placeholder image with the adapter's empty state, applying the visibility value
    // that RxUtil emits.
    RxUtil.emptyViewVisibility(adapter).subscribe(emptyImage::setVisibility);

    // Creating Layout Manager
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    // Setting the layout Manager
    recyclerView.setLayoutManager(mLayoutManager);
    // Setting the adapter
    recyclerView.setAdapter(adapter);

    // centers selected items
    recyclerView.addOnScrollListener(new RecyclerItemCenterer(mLayoutManager));

    // Assigned last. loadProduct depends on it, which is safe because no setter can run before the
    // constructor returns.
    dbHelper = CriteriaValDBHelper.getDefaultInstance();

  }

  /**
   * Shows the current product's images from its view model. With no product it sets an empty list,
   * which makes the placeholder visible through the subscription in init.
   */
  private void loadAdapter() {

    if (product != null) {
      LocalProductViewModel model = new LocalProductViewModel(getContext(), product);

      adapter.setAll(model.getImages());
    } else {
      adapter.setAll(Collections.emptyList());
    }

  }

  /**
   * Leaves showConfidential unchanged, so the seller row follows whatever flag was set earlier.
   */
  public void setProduct(Product product) {
    this.product = product;
    loadProduct();
  }

  /**
   * asAgency becomes the confidential flag. When true, the seller row can appear if the product
   * has a customer.
   */
  public void setProduct(Product product, boolean asAgency) {
    this.product = product;
    this.showConfidential = asAgency;
    loadProduct();
  }

  private void loadProduct() {

    // Removing the old rows first keeps repeated calls from stacking duplicates. With a null
    // product, only this clearing and the gallery reset happen, and the text fields keep their
    // previous values.
    mainCriteriaContainer.removeAllViews();

    if (product != null) {
      LocalProductViewModel model = new LocalProductViewModel(getContext(), product);

      reference.setText(getResources().getString(R.string.product_ref, product.getReference()));
      status.setText(product.getCache()._28);
      description.setText(model.description());
      price.setText(model.price());

      Customer customer = product.getCustomer();
      // The seller row needs both a customer and the confidential flag. Otherwise the container is
      // GONE and takes no space.
      if (customer != null && isShowConfidential()) {
        vendeur.setText(LocalCustomerViewModel.title(customer));
        vendeurContainer.setVisibility(VISIBLE);
      } else {
        vendeurContainer.setVisibility(GONE);
      }

      ArrayList<CriteriaAdapter.SimpleCriteria> mainCriteria = new ArrayList<>();

      // Keeps only criteria whose definition has parentId 0 and whose id is not in rootCriteria.
      // For example, id 64 with parent 0 is skipped. An id unknown to dbHelper is passed to
      // markAsMissing and produces no row.
      for (TextCriteria textCriteria : product.getTextCriterias()) {
        Criteria criteria = dbHelper.getCriteriaById(textCriteria.getCriteriaId());
        if (criteria != null) {
          if (criteria.getParentId() == 0) {
            if (!rootCriteria.contains(textCriteria.getCriteriaId())) {
              CriteriaAdapter.SimpleCriteria crit = new CriteriaAdapter.SimpleCriteria();
              CriteriaHolder holder = dbHelper.resolveValue(textCriteria);

              crit.id = textCriteria.getCriteriaId();
              crit.value = holder.value;
              // When the resolved holder has no description, crit.key is not assigned here.
              if (holder.description != null) {
                crit.key = holder.description.getName();
              }
              mainCriteria.add(crit);
            }
          }
        } else {
          dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA, textCriteria.getCriteriaId());
        }
      }

      // Rows are added in the order of product.getTextCriterias().
      for (CriteriaAdapter.SimpleCriteria c : mainCriteria) {
        product(c, mainCriteriaContainer);
      }

    }


    // Runs for a null product too, so the gallery is either refreshed or emptied on every call.
    loadAdapter();
  }

  private void product(CriteriaAdapter.SimpleCriteria c, ViewGroup container) {

    // attachToRoot false takes the layout params from the container but leaves the insertion to
    // the addView below.
    View form = LayoutInflater.from(getContext()).inflate(R.layout.form_field, container, false);

    TextView key = ButterKnife.findById(form, R.id.label);
    TextView value = ButterKnife.findById(form, R.id.value);
    key.setText(c.key);
    value.setText(c.value);

    container.addView(form);
  }

  /**
   * Hands callers the seller clicks as an Observable so they cannot push events into the
   * processor.
   */
  public Observable<Object> onVendeur() {
    return onVendeur.toObservable();
  }

  public boolean isShowConfidential() {
    return showConfidential;
  }

  /**
   * Re-renders at once. If no product is set, only the criteria rows and the gallery are cleared.
   */
  public void setShowConfidential(boolean showConfidential) {
    this.showConfidential = showConfidential;
    loadProduct();
  }
}

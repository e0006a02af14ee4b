/*
 * Shows a product summary card from a ProductViewModel, with name, price and address text and a
 * cover image. init inflates the layout and binds the fields, so setData can be called any time
 * after construction and replaces the content of all four views.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.ProductViewModel;
import com.squareup.picasso.Picasso;

public class ProductView extends FrameLayout {

  @BindView(R.id.cover)
  ImageView cover;

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.price)
  TextView price;
  @BindView(R.id.address)
  TextView address;

  public ProductView(Context context) {
    super(context);
    init();
  }

  public ProductView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // With attachToRoot true, the inflated layout is added as a child of this FrameLayout.
    LayoutInflater.from(getContext()).inflate(R.layout.view_product, this, true);
    ButterKnife.bind(this);
  }

  public void setData(ProductViewModel vm) {
    title.setText(vm.name());
    price.setText(vm.price());
    address.setText(vm.address());
    // Without a product, the cover is filled with the primary colour. With a product, Picasso
    // loads vm.cover() asynchronously and falls back to the same colour on error.
    if(vm.getProduct() == null) {
      cover.setImageResource(R.color.primaryColor);
    } else {
      Picasso.with(getContext()).load(vm.cover())
          .error(R.color.primaryColor)
          .into(cover);
    }
  }
}

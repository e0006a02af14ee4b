/*
 * Wraps a TinyProduct and formats it for display: cover image, name, address and a localized price
 * string. The constructor reads the last account name from AccountHelper once. price() also looks
 * up the full Product through the ProductDBHelper singleton, and uses the product's configuration
 * flags to choose which amount to show and which mention goes with it.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.model.TinyProduct;

public class ProductViewModel {

    private Context context;
    private TinyProduct product;
    private String owner;

    public ProductViewModel(@NonNull Context context, @NonNull TinyProduct product) {
        this.product = product;
        this.context = context;
        // Read once at construction, so a later account switch does not reach an existing
        // instance.
        this.owner = new AccountHelper(context).getLastAccount().name;
    }

    public TinyProduct getProduct() {
        return product;
    }

    @Nullable
    public Uri cover() {
        return product.getImage();
    }

    public String name() {
        return product.getProductName();
    }

    // Sale price or rent, with the mention matching the product configuration
    public String price() {
        // The stored Product is needed only for its cached sale/rent status; if the lookup finds
        // nothing, the method skips formatting and returns null.
        Product item = ProductDBHelper.getInstance().getProduct(product.getProductId());
        if (item != null) {
            float pricefinal;
            String mention = null;
            // Calling equals on the literal also covers a null _28: any value other than "A
            // vendre", null included, takes the rent branch.
            if ("A vendre".equals(item.getCache()._28)) {
                if (product.getConfiguration("PRICE_NET_VENDEUR_DEFAULT")) {
                    pricefinal = product.getProductPriceNetVendeur();
                    mention = context.getString(R.string.net_vendeur);
                } else {
                    pricefinal = product.getProductPrice();
                    if (product.getConfiguration("AFFICHAGE_MENTION_FAI")) {
                        mention = context.getString(R.string.f_a_i);
                    }
                }
            } else {
                // Rent is shown either without charges (h_c mention) or with the provision added
                // (c_c mention): for example, 800 rent and 50 provision give 850.
                if (product.getConfiguration("LOYER_HC")) {
                    pricefinal = product.getProductPrice();
                    mention = context.getString(R.string.h_c);
                } else {
                    pricefinal = product.getProductPrice() + product.getProductProvision();
                    mention = context.getString(R.string.c_c);
                }
            }
            // The mention stays null only in the sale case with FAI display off, so the plain
            // price format is used then.
            if (TextUtils.isEmpty(mention)) {
                return context.getString(R.string.price, pricefinal);
            } else {
                return context.getString(R.string.price_mention, pricefinal, mention);
            }
        }
        return null;
    }

    public String address() {
        return product.compoundAddress();
    }
}

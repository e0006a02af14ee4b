/*
 * Formats a Product for display: a name and description taken from its first description entry, a
 * type title looked up in the shared criteria helper, an ordered list of image Uris, and the
 * surface, room count, location and French-currency price read through ProductWrapper. The owner
 * string chooses which account's local info is used for the bookmark state.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.database.product.entity.ProductDescription;
import com.ralneno.immofacile_tablet.database.product.entity.ProductPhoto;
import com.ralneno.immofacile_tablet.util.ProductWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LocalProductViewModel {
    private Product product;
    private Context context;
    private String owner;

    public LocalProductViewModel(@NonNull Context context, @NonNull Product product) {
        // With no owner given, the name of the last account returned by AccountHelper is used.
        this(context, new AccountHelper().getLastAccount().name, product);
    }

    public LocalProductViewModel(@NonNull Context context, String owner, @NonNull Product product) {
        this.product = product;
        this.context = context;
        this.owner = owner;
    }

    public Product getProduct() {
        return product;
    }

    @Nullable
    public Uri cover() {
        return product.getCover() != null ? Uri.parse(product.getCover()) : null;
    }

    public String title() {
        return title(product);
    }

    public String name() {
        return name(product);
    }

    public static String name(Product product) {
        // Only the first description entry is used; with none, the name is an empty string.
        if (!product.getProductDescriptions().isEmpty())
            return product.getProductDescriptions().get(0).getName();
        else
            return "";
    }

    public static String title(Product product) {
        // Uses the helper's default instance rather than an injected one; the result is null when
        // no product type row matches.
        CriteriaVal cv = CriteriaValDBHelper.getDefaultInstance().getProductType(product.getCache()._27);
        return cv != null ? cv.getName() : null;
    }

    public String description() {
        // Returns null, not an empty string, when there are no descriptions.
        return !product.getProductDescriptions().isEmpty() ? product.getProductDescriptions().get(0).getDescription() : null;
    }

    public List<Uri> getImages() {
        // Sorting a copy leaves the product's own photo list in its stored order.
        ArrayList<ProductPhoto> photos = new ArrayList<>(product.getProductPhotos());
        ArrayList<Uri> pictures = new ArrayList<>();
        String coverUrl = product.getCover();
        // A non-empty cover always comes first in the result.
        if (!TextUtils.isEmpty(coverUrl)) {
            pictures.add(Uri.parse(coverUrl));
        }

        // Sort orders are compared as integers, so "1", "2", "10" come out in that order, where a
        // string sort would give "1", "10", "2"; a non-numeric sort order makes parseInt throw.
        Collections.sort(photos, (lhs, rhs) -> Integer.parseInt(lhs.getSortOrder()) - Integer.parseInt(rhs.getSortOrder()));
        for (ProductPhoto photo : photos) {
            final String url = photo.getUrl();
            // Skips URLs that fail the picture check and any photo whose URL equals the cover, so
            // the cover is not listed twice.
            if (isValidPictureUrl(url) && (coverUrl == null || !coverUrl.equals(url))) {
                pictures.add(Uri.parse(url));
            }
        }
        return pictures;
    }

    public String area() {
        Float square = ProductWrapper.wrap(product).getSurface();
        // The surface is rounded to a whole number, for example 54.6 becomes 55; the result is
        // null when there is no surface.
        return square != null ? context.getString(R.string.value_surface, Math.round(square)) : null;
    }

    public String room() {
        Integer room = ProductWrapper.wrap(product).getRoomCount();
        // The count is used both to choose the plural form and as the format argument.
        return room != null ? context.getResources().getQuantityString(R.plurals.value_room, room, room) : null;
    }

    public String address() {
        ProductWrapper productWrapper = ProductWrapper.wrap(product);
        String city = productWrapper.getCity();
        String zipCode = productWrapper.getPostalCode();

        // Returns the city alone, the postal code alone, or "city - postal code" when both are
        // present, and the "no location" text when both are empty.
        if (!TextUtils.isEmpty(city) && TextUtils.isEmpty(zipCode))
            return city;
        else if (TextUtils.isEmpty(city) && !TextUtils.isEmpty(zipCode))
            return zipCode;
        else if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(zipCode))
            return String.format("%1$s - %2$s", city, zipCode);

        return context.getString(R.string.no_location);
    }

    public String price() {
        return DecimalFormat.getCurrencyInstance(Locale.FRANCE).format(ProductWrapper.wrap(product).getPrice());
    }

    public boolean isFavorite() {
        // The bookmark state belongs to the owner given at construction.
        return product.getLocalInfo(owner).isBookmarked();
    }

    public static boolean isValidPictureUrl(String url) {
        // matches() must cover the whole string, hence the leading ".*"; ".../photo_mid.jpg" or
        // ".../photomidHD.jpg" are rejected, while ".../photo.jpg" passes.
        return !TextUtils.isEmpty(url) && !url.matches(".*(red|mid|mid2|midhd|midHD)\\.jpg");
    }
}

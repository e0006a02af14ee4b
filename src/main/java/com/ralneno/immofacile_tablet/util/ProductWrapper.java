/*
 * Wraps a product together with the name of the last used account, and reads display values out of
 * the product's criteria lists. Each criterion getter scans the number or text criteria for one
 * fixed criterion id and returns the first match's value, or null when no criterion has that id.
 * The price getter instead picks the net or the gross price from the owner's configuration
 * preference, which is why the owner name is captured when the product is wrapped.
 */
package com.ralneno.immofacile_tablet.util;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.product.entity.NumberCriteria;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.database.product.entity.TextCriteria;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;

import org.apache.commons.text.WordUtils;

public class ProductWrapper {


    private String owner;

    private Product product;

    /**
     * Private, so instances come only from wrap, which is what sets the owner.
     */
    private ProductWrapper(String owner, Product product) {
        this.owner = owner;
        this.product = product;
    }

    /**
     * The owner is resolved once, here; later account switches do not change the owner used by an
     * existing wrapper's price lookup.
     */
    public static ProductWrapper wrap(Product product)
    {
        return new ProductWrapper(new AccountHelper().getLastAccount().name, product);
    }

    public Float getSurface()
    {
        for (NumberCriteria numberCriteria : product.getNumberCriterias())
        {
            if (numberCriteria.getCriteriaId() == 34)
            {
                return numberCriteria.getValue();
            }
        }
        return null;
    }

    public Integer getRoomCount()
    {
        for (NumberCriteria numberCriteria : product.getNumberCriterias())
        {
            if (numberCriteria.getCriteriaId() == 2121)
            {
                // intValue truncates toward zero, so a stored value of 3.9 gives 3.
                return numberCriteria.getValue().intValue();
            }
        }
        return null;
    }

    public String getAddress()
    {
        for (TextCriteria textCriteria : product.getTextCriterias())
        {
            if (textCriteria.getCriteriaId() == 122)
            {
                return textCriteria.getValue();
            }
        }
        return null;
    }

    public String getPostalCode()
    {
        for (TextCriteria textCriteria : product.getTextCriterias())
        {
            if (textCriteria.getCriteriaId() == 52)
            {
                return textCriteria.getValue();
            }
        }
        return null;
    }

    public String getCity()
    {
        for (TextCriteria textCriteria : product.getTextCriterias())
        {
            if (textCriteria.getCriteriaId() == 54)
            {
                // Lower-casing first means capitalize leaves only each word's first letter
                // upper-case, e.g. "SAINT DENIS" becomes "Saint Denis".
                return WordUtils.capitalize(textCriteria.getValue().toLowerCase());
            }
        }
        return null;
    }

    public Float getPrice()
    {
        // The preference is read on every call, so a changed setting applies to existing wrappers
        // without wrapping again.
        return ConfigPreference.get(owner).defaultNetVendeur() ? product.getNetPrice() : product.getPrice();
    }
}

/*
 * Hands out database helpers, each fetched with getInstance on first request and kept in a field,
 * so later calls on the same factory return the cached object. The owner string given to the
 * constructor is passed when fetching the prospect, PDF, notification, draft and criteria helpers.
 * The product and customer helpers are fetched without it.
 */
package com.ralneno.immofacile_tablet.database;

import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.notification.NotificationDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;

public class DatabaseFactory {

    /**
     * Set once in the constructor and never changed, so every owner-aware helper this factory
     * caches was fetched for this one owner.
     */
    private String owner;

    private ProspectDBHelper prospectDBHelper;
    private PdfDBHelper pdfDBHelper;
    private CriteriaValDBHelper criteriaDBHelper;
    private NotificationDBHelper notificationDBHelper;
    private DraftDBHelper draftDBHelper;
    private ProductDBHelper productDBHelper;
    private CustomerDBHelper customerDBHelper;

    public DatabaseFactory(String owner) {
        this.owner = owner;
    }

    /**
     * After the first call the cached helper is returned as is; getInstance is not called again by
     * this factory.
     */
    public ProspectDBHelper getProspectDBHelper() {
        if (prospectDBHelper == null) {
            prospectDBHelper = ProspectDBHelper.getInstance(owner);
        }
        return prospectDBHelper;
    }

    public PdfDBHelper getPdfDBHelper() {
        if (pdfDBHelper == null) {
            pdfDBHelper = PdfDBHelper.getInstance(owner);
        }
        return pdfDBHelper;
    }

    public NotificationDBHelper getNotificationDBHelper() {
        if (notificationDBHelper == null) {
            notificationDBHelper = NotificationDBHelper.getInstance(owner);
        }
        return notificationDBHelper;
    }

    public DraftDBHelper getDraftDBHelper() {
        if (draftDBHelper == null) {
            draftDBHelper = DraftDBHelper.getInstance(owner);
        }
        return draftDBHelper;
    }

    /**
     * Fetched with no owner argument, so the value given to the constructor plays no part in which
     * product helper is returned.
     */
    public ProductDBHelper getProductDBHelper() {
        if (productDBHelper == null) {
            productDBHelper = ProductDBHelper.getInstance();
        }
        return productDBHelper;
    }

    /**
     * Like the product helper, fetched without the owner.
     */
    public CustomerDBHelper getCustomerDBHelper() {
        if (customerDBHelper == null) {
            customerDBHelper = CustomerDBHelper.getInstance();
        }
        return customerDBHelper;
    }

    public CriteriaValDBHelper getCriteriaDBHelper() {
        if (criteriaDBHelper == null) {
            criteriaDBHelper = CriteriaValDBHelper.getInstance(owner);
        }
        return criteriaDBHelper;
    }
}

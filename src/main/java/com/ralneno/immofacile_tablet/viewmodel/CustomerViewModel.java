/*
 * Supplies display strings for a customer notification, namely its full name, date and phone, read
 * straight from the notification on each call.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import com.ralneno.immofacile_tablet.model.CustomerNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomerViewModel {
    private CustomerNotification customer;

    public CustomerViewModel(CustomerNotification customer) {
        this.customer = customer;
    }

    public String   name() {
        return customer.getFirstName() + " " + customer.getLastName();
    }

    /**
     * A missing date returns null rather than an empty string; otherwise the date is printed with
     * full weekday and month names in the device locale.
     */
    public String   date() {
        final Date date = customer.getDateAffect();

        if (date == null) {
            return null;
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMMM yyyy HH:mm:ss",
                                                          Locale.getDefault());
        return sdf.format(date);
    }

    public String   phone() {
        return customer.getCustomerPhone();
    }
}

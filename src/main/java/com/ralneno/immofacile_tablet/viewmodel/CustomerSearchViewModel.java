/*
 * Presents one saved customer search as a numbered title and a map from criterion name to display
 * value, resolving criterion ids through a criteria-value database helper. Text values are
 * resolved through the helper and numeric values are formatted according to their criterion. Ids
 * that have no description are reported to the helper as missing and left out of the map.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.content.Context;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaDescription;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaNotFound;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerSearch;
import com.ralneno.immofacile_tablet.database.customer.entity.RequestNumberValue;
import com.ralneno.immofacile_tablet.database.customer.entity.RequestTextValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomerSearchViewModel {
    private Context context;
    private int     position;
    private CriteriaValDBHelper dbHelper;
    private CustomerSearch search;

    /**
     * The public constructors differ only in which helper they pass here: the default instance, or
     * the one for the given user name.
     */
    private CustomerSearchViewModel(Context context,
                                    CustomerSearch search,
                                    int position,
                                    CriteriaValDBHelper dbHelper) {
        this.dbHelper = dbHelper;
        this.position = position;
        this.search = search;
        this.context = context;
    }

    public CustomerSearchViewModel(Context context,
                                   CustomerSearch search,
                                   int position) {
        this(context, search, position, CriteriaValDBHelper.getDefaultInstance());
    }

    public CustomerSearchViewModel(Context context,
                                   CustomerSearch search,
                                   int position,
                                   String userName) {
        this(context, search, position, CriteriaValDBHelper.getInstance(userName));
    }

    public String   title() {
        return context.getString(R.string.search_row, position);
    }

    public Map<String, String>  row() {
        // A HashMap keeps no order, so callers get the rows in no set sequence. A name shared by
        // two criteria keeps only the last value put, so numeric entries, which are put after the
        // text ones, replace text entries with the same name.
        Map<String, String> result = new HashMap<>();
        List<RequestTextValue> textValues = search.getRequestTextValues();

        for (RequestTextValue value : textValues) {
            CriteriaDescription description = dbHelper.getCriteriaDescription(value.getCriteriaId());
            if (description != null) {
                result.put(description.getName(),
                           dbHelper.resolveValue(value.getCriteriaId(),
                                                 value.getValue()));
            } else {
                dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA_DESCRIPTION,
                                       value.getCriteriaId());
            }
        }
        List<RequestNumberValue> numberValues = search.getRequestNumberValues();
        // Both formatters are created once per call and reused for every numeric value.
        final NumberFormat       numberFormat = DecimalFormat.getCurrencyInstance(Locale.FRANCE);
        final NumberFormat       numberClassic = DecimalFormat.getNumberInstance(Locale.FRANCE);

        for (RequestNumberValue value : numberValues) {
            CriteriaDescription description = dbHelper.getCriteriaDescription(value.getCriteriaId());
            if (description == null) {
                dbHelper.markAsMissing(CriteriaNotFound.Type.CRITERIA_DESCRIPTION,
                                       value.getCriteriaId());
                continue;
            }
            String formattedValue;
            // The criterion's remote id picks the format: ids 144 and 59 get French currency
            // formatting, 235 gets French number formatting, and any other id is cast to int and
            // printed with Integer.toString, so it shows no grouping or decimals.
            switch (description.getRemoteId()) {
                case 144:
                case 59:
                    formattedValue = numberFormat.format(value.getValue());
                    break;
                case 235:
                    formattedValue = numberClassic.format(value.getValue());
                    break;
                default:
                    formattedValue = Integer.toString((int) value.getValue());
                    break;
            }
            result.put(description.getName(), formattedValue);
        }
        return result;
    }
}

/*
 * Static Android helpers used across screens: checking whether an intent can be handled, reading
 * network state, deleting the cache, building spinner adapters and selecting an item, showing or
 * hiding the keyboard, reading package details, copying lists, formatting byte sizes, and opening
 * the dialer or mail client. callNumber and mailTo ask activitiesAvailable whether to open a
 * chooser or show a dialog. The package lookups report a failed lookup through Error.report and
 * then return null, so callers must handle null. No method keeps state between calls.
 */
package com.ralneno.immofacile_tablet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.model.CValues;
import com.ralneno.immofacile_tablet.model.Critere;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Divers {

    /**
     * Uses the application-wide context, so no caller context is needed. MATCH_DEFAULT_ONLY counts
     * only activities that accept the default category, which is what startActivity resolves
     * implicit intents against.
     */
    public static boolean activitiesAvailable(Intent intent) {
        return MyApplication.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the check below turns
        // that into false. A network that is still connecting counts as online.
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnectedOrConnecting();
    }

    public static void deleteCache(Context context) {
        deleteDirectory(context.getCacheDir());
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a directory that is not empty. Only the result of deleting the top entry is returned and
     * results for children are ignored. A null argument counts as success, and a plain file skips
     * the loop and is deleted directly.
     */
    public static boolean deleteDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (String aChildren : children) {
                deleteDirectory(new File(directory, aChildren));
            }
        }

        return directory == null || directory.delete();
    }

    public static <T> ArrayAdapter<T> constructDefaultSpinnerAdapter(Context context) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public static ArrayAdapter<CValues> constructDefaultCVSSpinnerAdapter(Context context) {
        // Both the closed view and the drop-down rows are overridden so that each shows the item's
        // getName in text1 instead of the toString text ArrayAdapter would put there. The CValue
        // adapter below repeats the same pattern.
        ArrayAdapter<CValues> adapter = new ArrayAdapter<CValues>(context, android.R.layout.simple_spinner_item) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView text = (TextView) view.findViewById(android.R.id.text1);
                text.setText(getItem(position).getName());

                return view;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                TextView text = (TextView) view.findViewById(android.R.id.text1);
                text.setText(getItem(position).getName());

                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public static ArrayAdapter<CValue> constructDefaultCVSpinnerAdapter(Context context) {
        ArrayAdapter<CValue> adapter = new ArrayAdapter<CValue>(context, android.R.layout.simple_spinner_item) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView text = (TextView) view.findViewById(android.R.id.text1);
                text.setText(getItem(position).getName());

                return view;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                TextView text = (TextView) view.findViewById(android.R.id.text1);
                text.setText(getItem(position).getName());

                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Selects the first item whose getModel equals value. Every item is cast to CValue, so this
     * suits only spinners filled with CValue objects, such as those built by
     * constructDefaultCVSpinnerAdapter. A null value or no match falls through to index 0. For
     * example, "b" against models ["a","b"] selects 1.
     */
    public static void setSelection(Spinner spinner, @Nullable String value) {
        if (value != null) {
            ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (value.equals(((CValue) adapter.getItem(i)).getModel())) {
                    spinner.setSelection(i);
                    return;
                }
            }
        }
        spinner.setSelection(0);
    }

    /**
     * When isKey is true, the input method is asked to show the keyboard for the focused view with
     * SHOW_FORCED. When it is false, the keyboard is hidden through the focused view's window
     * token, and nothing happens if no view has focus.
     */
    public static void showHideKeyBoard(Activity activity, boolean isKey) {
        if (isKey) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Looks up this app's own package info. On NameNotFoundException the error is reported and
     * null is returned. getAppVersion follows the same path but returns versionName.
     */
    public static String getAppPackage(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Error.report(e);
        }
        if (packageInfo != null) {
            return packageInfo.packageName;
        }
        return null;
    }

    public static String getAppVersion(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Error.report(e);
        }
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    public static String isHandlingException(Exception e, Context context) {
        return e.getLocalizedMessage();
    }

    /**
     * Returns a new list with one Critere per element, built with Critere's copy constructor and
     * kept in the same order. Any type other than "critere" yields an empty list.
     */
    public static List cloneList(ArrayList<Critere> list, String type) {
        List clonedList = new ArrayList();
        if (type.equals("critere")) {
            for (int i = 0; i < list.size(); i++) {
                Critere objet = new Critere(list.get(i));
                clonedList.add(objet);
            }
        }
        return clonedList;
    }

    /**
     * Divides by 1024 until the value drops below 1024, moving one unit per step, then formats it
     * with the given number of decimals in the default locale. For example, 1536 with decimal 1
     * becomes 1.5 after one division, giving "1.5 KB", while 500 stays "500.0 bytes".
     */
    public static String formatOctet(double value, int decimal) {
        String[] units = {"bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};
        int depth = 0;
        while (depth < units.length && value >= 1024) {
            value /= 1024.0;
            depth++;
        }
        String format = "%." + decimal + "f";
        return String.format(format, value) + " " + units[depth];
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, and the
     * chooser is titled with the number. If no app can handle the intent, a dialog shows the
     * number with the no_app_phone text.
     */
    public static void callNumber(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
        if (activitiesAvailable(intent)) {
            context.startActivity(Intent.createChooser(intent, number));
        } else {
            new MaterialDialog.Builder(context)
                    .title(R.string.phone)
                    .content(R.string.no_app_phone, number)
                    .positiveText(R.string.ok)
                    .show();
        }
    }

    /**
     * Follows the same flow as callNumber, using ACTION_SENDTO with a mailto URI so that only
     * email apps match. If none is available it falls back to a dialog with the no_app_mail text.
     */
    public static void mailTo(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        if (activitiesAvailable(intent)) {
            context.startActivity(Intent.createChooser(intent, email));
        } else {
            new MaterialDialog.Builder(context)
                    .title(R.string.email)
                    .content(R.string.no_app_mail, email)
                    .positiveText(R.string.ok)
                    .show();
        }
    }
}

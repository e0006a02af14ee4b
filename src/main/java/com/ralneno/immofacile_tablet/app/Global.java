package com.ralneno.immofacile_tablet.app;

import android.accounts.Account;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.preference.AppPreference;

import java.io.File;

/**
 * Static helpers for server URLs built from api_base_url and the catalog, and for app and
 * per-account storage folders.
 */
public class Global {
    public static final String AUTH_TOKEN_TYPE = "auth_type";
    public static final String IMAGE_REPOSITORY = "image_repository";
    /**
     * Read lazily from AppPreference and cached until resetCatalog.
     */
    private static String catalog;

    public static String getCatalog() {
        if (catalog == null) {
            catalog = AppPreference.get().getMepUsed();
        }

        return catalog;
    }

    /**
     * Changing catalog invalidates every account: each one is disconnected and its local data
     * erased.
     */
    public static void resetCatalog() {
        catalog = null;

        // disconnect all accounts
        for (Account account : new AccountHelper().getAccounts()) {
            AccountHelper.disconnectAccount(account);
        }
    }

    public static String getBaseUrl() {
        return MyApplication.getContext().getString(R.string.api_base_url);
    }

    public static String getDomain() {
        return Uri.parse(MyApplication.getContext().getString(R.string.api_base_url)).getAuthority();
    }

    // return path without first char i.e /api/v2 become api/v2
    // WARNING : don't use this method if api_base_url path is empty
    public static String getPath() {
        String path = Uri.parse(MyApplication.getContext().getString(R.string.api_base_url)).getPath();
        // A path of "/" becomes an empty string.
        return !TextUtils.isEmpty(path) ? path.substring(1) : path;
    }

    // return path suffixed by catalog i.e /v2/CATALOG/admin-v2/ if catalog is CATALOG
    public static String getCookiePath() {
        String path = Uri.parse(MyApplication.getContext().getString(R.string.api_base_url)).getPath();
        // Example: path "/v2" and catalog "CAT" give "/v2/CAT/admin-v2/"; with no path the result
        // is "/CAT/admin-v2/".
        return !TextUtils.isEmpty(path) ? path + "/" + Global.getCatalog() + "/admin-v2/" : "/" + Global.getCatalog() + "/admin-v2/";
    }

    public static boolean useEvol() {
        return MyApplication.getContext().getResources().getBoolean(R.bool.api_use_evol);
    }

    public static boolean useBti() {
        return MyApplication.getContext().getResources().getBoolean(R.bool.api_use_bti);
    }

    // should point to /path/lg/admin[-v2]
    public static Uri.Builder getUriRootBuilder() {
        Uri.Builder uri = Uri.parse(getBaseUrl()).buildUpon();
        String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            // appendPath encodes "/" inside the value, unlike the appendEncodedPath call in
            // getUriPhoneBuilder.
            uri.appendPath(path);
        }

        uri.appendEncodedPath(getCatalog());
        Resources r = MyApplication.getContext().getResources();
        uri.appendEncodedPath(useEvol() ? r.getString(R.string.api_path_evol) : r.getString(R.string.api_path_noevol));

        return uri;
    }

    /**
     * Create API Path as base uri to php script.
     *
     * i.e. http://127.0.0.1:8888/my-web-site/lg/admin-v2/includes/classes/iphone
     *
     * @return API Path relative to api_base_url
     */
    public static Uri.Builder getUriApiBuilder() {
        Uri.Builder uri = Uri.parse(getBaseUrl()).buildUpon();
        String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            uri.appendPath(path);
        }

        uri.appendEncodedPath(getCatalog());
        Resources r = MyApplication.getContext().getResources();
        uri.appendEncodedPath(useEvol() ? r.getString(R.string.api_path_evol) : r.getString(R.string.api_path_noevol));
        uri.appendEncodedPath("includes/classes/iphone");

        return uri;
    }

    /**
     * Builds the same URI as getUriRootBuilder.
     */
    public static Uri.Builder getUriRaccBuilder() {
        Uri.Builder uri = Uri.parse(getBaseUrl()).buildUpon();
        String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            uri.appendPath(path);
        }

        uri.appendEncodedPath(getCatalog());
        Resources r = MyApplication.getContext().getResources();
        uri.appendEncodedPath(useEvol() ? r.getString(R.string.api_path_evol) : r.getString(R.string.api_path_noevol));

        return uri;
    }

    public static Uri.Builder getUriPhoneBuilder() {
        Uri.Builder uri = Uri.parse(getBaseUrl()).buildUpon();
        String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            uri.appendEncodedPath(path);
        }

        uri.appendEncodedPath(getCatalog());
        Resources r = MyApplication.getContext().getResources();
        // Reads the same api_use_evol flag as useEvol().
        uri.appendEncodedPath(r.getBoolean(R.bool.api_use_evol) ? r.getString(R.string.api_path_evol) : r.getString(R.string.api_path_noevol));
        uri.appendEncodedPath("mobile");

        return uri;
    }

    /**
     * Web builder used for webview
     *
     * @return web html url
     */
    public static String getWebUrl() {
        // Plain concatenation with a fixed admin-v2 segment, whatever the evol setting.
        return getBaseUrl() + "/" + getCatalog() + "/admin-v2/mobile/login.php";
    }

    public static String getWebUrlProduct() {
        return getWebUrl() + "#rechercheBienPage";
    }

    public static String getWebUrlContact() {
        return getWebUrl() + "#rechercheContactPage";
    }

    public static String getWebUrlAgenda() {
        return getBaseUrl() + "/" + getCatalog() + "/admin-v2/mobile_timeline.php";
    }

    public static String getWebUrlOther() {
        return getBaseUrl() + "/" + getCatalog() + "/admin-v2/home.php?type_app=iPad";
    }

    public static String getMissingPasswordUrl() {
        return getBaseUrl() + "/" + getCatalog() + "/admin-v2/password_forgotten.php";
    }

    /**
     * Example: ".../categories_office.php?type_app=iPad&action=new_product&pID=42".
     */
    public static String getWebUpdateProduct(long productId) {
        return Global.getUriRootBuilder()
                .appendPath("categories_office.php")
                .appendQueryParameter("type_app", "iPad")
                .appendQueryParameter("action", "new_product")
                .appendQueryParameter("pID", Long.toString(productId))
                .toString();
    }

    public static String getWebUpdateCustomer(long customerId) {
        return Global.getUriRootBuilder()
                .appendPath("customers_office.php")
                .appendQueryParameter("action", "edit")
                .appendQueryParameter("cID", Long.toString(customerId))
                .toString();
    }

    /**
     * Return path to db specific to account (account_xxx folder)
     *
     * @param owner email account
     * @return path of account
     */
    public static File getAccountFolder(String owner) {
        // mkdir creates only the last level and its result is ignored. This relies on the files
        // directory already existing.
        File dir = new File(MyApplication.getContext().getFilesDir(), "account_" + owner);
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Return path to db specific to account cache (account_xxx folder)
     *
     * @param owner email account
     * @return path of account cache
     */
    public static File getAccountCacheFolder(@Nullable String owner) {
        // A null owner maps to a single shared "nobody" folder.
        File dir = new File(MyApplication.getContext().getCacheDir(), owner != null ? ("account_" + owner) : "nobody");
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    public static File getGlobalPdfFolder() {
        File dir = new File(MyApplication.getContext().getFilesDir(), "pdf");
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Return path to pdf storage specific to account
     *
     * @param owner email account
     * @return path of account pdf folder
     */
    public static File getPdfFolder(String owner) {
        // getGlobalPdfFolder creates the parent first, since mkdir creates only one level.
        File dir = new File(getGlobalPdfFolder(), owner);
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    public static File getGlobalDownloadFolder() {
        File dir = new File(MyApplication.getContext().getFilesDir(), "download");
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Return path to download storage specific to account
     *
     * @param owner email account
     * @return path of account download folder
     */
    public static File getDownloadFolder(String owner) {
        File dir = new File(getGlobalDownloadFolder(), owner);
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Return path to image product storage (product_image folder)
     *
     * @return path of product images
     */
    public static File getProductImageFolder() {
        return getProductImageFolder(MyApplication.getContext());
    }

    public static File getProductImageFolder(Context context) {
        File dir = new File(context.getFilesDir(), "product_image");
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Return path to image document storage (image_repository folder)
     *
     * @return path of document images
     */
    public static File getImageRepository() {
        File dir = new File(MyApplication.getContext().getFilesDir(), IMAGE_REPOSITORY);
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Return path to image prospect storage specific to account (prospect_image folder)
     *
     * @param owner email account
     * @return path of prospect images
     */
    public static File getProspectImageFolder(String owner) {
        // getAccountFolder creates the account folder first, so this single mkdir can succeed.
        File dir = new File(getAccountFolder(owner), "prospect_image");
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    public static boolean isTablet() {
        return MyApplication.getContext().getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Any device whose is_tablet resource is false counts as a phone.
     */
    public static boolean isPhone() {
        return !isTablet();
    }
}

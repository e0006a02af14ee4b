/*
 * Lets the user send a diagnostic archive and shows the code the server returns for it. After a
 * confirmation dialog and a check that a network is connected, it builds the archive with DataDump
 * on a new thread. It then uploads the archive as multipart form data and shows the returned code
 * in a dialog, or an error message if any step fails. A non-cancelable progress dialog stays up
 * for the whole run and is dismissed on success or error.
 */
package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.DumpResult;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Application layer. Send debug info
 */
public class DataDumpView {
    private Context context;
    /**
     * Used only as the parent when inflating the code layout, so it may be null.
     */
    private ViewGroup rootView;

    public DataDumpView(Context context, @Nullable ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public void onUploadDump() {
        new MaterialDialog.Builder(context)
                .title(R.string.information_report)
                .content(R.string.information_report_sending)
                .positiveText(R.string.yes)
                .onPositive((dialog, which) -> doUploadDump())
                .negativeText(R.string.no)
                .show();
    }

    private void doUploadDump() {
        ConnectivityManager cm    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo         netif = cm.getActiveNetworkInfo();

        // No active network, or one not in the CONNECTED state, leads to the no-network dialog
        // instead of an upload.
        if (netif != null && netif.getState() == NetworkInfo.State.CONNECTED) {
            // Cancel and outside touches are disabled, so the dialog stays until the stream
            // terminates.
            MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .title(R.string.information_report)
                    .content(R.string.report_creating)
                    .progress(true, 0)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .show();

            DataDumpView current = this;

            // The archive is built off the main thread, and results come back on the main thread
            // because they update dialogs.
            DataDump.dumpAsync(context)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(file -> dialog.setContent(R.string.report_sending))
                    .flatMapMaybe(file -> current.codeFrom(file))
                    .doOnTerminate(dialog::dismiss)
                    .subscribe(code -> current.showDumpCode(code),
                            error -> new MaterialDialog.Builder(context)
                                    .title(R.string.information_report)
                                    .content(Error.getShortMessageOrDefault(context, error))
                                    .positiveText(R.string.ok)
                                    .show());

        } else {

            new MaterialDialog.Builder(context)
                    .title(R.string.information_report)
                    .content(R.string.information_report_no_network)
                    .positiveText(R.string.ok)
                    .show();
        }
    }

    private Maybe<String> codeFrom(File file) {
        // The file becomes a form part named dump, carrying the archive's file name.
        RequestBody   body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("dump", file.getName(), body);

        return RetrofitAPI.get().shouldBeNotified(false).getAppAPI()
                .dump(part)
                .to(RxUtil::network)
                .map(DumpResult::getCode);
    }

    private void showDumpCode(String code) {
        // Inflating against the root without attaching gives the layout its parent's layout
        // params; the dialog attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_code, rootView, false);
        TextView codeView = ButterKnife.findById(view, R.id.code);
        codeView.setText(code);

        new MaterialDialog.Builder(context)
                .title(R.string.information_report)
                .customView(view, false)
                .positiveText(R.string.ok)
                .show();
    }
}

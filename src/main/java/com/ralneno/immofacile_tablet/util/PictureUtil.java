/*
 * Launches an image picker or the camera for a support Fragment or an activity, first making sure
 * the needed storage or camera permission is granted. Both entry points take a Context from the
 * source and request a missing permission through EasyPermissions. Otherwise they start a chooser
 * whose result comes back to the source under requestCode. When no installed app handles the
 * intent, a dialog offers to open the store page instead. The private helpers dispatch each launch
 * to the Fragment or FragmentActivity form of the call.
 */
package com.ralneno.immofacile_tablet.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralneno.immofacile_tablet.R;
import com.afollestad.materialdialogs.MaterialDialog;

import pub.devrel.easypermissions.EasyPermissions;

public class PictureUtil {

    /**
     * source must be a support Fragment or a FragmentActivity: the context is read from the
     * Fragment or taken from the source itself, and later launches cast to one of the two. When
     * permission is missing, only the request is made, tagged with permissionRequestCode, and
     * nothing is launched. getPicture then has to be called again once permission is granted.
     */
    public static void getPicture(Object source, int requestCode, int permissionRequestCode) {
        Context context;
        if (source instanceof Fragment) {
            context = ((Fragment)source).getContext();
        } else {
            context = (Context)source;
        }
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (source instanceof Activity) {
                EasyPermissions.requestPermissions((Activity)source,
                        context.getString(R.string.we_need_access_picture), permissionRequestCode,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                EasyPermissions.requestPermissions((Fragment)source,
                        context.getString(R.string.we_need_access_picture), permissionRequestCode,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else {
            Intent intent = new Intent();
            // Any image MIME type through ACTION_GET_CONTENT, so both gallery and file apps can
            // offer a picture.
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Without a handling app the chooser is not started. The dialog's positive button
            // opens the store page through startActivity, with no request code.
            if (Divers.activitiesAvailable(intent)) {
                startActivityForResult(
                        source,
                        android.content.Intent.createChooser(intent, context.getString(R.string.picture_chooser)),
                        requestCode);
            } else {
                new MaterialDialog.Builder(context)
                        .title(R.string.information)
                        .content(R.string.we_need_app_picture)
                        .positiveText(R.string.play_store)
                        .onPositive((dialog, which) -> startActivity(source, PictureUtil.storeIntent()))
                        .negativeText(android.R.string.cancel)
                        .show();
            }
        }
    }

    /**
     * Same flow as getPicture, but it checks the camera permission and starts an image capture
     * instead of a content picker.
     */
    public static void takePicture(Object source, int requestCode, int permissionRequestCode, Uri fileUri) {
        Context context;
        if (source instanceof Fragment) {
            context = ((Fragment)source).getContext();
        } else {
            context = (Context)source;
        }
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            if (source instanceof Activity) {
                EasyPermissions.requestPermissions((Activity)source,
                        context.getString(R.string.we_need_access_camera), permissionRequestCode,
                        Manifest.permission.CAMERA);
            } else {
                EasyPermissions.requestPermissions((Fragment) source,
                        context.getString(R.string.we_need_access_camera), permissionRequestCode,
                        Manifest.permission.CAMERA);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT tells the camera app to write the full-size image to fileUri. The
            // caller therefore reads the picture from that URI once requestCode comes back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            if (Divers.activitiesAvailable(intent)) {
                startActivityForResult(source,
                        Intent.createChooser(intent, context.getString(R.string.picture_chooser)),
                        requestCode);
            } else {
                new MaterialDialog.Builder(context)
                        .title(R.string.information)
                        .content(R.string.we_need_app_camera)
                        .positiveText(R.string.play_store)
                        .onPositive((dialog, which) -> startActivity(source, PictureUtil.storeIntent()))
                        .negativeText(android.R.string.cancel)
                        .show();
            }
        }
    }

    /**
     * Non-Fragment sources are cast to FragmentActivity, so the source must be one of those two
     * types.
     */
    private static void startActivity(Object source, Intent intent) {
        if (source instanceof Fragment) {
            ((Fragment)source).startActivity(intent);
        } else {
            ((FragmentActivity)source).startActivity(intent);
        }
    }

    private static void startActivityForResult(Object source, Intent intent, int requestCode) {
        if (source instanceof Fragment) {
            ((Fragment)source).startActivityForResult(intent, requestCode);
        } else {
            ((FragmentActivity)source).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Views the store's apps web page; the system may route it to the store app or to a browser.
     */
    private static Intent storeIntent() {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps"));
    }

}

/*
 * Lazily builds one shared FolderPictureRepository, sized from the screen resolution and the
 * size-limit preference, with quality 80. configUpdated drops it so that the next call rebuilds it
 * from the current settings.
 */
package com.ralneno.immofacile_tablet.util.picture;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.preference.AppPreference;

import java.io.File;

public class PictureRepositoryFactory {
    private static PictureRepository globalRepository;

    public static PictureRepository getGlobalRepository() {
        if (globalRepository == null) {
            WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
            Point resolution = new Point();
            // getRealSize, available from API 17, includes the system decorations, and older
            // versions fall back to the usable size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(resolution);
            } else {
                wm.getDefaultDisplay().getSize(resolution);
            }
            File imageRepository = Global.getImageRepository();
            // For example, 1920x1200 gives 2,304,000 pixels, and 90% of that caps stored pictures
            // at 2,073,600 pixels.
            int maximumPixel = (int) (resolution.x * resolution.y * 0.9);
            long maxRepoSize = AppPreference.get().isPictureRepositoryLimited()
                    ? AppPreference.get().getPictureRepositorySize()
                    : -1;

            globalRepository = new FolderPictureRepository(imageRepository, maximumPixel, maxRepoSize, 80);
        }
        return globalRepository;
    }

    public static void configUpdated() {
        // Objects that already hold the old instance, such as a ProxyPictureDownloader, keep using
        // it.
        globalRepository = null;
    }
}

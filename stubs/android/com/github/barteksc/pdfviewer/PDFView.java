// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView; not served by any registry):
// shows one page of a PDF file rendered with android.graphics.pdf.PdfRenderer, a horizontal swipe
// turning pages when enabled; where the renderer cannot open the file, a plain grey placeholder.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;

public class PDFView extends ImageView {
    private final GestureDetector swipes;
    private PdfRenderer renderer;
    private int currentPage;
    private boolean swipeEnabled;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    jumpTo(currentPage + (velocityX < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    public void jumpTo(int page) {
        if (renderer == null || page < 0 || page >= renderer.getPageCount()) {
            return;
        }
        currentPage = page;
        PdfRenderer.Page pdfPage = renderer.openPage(page);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = Math.max(1, width * pdfPage.getHeight() / Math.max(1, pdfPage.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        pdfPage.close();
        setImageBitmap(bitmap);
    }

    public void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        setImageDrawable(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && renderer != null ? swipes.onTouchEvent(event) : super.onTouchEvent(event);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean swipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            this.swipe = enable;
            return this;
        }

        /**
         * Opens and renders synchronously on the calling thread and turns any failure into a grey
         * placeholder; the library instead decodes the document in a background task.
         */
        public void load() {
            recycle();
            swipeEnabled = swipe;
            try {
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                jumpTo(defaultPage);
            } catch (Throwable e) {
                renderer = null;
                setImageDrawable(new ColorDrawable(Color.LTGRAY));
            }
        }
    }
}

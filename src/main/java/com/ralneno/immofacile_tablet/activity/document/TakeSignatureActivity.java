/*
 * Lets the user draw a signature on a DrawingView and saves it as a cropped PNG at the file URI
 * passed in the intent. Each completed stroke shows the confirm button. Tapping it writes the
 * bitmap on a background pipeline and then returns the same URI with RESULT_OK; on failure the
 * drawing is cleared and the error is shown. The clear menu item resets the drawing and hides the
 * button.
 */
package com.ralneno.immofacile_tablet.activity.document;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.DrawingView;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakeSignatureActivity extends BaseActivity {

    private static final String URI_TO_WRITE = "uri_to_write";
    /**
     * Pixels added on every side of the drawn strokes' bounds when cropping.
     */
    private static final int DEFAULT_MARGIN = 15;

    public static Intent newIntent(Context context, Uri uri) {
        Intent home = new Intent(context, TakeSignatureActivity.class);
        home.putExtra(URI_TO_WRITE, uri);
        return home;
    }

    @BindView(R.id.drawing_view) DrawingView drawingView;
    @BindView(R.id.fab) FloatingActionButton sign;

    private Uri uri;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_signature);
        ButterKnife.bind(this);

        getToolbar().setNavigationIcon(R.drawable.ic_action_back);
        getToolbar().setNavigationOnClickListener((v) -> finish());
        // Shows the confirm button whenever a stroke ends. clearSignature hides it again.
        drawingView.onDrawEnd().subscribe((t) -> sign.show());
        drawingView.enableDrawableTouch(true);
        // The destination file URI created by SignatureActivity.onSignature. It is used both for
        // writing the PNG and in the result.
        uri = getIntent().getParcelableExtra(URI_TO_WRITE);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_take_signature, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.clear:
                clearSignature();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Re-enables touch drawing after the reset and hides the button until the next stroke ends. It
     * is also the recovery step after a failed save.
     */
    public void clearSignature() {
        drawingView.reset();
        drawingView.enableDrawableTouch(true);
        sign.hide();
    }

    /**
     * Renders the whole view into a bitmap, crops it to the stroke bounds plus the margin, and
     * writes a PNG. For bounds 100, 50, 400, 150 the crop starts at x 85, y 35 and is 330 wide and
     * 130 high.
     */
    private void generateBitmap() {
        try {
            File output = new File(uri.getPath());
            FileOutputStream out = new FileOutputStream(output);
            try {
            RectF bounds = drawingView.getBounds();

            Bitmap bitmapSource = Bitmap.createBitmap(drawingView.getWidth(), drawingView.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmapSource);
            drawingView.draw(canvas);

            Bitmap bitmapCrop = Bitmap.createBitmap(
                    bitmapSource,
                    (int) bounds.left - DEFAULT_MARGIN,
                    (int) bounds.top - DEFAULT_MARGIN,
                    (int) (bounds.right - bounds.left + 2 * DEFAULT_MARGIN),
                    (int) (bounds.bottom - bounds.top + 2 * DEFAULT_MARGIN)
            );
            bitmapCrop.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                // Closing in finally releases the file even when drawing or cropping throws.
                out.close();
            }
        } catch (IOException e) {
            Error.report(e);
            // Rethrown so that onGenerateSignature's error path runs: it clears the drawing and
            // shows a message instead of returning a result.
            throw new RuntimeException(e);
        }
    }

    private void finishWithResult() {
        Intent returnIntent = new Intent();
        // SignatureActivity reads this URI through getData to find the PNG.
        returnIntent.setData(uri);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.fab) public void onGenerateSignature(View view) {
        // Hiding the button first keeps a second tap from starting another save while this one
        // runs.
        sign.hide();
        Observable.create(o -> {
            generateBitmap();
            o.onNext(RxUtil.NONE);
            o.onComplete();
        })
                .compose(RxUtil.applyIOSchedulers())
                .subscribe((o) -> finishWithResult(), (e) -> {
                    clearSignature();
                    Snackbar.make(view, e.getMessage(), Snackbar.LENGTH_LONG).show();
                });
    }
}

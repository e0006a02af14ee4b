/*
 * Row view for a PDF entry. It inflates view_pdf into itself and binds two images and a label.
 * setData copies an icon resource, an info-icon resource and a name from a PdfViewModel into them.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.PdfViewModel;

public class PdfView extends FrameLayout {

    @BindView(R.id.picture)
    ImageView logo;
    @BindView(R.id.picture_info)
    ImageView logoInfo;
    @BindView(R.id.text)
    TextView textView;

    public PdfView(@NonNull Context context) {
        super(context);
        init();
    }

    public PdfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdfView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views sit under this FrameLayout, where
        // ButterKnife.bind(this) can find picture, picture_info and text.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pdf, this, true);
        ButterKnife.bind(this);
    }

    /**
     * pdf must not be null. Each call overwrites all three views, so a reused row shows none of
     * its earlier data. imageIcon and imageInfo are passed as drawable resource ids.
     */
    public void setData(PdfViewModel pdf) {
        logo.setImageResource(pdf.imageIcon());
        logoInfo.setImageResource(pdf.imageInfo());
        textView.setText(pdf.name());
    }
}

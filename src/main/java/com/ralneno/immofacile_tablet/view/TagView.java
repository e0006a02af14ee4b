/*
 * A small view that inflates a tag layout into itself and shows one string in its text view.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;

public class TagView extends FrameLayout {
    @BindView(R.id.text)
    TextView text;

    public TagView(@NonNull Context context) {
        super(context);
        init();
    }

    public TagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as the parent attaches the layout's children directly to the view.
     * Binding must follow inflation so that the text id can be found.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tag, this);
        ButterKnife.bind(this);
    }

    /**
     * Only replaces the text. Passing null shows empty text, as TextView does.
     */
    public void bind(String tag) {
        text.setText(tag);
    }
}

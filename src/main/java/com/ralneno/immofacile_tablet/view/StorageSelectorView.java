/*
 * A selector for a long value between min and max, built on a seek bar whose position is stored as
 * an offset from min. Every change of the bar is turned back into an absolute value and sent
 * through one shared observable. A label subscribes to that observable to show the current value
 * formatted by Divers.formatOctet. setMin and setMax rescale the bar and update the end labels.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.Divers;
import com.jakewharton.rxbinding2.widget.RxSeekBar;

import io.reactivex.Observable;

public class StorageSelectorView extends FrameLayout {
    /**
     * Created once in init and shared, so the label and all outside subscribers reuse a single
     * seek bar listener.
     */
    private Observable<Long> onProgress;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.min_indicator)
    TextView minIndicator;
    @BindView(R.id.max_indicator)
    TextView maxIndicator;
    @BindView(R.id.indicator)
    TextView indicator;

    private long min;
    /**
     * With min at 0 and max at 100 by default, the bar spans 0 to 100 until the setters are
     * called.
     */
    private long max = 100;

    public StorageSelectorView(@NonNull Context context) {
        super(context);
        init();
    }

    public StorageSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StorageSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_storage_selector, this);
        ButterKnife.bind(this);
        // min is read on each emission, so after a setMin call the later positions are shifted by
        // the new min.
        onProgress = RxSeekBar.changes(progress).map(offset -> offset + min).share();
        onProgress
                .map(octets -> Divers.formatOctet(octets, 1))
                .subscribe(indicator::setText);
    }

    public void setMin(long min) {
        this.min = min;
        // For example, min 10 and max 100 give a bar maximum of 90, and bar position 0 is emitted
        // as 10.
        progress.setMax((int) (max-this.min));
        minIndicator.setText(Divers.formatOctet(min, 1));
    }

    public void setMax(long max) {
        this.max = max;
        // The span is always recomputed from the current min, so after both setters run the bar
        // covers max minus min whichever setter ran first.
        progress.setMax((int) (this.max -min));
        maxIndicator.setText(Divers.formatOctet(max, 1));
    }

    public void setProgress(long progress) {
        // The absolute value becomes a bar offset: with min 10, a value of 50 puts the bar at 40.
        // SeekBar clamps offsets that fall outside 0 to its maximum.
        this.progress.setProgress((int) (progress -min));
    }

    /**
     * Every call returns the same shared observable built in init.
     */
    public Observable<Long> onProgress() {
        return onProgress;
    }
}

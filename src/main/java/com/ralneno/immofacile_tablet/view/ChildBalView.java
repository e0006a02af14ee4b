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
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.viewmodel.BalAddressViewModel;

/**
 * Row of a letter box in a street group: the address above it when the row is the first of its
 * address, then the letter box itself.
 */
public class ChildBalView extends FrameLayout {

    @BindView(R.id.address) TextView address;
    @BindView(R.id.bal) BALView bal;

    public ChildBalView(@NonNull Context context) {
        super(context);
        init();
    }

    public ChildBalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChildBalView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_child_bal, this);
        ButterKnife.bind(this);
    }

    /**
     * A null address hides the address line, as on every row of an address after its first.
     */
    public void setData(@Nullable Address data, BAL letterBox) {
        address.setVisibility(data != null ? VISIBLE : GONE);
        if (data != null) {
            address.setText(data.formattedName());
        }
        bal.setData(new BalAddressViewModel(getContext(), letterBox));
    }
}

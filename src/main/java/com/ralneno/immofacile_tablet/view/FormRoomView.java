/*
 * Displays one room record as a column of labelled text fields. Every constructor inflates and
 * binds the layout. setData copies the room's values into the fields, and setSol decides whether
 * the ground row or the view row is shown.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Piece;

public class FormRoomView extends FrameLayout {

    @BindView(R.id.level) TextView level;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.area) TextView area;
    @BindView(R.id.exposure) TextView exposure;
    @BindView(R.id.ground) TextView ground;
    @BindView(R.id.view) TextView view;
    @BindView(R.id.comment) TextView comment;

    public FormRoomView(Context context) {
        super(context);
        init();
    }

    public FormRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_form_room, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Each call makes one row visible: the ground row when outside is false, the view row when it
     * is true. The other row's visibility is left as it was.
     */
    public void setSol(boolean outside) {
        if (!outside) {
            ground.setVisibility(VISIBLE);
        } else {
            view.setVisibility(VISIBLE);
        }
    }

    public void setData(Piece piece) {
        // Every field is overwritten on each call, so a reused view shows only the latest room.
        level.setText(piece.getNiveau());
        name.setText(piece.getType_piece_desc());
        area.setText(piece.getSurface());
        exposure.setText(piece.getExposition_desc());
        ground.setText(piece.getVue_desc());
        view.setText(piece.getVue_desc());
        comment.setText(piece.getCommentaire());
    }
}

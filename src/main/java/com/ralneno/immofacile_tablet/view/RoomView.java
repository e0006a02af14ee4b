/*
 * Shows one Piece in a layout inflated into this frame: level, type, formatted area, exposure,
 * view description and comment each go to their own text view.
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

public class RoomView extends FrameLayout {

  public RoomView(Context context) {
    super(context);
    init();
  }

  public RoomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RoomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @BindView(R.id.level)
  TextView level;

  @BindView(R.id.name)
  TextView name;

  @BindView(R.id.area)
  TextView area;

  @BindView(R.id.exposure)
  TextView exposure;

  @BindView(R.id.ground)
  TextView ground;

  @BindView(R.id.comment)
  TextView comment;

  /**
   * The layout is attached to this view, so binding must come after inflation for the ids to
   * resolve.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_room, this, true);
    ButterKnife.bind(this);
  }

  /**
   * piece must not be null. The area is formatted through a string resource rather than
   * shown raw.
   */
  public void setData(Piece piece) {
    level.setText(piece.getNiveau());
    name.setText(piece.getType_piece_desc());
    // The surface value is passed as an argument to a format string resource.
    area.setText(getContext().getString(R.string.value_surface_as_str, piece.getSurface()));
    exposure.setText(piece.getExposition_desc());
    ground.setText(piece.getVue_desc());
    comment.setText(piece.getCommentaire());
  }
}

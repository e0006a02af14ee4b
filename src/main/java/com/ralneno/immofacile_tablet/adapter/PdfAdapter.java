/*
 * Lists PDF entities and supports an edit mode in which tapping a row's overlay toggles that
 * entity's selection, while tapping the PDF view itself publishes the entity to listenClicked()
 * subscribers. Selection is kept as a list of entities and tested with contains, so it depends on
 * PdfEntity equality rather than on position. Removing an item also drops it from the selection,
 * and any change of edit mode clears the selection and rebinds all rows.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.view.PdfView;
import com.ralneno.immofacile_tablet.viewmodel.PdfViewModel;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;

public class PdfAdapter extends RecyclerArrayAdapter<PdfAdapter.Holder, PdfEntity> {

    /**
     * Each entity appears here at most once, because onEdit only adds an entity when contains
     * returns false.
     */
    private ArrayList<PdfEntity> selected = new ArrayList<>();
    private boolean editMode;
    private PublishProcessor<PdfEntity> publishClicked = PublishProcessor.create();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PdfEntity entity = getItem(position);
        // The holder keeps the entity bound to it, so onEdit and onOpen act on the row's current
        // item even after recycling.
        holder.entity = entity;
        holder.editContainer.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        // Selected rows get the transparent_90 background and unselected rows get transparent_40.
        holder.editContainer.setBackgroundResource(isSelected(position) ? R.color.transparent_90 : R.color.transparent_40);
        holder.selectIcon.setImageResource(isSelected(position) ?
                R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
        holder.getView().setData(new PdfViewModel(holder.entity));
    }

    private boolean isSelected(int position) {
        return selected.contains(getItem(position));
    }

    @Override
    public boolean remove(PdfEntity object) {
        // Removing the entity from the selection first keeps getSelected from returning items that
        // are no longer listed.
        selected.remove(object);
        return super.remove(object);
    }

    @Override
    public boolean remove(int position) {
        if (getItem(position) != null) {
            selected.remove(getItem(position));
        }
        return super.remove(position);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selected.clear();
        // Rebinds every row so the overlay visibility and checkboxes match the new mode and the
        // emptied selection.
        notifyItemRangeChanged(0, getItemCount());
    }

    public ArrayList<PdfEntity> getSelected() {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return new ArrayList<>(selected);
    }

    public Observable<PdfEntity> listenClicked() {
        return publishClicked.toObservable();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.pdf_view)
        PdfView pdfView;
        @BindView(R.id.edit_container)
        public View editContainer;
        @BindView(R.id.select)
        public ImageView selectIcon;

        public PdfEntity entity;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public PdfView getView() {
            return pdfView;
        }

        @OnClick(R.id.edit_container)
        public void onEdit() {
            if (selected.contains(entity)) {
                selected.remove(entity);
            } else {
                selected.add(entity);
            }
            // Redraws only the toggled row, found by entity rather than by the holder's adapter
            // position.
            notifyItemChanged(position(entity));
        }

        @OnClick(R.id.pdf_view)
        public void onOpen() {
            publishClicked.onNext(entity);
        }
    }
}

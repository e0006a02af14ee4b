/*
 * Shows a list of criteria as rows, picking per item an edit view, a spinner view or a mandate
 * indicator. The edit and spinner rows get the current Bien and a flag from isMandatory on the
 * mandatory map, and their criterion events are merged into one stream that onCritere exposes.
 * Each setter stores its value and then calls notifyDataSetChanged, so all visible rows are bound
 * again with the new state.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Critary;
import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.view.MandatIndicatorView;
import com.ralneno.immofacile_tablet.view.critere.CritereEditView;
import com.ralneno.immofacile_tablet.view.critere.CritereSpinView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.Map;

public class CritereAdapter extends RecyclerArrayAdapter<CritereAdapter.Holder, Critere> {
    public class Holder extends RecyclerView.ViewHolder {

        /**
         * Row views are built in code rather than inflated, so each one is given full parent width
         * and a height that wraps its content.
         */
        public Holder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static final int TYPE_EDIT = 1;

    private static final int TYPE_SPINNER = 2;
    private static final int TYPE_MANDAT = 3;

    private Bien bien;
    private Map<String, Critary> mandatory;
    private boolean blockMandat;
    /**
     * Every edit and spinner row created by this adapter forwards into this one processor, so a
     * subscriber to onCritere sees events from all rows.
     */
    private PublishProcessor<Critere> onCritere = PublishProcessor.create();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EDIT:
                CritereEditView critereEditView = new CritereEditView(parent.getContext());
                critereEditView.setBien(bien);
                // The subscription is made once, when the holder is created, so binding the same
                // holder again later does not add another forwarder.
                critereEditView.onCritere().subscribe(onCritere::onNext);
                return new Holder(critereEditView);
            case TYPE_SPINNER:
                CritereSpinView critereSpinView = new CritereSpinView(parent.getContext());
                critereSpinView.setBien(bien);
                critereSpinView.onCritere().subscribe(onCritere::onNext);
                return new Holder(critereSpinView);
            case TYPE_MANDAT:
                return new Holder(new MandatIndicatorView(parent.getContext()));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Critere critere = getItem(position);
        // Mandate rows fall through the switch and get no data bound.
        switch (getItemViewType(position)) {
            // setBien runs again on every bind because a Bien set after the row was created
            // reaches existing rows only through this rebind.
            case TYPE_EDIT:
                ((CritereEditView) holder.itemView).setBien(bien);
                ((CritereEditView) holder.itemView).bind(critere, critere.isMandatory(mandatory));
                break;
            case TYPE_SPINNER:
                ((CritereSpinView) holder.itemView).setBien(bien);
                ((CritereSpinView) holder.itemView).bind(critere, critere.isMandatory(mandatory));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The mandate check comes first, so with blockMandat on the item with cid "26" gets the
        // indicator even if its type is "UNIQUE".
        if (isBlockMandat() && "26".equals(getItem(position).getCid())) {
            return TYPE_MANDAT;
        } else if (getItem(position).getType().equals("UNIQUE")) {
            return TYPE_SPINNER;
        } else {
            return TYPE_EDIT;
        }
    }

    public Bien getBien() {
        return bien;
    }

    /**
     * Changing the Bien rebinds every row, and each bind passes the new Bien to its view.
     */
    public void setBien(Bien bien) {
        this.bien = bien;
        notifyDataSetChanged();
    }

    public Map<String, Critary> getMandatory() {
        return mandatory;
    }

    public void setMandatory(Map<String, Critary> mandatory) {
        this.mandatory = mandatory;
        notifyDataSetChanged();
    }

    public boolean isBlockMandat() {
        return blockMandat;
    }

    public void setBlockMandat(boolean blockMandat) {
        this.blockMandat = blockMandat;
        notifyDataSetChanged();
    }

    public Observable<Critere> onCritere() {
        return onCritere.toObservable();
    }
}

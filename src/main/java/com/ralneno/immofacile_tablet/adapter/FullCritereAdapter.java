/*
 * Shows criteria as an expandable list: each entry of criteres is a group header, and the entries
 * of its getEnfant() list are the rows beneath it. Each child row becomes an edit view, a spinner
 * for "UNIQUE" criteria, or a mandate indicator when blockMandat is set and the criterion's cid is
 * "26". Edit and spinner views get bien and the mandatory map on every bind. Their own onCritere
 * events are forwarded into one processor that onUpdate exposes. Each setter stores its value and
 * rebinds the whole list so every visible row picks it up.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.IntRange;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Critary;
import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.view.GroupCritereView;
import com.ralneno.immofacile_tablet.view.MandatIndicatorView;
import com.ralneno.immofacile_tablet.view.critere.CritereEditView;
import com.ralneno.immofacile_tablet.view.critere.CritereSpinView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FullCritereAdapter extends AbstractExpandableItemAdapter<FullCritereAdapter.Holder,FullCritereAdapter.Holder>{
    /**
     * Shared by every edit and spinner child; it is passed to them at creation and again at each
     * bind.
     */
    private Bien bien;
    /**
     * Read through Critere.isMandatory for each bound child to decide whether that row is shown as
     * required.
     */
    private Map<String,Critary> mandatory;
    /**
     * When true, the child with cid "26" is shown as a MandatIndicatorView instead of an editor.
     */
    private boolean blockMandat;

    private static final int TYPE_EDIT = 1;
    private static final int TYPE_SPINNER = 2;
    private static final int TYPE_MANDAT = 3;

    private List<Critere> criteres = new ArrayList<>();
    /**
     * Collects the onCritere events of every created edit and spinner view; onUpdate exposes it.
     */
    private PublishProcessor<Critere> onCritere = PublishProcessor.create();

    public FullCritereAdapter() {
        setHasStableIds(true);
    }

    public Bien getBien() {
        return bien;
    }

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

    public void setCritere(List<Critere> criteres) {
        // Copies into the adapter's own list, so later changes to the caller's list do not reach
        // the rows until setCritere is called again.
        this.criteres.clear();
        this.criteres.addAll(criteres);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return criteres.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return criteres.get(groupPosition).getEnfant().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are the hash codes of their cid strings, so ids stay the same across
        // rebinds for as long as the cids do.
        return criteres.get(groupPosition).getCid().hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return criteres.get(groupPosition).getEnfant().get(childPosition).getCid().hashCode();
    }

    @Override
    public Holder onCreateGroupViewHolder(ViewGroup parent, @IntRange(from = -8388608, to = 8388607) int viewType) {
        return new Holder(new GroupCritereView(parent.getContext()));
    }

    @Override
    public Holder onCreateChildViewHolder(ViewGroup parent, @IntRange(from = -8388608, to = 8388607) int viewType) {
        switch (viewType) {
            case TYPE_EDIT:
                CritereEditView edit = new CritereEditView(parent.getContext());
                // The view receives bien at creation, and binding hands it over again.
                edit.setBien(bien);
                // The subscription is made once per created view; because holders are recycled,
                // one view keeps forwarding changes for whichever criterion it is bound to later.
                edit.onCritere().subscribe(onCritere::onNext);
                return new Holder(edit);
            case TYPE_SPINNER:
                CritereSpinView spin = new CritereSpinView(parent.getContext());
                spin.setBien(bien);
                spin.onCritere().subscribe(onCritere::onNext);
                return new Holder(spin);
            case TYPE_MANDAT:
                MandatIndicatorView mandat = new MandatIndicatorView(parent.getContext());
                return new Holder(mandat);
        }
        return null;
    }

    @Override
    public void onBindGroupViewHolder(Holder holder, int groupPosition, @IntRange(from = -8388608, to = 8388607) int viewType) {
        GroupCritereView groupView = (GroupCritereView) holder.itemView;
        groupView.setText(criteres.get(groupPosition).getNom());
        // 4: expanded state flag
        groupView.setExpanded((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0);
    }

    @Override
    public void onBindChildViewHolder(Holder holder, int groupPosition, int childPosition, @IntRange(from = -8388608, to = 8388607) int viewType) {
        // Uses the same child lookup as getChildItemViewType, so the cast in each case matches the
        // view that was created for that type.
        Critere critere = criteres.get(groupPosition).getEnfant().get(childPosition);
        switch (getChildItemViewType(groupPosition,childPosition)) {
            case TYPE_EDIT:
                CritereEditView edit = (CritereEditView) holder.itemView;
                edit.setBien(bien);
                edit.bind(critere,critere.isMandatory(mandatory));
                break;
            case TYPE_SPINNER:
                CritereSpinView spin = (CritereSpinView) holder.itemView;
                spin.setBien(bien);
                spin.bind(critere,critere.isMandatory(mandatory));
                break;
            // The indicator takes no data, so nothing is bound.
            case TYPE_MANDAT:
                break;
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(Holder holder, int groupPosition, int x, int y, boolean expand) {
        // Any touch on a header may expand or collapse it.
        return true;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        Critere critere = criteres.get(groupPosition).getEnfant().get(childPosition);
        // The mandate test comes first, so when blockMandat is true cid "26" becomes the indicator
        // whatever its type; otherwise a type of "UNIQUE" gives a spinner and any other type gives
        // an edit view.
        if (isBlockMandat() && "26".equals(critere.getCid())) {
            return TYPE_MANDAT;
        } else if (critere.getType().equals("UNIQUE")) {
            return TYPE_SPINNER;
        } else {
            return TYPE_EDIT;
        }
    }

    public Observable<Critere> onUpdate() {
        return onCritere.toObservable();
    }

    public class Holder extends AbstractExpandableItemViewHolder {
        public Holder(View itemView) {
            super(itemView);
            // Rows take the full parent width and their own content height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

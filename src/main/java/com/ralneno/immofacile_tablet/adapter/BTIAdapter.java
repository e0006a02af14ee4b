/*
 * Shows a list of BTI questions, each in a BTIView, and keeps the answers in a map from question
 * id to value. Binding pre-fills a view with its stored answer and subscribes to the view's value
 * stream. Each change is written back into the map and forwarded to the listener when one is set.
 * The getters and setters exchange copies of the list and the map.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.model.BTI;
import com.ralneno.immofacile_tablet.view.BTIView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public class BTIAdapter extends RecyclerView.Adapter<BTIAdapter.Holder> {
    private ArrayList<BTI> question = new ArrayList<>();
    /**
     * Answers keyed by BTI id; a question without an entry is bound with a null answer.
     */
    private HashMap<String, String> response = new HashMap<>();
    private BTIView.Listener listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new BTIView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final BTI bti = question.get(position);
        // Drops the subscription from the holder's previous item so that an old question's view no
        // longer writes answers under the wrong id.
        holder.dispose();
        holder.getView().setData(bti, response.get(bti.getId()));
        holder.disposable = holder.getView().value()
                .subscribe(value -> {
                    // The value is stored before the listener is notified, so getResponse already
                    // reflects it when the listener runs.
                    BTIAdapter.this.response.put(bti.getId(), value);
                    if (listener != null) {
                        listener.onUpdated(bti.getId(), value);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return question.size();
    }

    public ArrayList<BTI> getQuestion() {
        // Returns a copy, so callers cannot change the adapter's list except through setQuestion.
        return new ArrayList<>(question);
    }

    public void setQuestion(ArrayList<BTI> question) {
        this.question = new ArrayList<>(question);
        notifyDataSetChanged();
    }

    public HashMap<String, String> getResponse() {
        return new HashMap<>(response);
    }

    public void setResponse(HashMap<String, String> response) {
        this.response = new HashMap<>(response);
        notifyDataSetChanged();
    }

    public BTIView.Listener getListener() {
        return listener;
    }

    public void setListener(BTIView.Listener listener) {
        this.listener = listener;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Disposable disposable;

        public Holder(View itemView) {
            super(itemView);
        }

        public BTIView getView() {
            // The item view is itself the BTIView created in onCreateViewHolder.
            return (BTIView) itemView;
        }

        public void dispose() {
            if (disposable != null) {
                disposable.dispose();
                // Cleared so that a second dispose call does nothing.
                disposable = null;
            }
        }
    }
}

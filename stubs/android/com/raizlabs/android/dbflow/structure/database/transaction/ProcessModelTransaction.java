/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs one operation (save, insert, update...) on each model in turn, inside the transaction that
 * runs it, and tells the listener after each one.
 *
 * @param <TModel> the model type; bounded by BaseModel so that a method reference such as
 *                 {@code BaseModel::save} or {@code Model::insert} fixes it
 */
public final class ProcessModelTransaction<TModel extends BaseModel> implements ITransaction {

    public interface ProcessModel<TModel> {
        void processModel(TModel model, DatabaseWrapper wrapper);
    }

    public interface OnModelProcessListener<TModel> {
        void onModelProcessed(long current, long total, TModel modifiedModel);
    }

    private final ProcessModel<TModel> processModel;
    private final List<TModel> models;
    private final OnModelProcessListener<TModel> processListener;

    private ProcessModelTransaction(Builder<TModel> builder) {
        processModel = builder.processModel;
        models = builder.models;
        processListener = builder.processListener;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        int total = models.size();
        for (int i = 0; i < total; i++) {
            TModel model = models.get(i);
            processModel.processModel(model, databaseWrapper);
            if (processListener != null) {
                processListener.onModelProcessed(i, total, model);
            }
        }
    }

    public static final class Builder<TModel extends BaseModel> {

        private final ProcessModel<TModel> processModel;
        private final List<TModel> models = new ArrayList<>();
        private OnModelProcessListener<TModel> processListener;

        public Builder(ProcessModel<TModel> processModel) {
            this.processModel = processModel;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        /** The listener runs on the transaction's thread here, whatever is asked. */
        public Builder<TModel> runProcessListenerOnSameThread(boolean runProcessListenerOnSameThread) {
            return this;
        }

        public Builder<TModel> processListener(OnModelProcessListener<TModel> processListener) {
            this.processListener = processListener;
            return this;
        }

        public ProcessModelTransaction<TModel> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}

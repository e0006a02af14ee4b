/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Base of the entities: save, insert, update, delete, exists and load through the _Table adapter. */
@SuppressWarnings("unchecked")
public class BaseModel implements Model {

    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public boolean save() {
        return adapter().save(this);
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        return adapter().save(this, wrapper);
    }

    @Override
    public long insert() {
        return adapter().insert(this);
    }

    @Override
    public long insert(DatabaseWrapper wrapper) {
        return adapter().insert(this, wrapper);
    }

    @Override
    public boolean update() {
        return adapter().update(this);
    }

    @Override
    public boolean update(DatabaseWrapper wrapper) {
        return adapter().update(this, wrapper);
    }

    @Override
    public boolean delete() {
        return adapter().delete(this);
    }

    @Override
    public boolean delete(DatabaseWrapper wrapper) {
        return adapter().delete(this, wrapper);
    }

    @Override
    public boolean exists() {
        return adapter().exists(this);
    }

    @Override
    public boolean exists(DatabaseWrapper wrapper) {
        return adapter().exists(this, wrapper);
    }

    @Override
    public void load() {
        adapter().load(this);
    }

    @Override
    public void load(DatabaseWrapper wrapper) {
        adapter().load(this, wrapper);
    }
}

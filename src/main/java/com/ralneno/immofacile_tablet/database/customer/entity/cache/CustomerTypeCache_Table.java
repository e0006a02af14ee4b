/*
 * Maps CustomerTypeCache objects to rows of the search_cache_type table, where each row holds an
 * integer type and a link to a parent CustomerSearchCache through search_cache_id. The id column
 * autoincrements: the insert binding leaves it out so SQLite assigns it, and updateAutoIncrement
 * writes the new key back onto the model. The parent link is stored only as the parent's id, and
 * loading a row rebuilds a CustomerSearchCache holding just that id. The foreign key cascades
 * deletes from search_cache.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CustomerTypeCache_Table extends ModelAdapter<CustomerTypeCache> {
  public static final Property<Long> id = new Property<Long>(CustomerTypeCache.class, "id");

  public static final Property<Integer> type = new Property<Integer>(CustomerTypeCache.class, "type");

  public static final Property<Long> search_cache_id = new Property<Long>(CustomerTypeCache.class, "search_cache_id");

  /**
   * Same column order as getCompiledStatementQuery and bindToStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,type,search_cache_id};

  public CustomerTypeCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CustomerTypeCache> getModelClass() {
    return CustomerTypeCache.class;
  }

  @Override
  public final CustomerTypeCache newInstance() {
    return new CustomerTypeCache();
  }

  /**
   * Backtick-normalizes the name as the parent adapter does; names outside these three columns
   * throw.
   */
  @Override
  public final Property getProperty(String name) {
    final String nameRelative = QueryBuilder.quoteIfNeeded(name);
    switch(nameRelative) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`search_cache_id`": {
        return search_cache_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Stores the key SQLite assigned during the insert back onto the model, so later updates and
   * deletes can target the row.
   */
  @Override
  public final void updateAutoIncrement(CustomerTypeCache model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(CustomerTypeCache model) {
    return model.getId();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves id out so the database assigns it. A null customer stores a NULL foreign key; otherwise
   * the parent's id is stored.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CustomerTypeCache model) {
    values.put("`type`", model.getType());
    if (model.customer != null) {
      values.put("`search_cache_id`", model.customer.getId());
    } else {
      values.putNull("`search_cache_id`");
    }
  }

  /**
   * Writes id first, then the insert values, for cases where the key must be written explicitly.
   */
  @Override
  public final void bindToContentValues(ContentValues values, CustomerTypeCache model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * With start 0, type fills slot 1 and search_cache_id fills slot 2, matching the two
   * placeholders of getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomerTypeCache model,
      int start) {
    statement.bindLong(start + 1, model.getType());
    if (model.customer != null) {
      statement.bindLong(start + 2, model.customer.getId());
    } else {
      statement.bindNull(start + 2);
    }
  }

  /**
   * Fills the three placeholders of getCompiledStatementQuery: id goes in slot 1, and calling the
   * insert binder with start 1 moves type and search_cache_id into slots 2 and 3.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, CustomerTypeCache model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Four placeholders: id, type and search_cache_id for the SET clause, then id again for the
   * WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomerTypeCache model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getType());
    if (model.customer != null) {
      statement.bindLong(3, model.customer.getId());
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomerTypeCache model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(CustomerTypeCache model, DatabaseWrapper wrapper) {
    // An id of 0 or below is treated as not stored and returns false without running a query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(CustomerTypeCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomerTypeCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomerTypeCache model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setType(cursor.getIntOrDefault("type"));
    // When search_cache_id is present and non-null, a placeholder parent is built holding only
    // that id; its other fields stay at their defaults.
    int index_search_cache_id = cursor.getColumnIndex("search_cache_id");
    if(index_search_cache_id != -1 && !cursor.isNull(index_search_cache_id)) {
      model.customer = new CustomerSearchCache();
      model.customer.setId(cursor.getLong(index_search_cache_id));
    } else {
      model.customer = null;
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `search_cache_type`(`id`,`type`,`search_cache_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON DELETE CASCADE removes type rows when their search_cache row is deleted, provided SQLite
    // foreign key enforcement is enabled on the connection.
    return "CREATE TABLE IF NOT EXISTS `search_cache_type`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `search_cache_id` INTEGER, FOREIGN KEY(`search_cache_id`) REFERENCES "
	+ FlowManager.getTableName(CustomerSearchCache.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `search_cache_type` WHERE `id`=?";
  }

  /**
   * Insert without id, paired with bindToInsertStatement so that AUTOINCREMENT supplies the key.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `search_cache_type`(`type`,`search_cache_id`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`search_cache_type`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `search_cache_type` SET `id`=?,`type`=?,`search_cache_id`=? WHERE `id`=?";
  }

  /**
   * Names id as the autoincrementing column, matching the AUTOINCREMENT declaration in
   * getCreationQuery.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }
}

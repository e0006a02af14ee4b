/*
 * Maps ActionHistory to the SQLite table action_history for DBFlow. Static Property constants name
 * each column for query building. The bind methods copy a model's getters into ContentValues or
 * prepared-statement parameters, and loadFromCursor copies a row back through the setters. Both
 * DateTime fields pass through one DateTimeConverter, taken from the database holder at
 * construction and written as a number. The positional bind methods must follow the column order
 * of getCompiledStatementQuery and getUpdateStatementQuery, and rows are matched by id alone for
 * update, delete and exists.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.joda.time.DateTime;

public final class ActionHistory_Table extends ModelAdapter<ActionHistory> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(ActionHistory.class, "id");

  /**
   * Each Property names a column of action_history for building typed conditions, for example
   * action_id.eq(5) in a where clause.
   */
  public static final Property<Long> action_id = new Property<>(ActionHistory.class, "action_id");

  public static final Property<Long> product_id = new Property<>(ActionHistory.class, "product_id");

  public static final Property<Long> compromi_id = new Property<>(ActionHistory.class, "compromi_id");

  public static final Property<String> action_result = new Property<>(ActionHistory.class, "action_result");

  public static final Property<Long> admin_id = new Property<>(ActionHistory.class, "admin_id");

  /**
   * The converter is looked up each time it is needed: the getter fetches this adapter from
   * FlowManager and returns its instance converter. The property therefore only works in queries
   * after FlowManager has registered this table.
   */
  public static final TypeConvertedProperty<Long, DateTime> action_date = new TypeConvertedProperty<>(
    ActionHistory.class,
    "action_date",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        ActionHistory_Table adapter = (ActionHistory_Table) FlowManager.
            getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateTimeConverter;
      }
    });

  /**
   * Same converter lookup through FlowManager as action_date, sharing the same DateTimeConverter
   * instance.
   */
  public static final TypeConvertedProperty<Long, DateTime> action_planning = new TypeConvertedProperty<>(
    ActionHistory.class,
    "action_planning",
    true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        ActionHistory_Table adapter = (ActionHistory_Table) FlowManager.
            getInstanceAdapter(modelClass);
        return adapter.global_typeConverterDateTimeConverter;
      }
    });

  public static final Property<Long> action_sites_id = new Property<>(ActionHistory.class, "action_sites_id");

  public static final Property<Integer> flag_info = new Property<>(ActionHistory.class, "flag_info");

  public static final Property<Integer> flag_sent_vendeur = new Property<>(ActionHistory.class, "flag_sent_vendeur");

  public static final Property<Long> log_actions_id = new Property<>(ActionHistory.class, "log_actions_id");

  public static final Property<Long> questionnaire_session_id = new Property<>(ActionHistory.class, "questionnaire_session_id");

  public static final Property<Long> parent_history_id = new Property<>(ActionHistory.class, "parent_history_id");

  /**
   * Float on the Java side, stored in a REAL column and bound as a double.
   */
  public static final Property<Float> parent_action_delay = new Property<>(ActionHistory.class, "parent_action_delay");

  public static final Property<Long> customer_id = new Property<>(ActionHistory.class, "customer_id");

  /**
   * Order matches the column order of the creation, insert and update queries, id first and
   * customer_id last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,action_id,product_id,compromi_id,action_result,admin_id,action_date,action_planning,action_sites_id,flag_info,flag_sent_vendeur,log_actions_id,questionnaire_session_id,parent_history_id,parent_action_delay,customer_id};

  /**
   * Shared by both date columns, for writes in the three bind paths and for reads in
   * loadFromCursor.
   */
  private final DateTimeConverter global_typeConverterDateTimeConverter;

  public ActionHistory_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the converter the holder registered for DateTime to be a
    // DateTimeConverter; any other type fails here with ClassCastException when the adapter is
    // built.
    global_typeConverterDateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<ActionHistory> getModelClass() {
    return ActionHistory.class;
  }

  @Override
  public final ActionHistory newInstance() {
    // The new record has every primitive field at 0 and every object field null until
    // loadFromCursor fills it.
    return new ActionHistory();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both id and `id` reach the same case.
    // Lookup is by column name, so customer_id matches but the Java field name customerId does
    // not.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`action_id`": {
        return action_id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`compromi_id`": {
        return compromi_id;
      }
      case "`action_result`": {
        return action_result;
      }
      case "`admin_id`": {
        return admin_id;
      }
      case "`action_date`": {
        return action_date;
      }
      case "`action_planning`": {
        return action_planning;
      }
      case "`action_sites_id`": {
        return action_sites_id;
      }
      case "`flag_info`": {
        return flag_info;
      }
      case "`flag_sent_vendeur`": {
        return flag_sent_vendeur;
      }
      case "`log_actions_id`": {
        return log_actions_id;
      }
      case "`questionnaire_session_id`": {
        return questionnaire_session_id;
      }
      case "`parent_history_id`": {
        return parent_history_id;
      }
      case "`parent_action_delay`": {
        return parent_action_delay;
      }
      case "`customer_id`": {
        return customer_id;
      }
      // Any name outside the sixteen columns, including a column that belongs to another table,
      // throws.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys are backtick-quoted column names. A null date is stored as SQL NULL without calling the
   * converter, while primitive fields always write a value, 0 when unset.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ActionHistory model) {
    values.put("`id`", model.getId());
    values.put("`action_id`", model.getActionId());
    values.put("`product_id`", model.getProductId());
    values.put("`compromi_id`", model.getCompromiId());
    values.put("`action_result`", model.getActionResult());
    values.put("`admin_id`", model.getAdminId());
    values.put("`action_date`", model.getActionDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getActionDate()) : null);
    values.put("`action_planning`", model.getActionPlanning() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getActionPlanning()) : null);
    values.put("`action_sites_id`", model.getActionSitesId());
    values.put("`flag_info`", model.getFlagInfo());
    values.put("`flag_sent_vendeur`", model.getFlagSentVendeur());
    values.put("`log_actions_id`", model.getLogActionsId());
    values.put("`questionnaire_session_id`", model.getQuestionnaireSessionId());
    values.put("`parent_history_id`", model.getParentHistoryId());
    values.put("`parent_action_delay`", model.getParentActionDelay());
    values.put("`customer_id`", model.getCustomerId());
  }

  /**
   * Parameter i+start fills the i-th column of getCompiledStatementQuery, and start shifts every
   * index by the same amount. With start 0, id goes to placeholder 1 and customer_id to 16; with
   * start 2 they go to 3 and 18. The float delay is widened to double for the REAL column.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ActionHistory model,
      int start) {
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getActionId());
    statement.bindLong(3 + start, model.getProductId());
    statement.bindLong(4 + start, model.getCompromiId());
    statement.bindStringOrNull(5 + start, model.getActionResult());
    statement.bindLong(6 + start, model.getAdminId());
    statement.bindNumberOrNull(7 + start, model.getActionDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getActionDate()) : null);
    statement.bindNumberOrNull(8 + start, model.getActionPlanning() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getActionPlanning()) : null);
    statement.bindLong(9 + start, model.getActionSitesId());
    statement.bindLong(10 + start, model.getFlagInfo());
    statement.bindLong(11 + start, model.getFlagSentVendeur());
    statement.bindLong(12 + start, model.getLogActionsId());
    statement.bindLong(13 + start, model.getQuestionnaireSessionId());
    statement.bindLong(14 + start, model.getParentHistoryId());
    statement.bindDouble(15 + start, model.getParentActionDelay());
    statement.bindLong(16 + start, model.getCustomerId());
  }

  /**
   * Binds the sixteen SET values at 1 to 16 in the order of getUpdateStatementQuery, then the id
   * again at 17 for its WHERE clause. Both come from the same getter, so an update never changes a
   * row's id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ActionHistory model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getActionId());
    statement.bindLong(3, model.getProductId());
    statement.bindLong(4, model.getCompromiId());
    statement.bindStringOrNull(5, model.getActionResult());
    statement.bindLong(6, model.getAdminId());
    statement.bindNumberOrNull(7, model.getActionDate() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getActionDate()) : null);
    statement.bindNumberOrNull(8, model.getActionPlanning() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getActionPlanning()) : null);
    statement.bindLong(9, model.getActionSitesId());
    statement.bindLong(10, model.getFlagInfo());
    statement.bindLong(11, model.getFlagSentVendeur());
    statement.bindLong(12, model.getLogActionsId());
    statement.bindLong(13, model.getQuestionnaireSessionId());
    statement.bindLong(14, model.getParentHistoryId());
    statement.bindDouble(15, model.getParentActionDelay());
    statement.bindLong(16, model.getCustomerId());
    statement.bindLong(17, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ActionHistory model) {
    // Fills the single placeholder of getDeleteStatementQuery with the primary key.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // customer_id references the customer table's id with ON DELETE CASCADE, so deleting a
    // customer also removes its history rows when SQLite foreign key enforcement is on for the
    // connection. The customer table name is resolved through FlowManager each time this query is
    // built.
    return "CREATE TABLE IF NOT EXISTS `action_history`(`id` INTEGER, `action_id` INTEGER, `product_id` INTEGER, `compromi_id` INTEGER, `action_result` TEXT, `admin_id` INTEGER, `action_date` TEXT, `action_planning` TEXT, `action_sites_id` INTEGER, `flag_info` INTEGER, `flag_sent_vendeur` INTEGER, `log_actions_id` INTEGER, `questionnaire_session_id` INTEGER, `parent_history_id` INTEGER, `parent_action_delay` REAL, `customer_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES " + FlowManager.getTableName(Customer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  /**
   * Columns are read by name, so the cursor's column order does not matter. The OrDefault getters
   * give 0, or null for the string, when a column is absent or NULL; a NULL id therefore loads as
   * 0.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, ActionHistory model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setActionId(cursor.getLongOrDefault("action_id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    model.setCompromiId(cursor.getLongOrDefault("compromi_id"));
    model.setActionResult(cursor.getStringOrDefault("action_result"));
    model.setAdminId(cursor.getLongOrDefault("admin_id"));
    // A date column that is absent (index -1) or NULL is not read. Null is passed to the converter
    // instead, and the converter's result becomes the field value.
    int index_actionDate = cursor.getColumnIndex("action_date");
    if(index_actionDate != -1 && !cursor.isNull(index_actionDate)) {
      model.setActionDate(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_actionDate)));
    } else {
      model.setActionDate(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    int index_actionPlanning = cursor.getColumnIndex("action_planning");
    if(index_actionPlanning != -1 && !cursor.isNull(index_actionPlanning)) {
      model.setActionPlanning(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_actionPlanning)));
    } else {
      model.setActionPlanning(global_typeConverterDateTimeConverter.getModelValue(null));
    }
    model.setActionSitesId(cursor.getLongOrDefault("action_sites_id"));
    model.setFlagInfo(cursor.getIntOrDefault("flag_info"));
    model.setFlagSentVendeur(cursor.getIntOrDefault("flag_sent_vendeur"));
    model.setLogActionsId(cursor.getLongOrDefault("log_actions_id"));
    model.setQuestionnaireSessionId(cursor.getLongOrDefault("questionnaire_session_id"));
    model.setParentHistoryId(cursor.getLongOrDefault("parent_history_id"));
    model.setParentActionDelay(cursor.getFloatOrDefault("parent_action_delay"));
    model.setCustomerId(cursor.getLongOrDefault("customer_id"));
  }

  /**
   * Counts rows whose id equals the model's id on the given connection and reports whether any was
   * found. Other fields are not compared, so a row with the same id but different data still
   * counts as existing.
   */
  @Override
  public final boolean exists(ActionHistory model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(ActionHistory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Matches on id alone, the table's only primary key column; exists builds its where clause from
   * this.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(ActionHistory model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here fixes the parameter positions that bindToInsertStatement fills.
    return "INSERT INTO `action_history`(`id`,`action_id`,`product_id`,`compromi_id`,`action_result`,`admin_id`,`action_date`,`action_planning`,`action_sites_id`,`flag_info`,`flag_sent_vendeur`,`log_actions_id`,`questionnaire_session_id`,`parent_history_id`,`parent_action_delay`,`customer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `action_history` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted like the column names, so it can be placed directly into SQL text.
    return "`action_history`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The seventeenth placeholder, in the WHERE clause, is bound to the model id by
    // bindToUpdateStatement.
    return "UPDATE `action_history` SET `id`=?,`action_id`=?,`product_id`=?,`compromi_id`=?,`action_result`=?,`admin_id`=?,`action_date`=?,`action_planning`=?,`action_sites_id`=?,`flag_info`=?,`flag_sent_vendeur`=?,`log_actions_id`=?,`questionnaire_session_id`=?,`parent_history_id`=?,`parent_action_delay`=?,`customer_id`=? WHERE `id`=?";
  }
}

/*
 * Maps Criteria objects to and from rows of the SQLite table `criteria` through the DBFlow
 * ModelAdapter contract. The static Property fields describe the 23 columns for query building.
 * The instance methods copy model fields into ContentValues or into positional statement
 * parameters for insert, update and delete, and read them back from a cursor. Boolean fields are
 * stored as INTEGER through a BooleanConverter taken from the database holder, the jobs list is
 * stored as TEXT through a JobsConverter, and the CriteriaType enum is stored by its constant
 * name. The SQL strings at the end fix the column order that every bind method must follow, and
 * the auto-increment id is the key that exists, delete and update match on.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import android.content.ContentValues;

import com.ralneno.immofacile_tablet.database.converter.JobsConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

/**
 * One instance is built per database definition. The converter getters of the static properties
 * reach it through FlowManager.getInstanceAdapter and cast it back to this class to borrow its
 * converters.
 */
public final class Criteria_Table extends ModelAdapter<Criteria> {

  /**
   * Auto-increment primary key. It is the only column in the primary condition clause, so it
   * identifies a row for exists, update and delete.
   */
  public final static Property<Integer> id = new Property<Integer>(Criteria.class, "id");

  public final static Property<String> owner = new Property<String>(Criteria.class, "owner");

  public final static Property<Integer> remote_id = new Property<Integer>(Criteria.class, "remote_id");

  public final static Property<Integer> parent_id = new Property<Integer>(Criteria.class, "parent_id");

  public final static Property<String> xml = new Property<String>(Criteria.class, "xml");

  /**
   * Model side is the CriteriaType enum and database side is a String, because the bind methods
   * write name() and loadFromCursor reads it back with valueOf.
   */
  public final static WrapperProperty<String, CriteriaType> type = new WrapperProperty<String, CriteriaType>(Criteria.class, "type");

  public final static Property<String> size = new Property<String>(Criteria.class, "size");

  public final static Property<String> priority = new Property<String>(Criteria.class, "priority");

  /**
   * The database value is an Integer and the model value is a Boolean. The converter is fetched on
   * demand from the registered adapter instance because a static initializer cannot reach the
   * instance field booleanConverter. This works only if the adapter registered for the passed
   * class is a Criteria_Table, or the cast fails.
   */
  public final static TypeConvertedProperty<Integer, Boolean> confidential = new TypeConvertedProperty<Integer, Boolean>(Criteria.class, "confidential", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Criteria_Table)FlowManager.getInstanceAdapter(table)).booleanConverter;
        }
      });

  /**
   * Same Integer-to-Boolean mapping as confidential, sharing the adapter's single
   * booleanConverter.
   */
  public final static TypeConvertedProperty<Integer, Boolean> activated = new TypeConvertedProperty<Integer, Boolean>(Criteria.class, "activated", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Criteria_Table)FlowManager.getInstanceAdapter(table)).booleanConverter;
        }
      });

  /**
   * Same Integer-to-Boolean mapping as confidential.
   */
  public final static TypeConvertedProperty<Integer, Boolean> personalizable = new TypeConvertedProperty<Integer, Boolean>(Criteria.class, "personalizable", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Criteria_Table)FlowManager.getInstanceAdapter(table)).booleanConverter;
        }
      });

  /**
   * Same Integer-to-Boolean mapping as confidential.
   */
  public final static TypeConvertedProperty<Integer, Boolean> necessary = new TypeConvertedProperty<Integer, Boolean>(Criteria.class, "necessary", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Criteria_Table)FlowManager.getInstanceAdapter(table)).booleanConverter;
        }
      });

  public final static Property<String> heritable = new Property<String>(Criteria.class, "heritable");

  public final static Property<String> image = new Property<String>(Criteria.class, "image");

  public final static Property<String> unity = new Property<String>(Criteria.class, "unity");

  public final static Property<String> search = new Property<String>(Criteria.class, "search");

  public final static Property<String> default_value = new Property<String>(Criteria.class, "default_value");

  public final static Property<String> default_soft = new Property<String>(Criteria.class, "default_soft");

  public final static Property<Integer> sort_order = new Property<Integer>(Criteria.class, "sort_order");

  /**
   * Same Integer-to-Boolean mapping as confidential. The model reaches it through getBalCriteria
   * and setBalCriteria.
   */
  public final static TypeConvertedProperty<Integer, Boolean> is_bal_criteria = new TypeConvertedProperty<Integer, Boolean>(Criteria.class, "is_bal_criteria", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Criteria_Table)FlowManager.getInstanceAdapter(table)).booleanConverter;
        }
      });

  /**
   * Same Integer-to-Boolean mapping. The model reaches it through getAddressCriteria and
   * setAddressCriteria.
   */
  public final static TypeConvertedProperty<Integer, Boolean> is_address_criteria = new TypeConvertedProperty<Integer, Boolean>(Criteria.class, "is_address_criteria", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Criteria_Table)FlowManager.getInstanceAdapter(table)).booleanConverter;
        }
      });

  /**
   * Same Integer-to-Boolean mapping. The model reaches it through getMultilangue and
   * setMultilangue.
   */
  public final static TypeConvertedProperty<Integer, Boolean> is_multilanguage = new TypeConvertedProperty<Integer, Boolean>(Criteria.class, "is_multilanguage", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Criteria_Table)FlowManager.getInstanceAdapter(table)).booleanConverter;
        }
      });

  /**
   * A list of strings held in one TEXT column. Encoding and decoding are left entirely to the
   * adapter's JobsConverter.
   */
  public final static TypeConvertedProperty<String, List<String>> jobs = new TypeConvertedProperty<String, List<String>>(Criteria.class, "jobs", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Criteria_Table)FlowManager.getInstanceAdapter(table)).jobsConverter;
        }
      });

  /**
   * Order matches the column list of getCreationQuery and getCompiledStatementQuery, with id first
   * and jobs last.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,owner,remote_id,parent_id,xml,type,size,priority,confidential,activated,personalizable,necessary,heritable,image,unity,search,default_value,default_soft,sort_order,is_bal_criteria,is_address_criteria,is_multilanguage,jobs};

  /**
   * Built here rather than taken from the holder, so each adapter instance owns its own
   * JobsConverter.
   */
  private final JobsConverter jobsConverter = new JobsConverter();

  /**
   * Set once in the constructor and used by every bind method, by loadFromCursor and by the static
   * boolean properties.
   */
  private final BooleanConverter booleanConverter;

  public Criteria_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder has registered a BooleanConverter for Boolean.class. Any other
    // converter type there makes construction throw.
    booleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Criteria> getModelClass() {
    return Criteria.class;
  }

  @Override
  public final Criteria newInstance() {
    return new Criteria();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting makes bare and quoted names resolve alike. For example, "sort_order" becomes
    // "`sort_order`" and matches the case below, and "`sort_order`" passes through and matches the
    // same case.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`owner`": {
        return owner;
      }
      case "`remote_id`": {
        return remote_id;
      }
      case "`parent_id`": {
        return parent_id;
      }
      case "`xml`": {
        return xml;
      }
      case "`type`": {
        return type;
      }
      case "`size`": {
        return size;
      }
      case "`priority`": {
        return priority;
      }
      case "`confidential`": {
        return confidential;
      }
      case "`activated`": {
        return activated;
      }
      case "`personalizable`": {
        return personalizable;
      }
      case "`necessary`": {
        return necessary;
      }
      case "`heritable`": {
        return heritable;
      }
      case "`image`": {
        return image;
      }
      case "`unity`": {
        return unity;
      }
      case "`search`": {
        return search;
      }
      case "`default_value`": {
        return default_value;
      }
      case "`default_soft`": {
        return default_soft;
      }
      case "`sort_order`": {
        return sort_order;
      }
      case "`is_bal_criteria`": {
        return is_bal_criteria;
      }
      case "`is_address_criteria`": {
        return is_address_criteria;
      }
      case "`is_multilanguage`": {
        return is_multilanguage;
      }
      case "`jobs`": {
        return jobs;
      }
      default: {
        // Any name that is not one of the 23 columns of this table ends here, including a column
        // of some other table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Criteria model, Number id) {
    // Called after an insert with the row id that the database produced. The id is narrowed to int
    // because the model stores an int id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Criteria model) {
    // Its result feeds back into updateAutoIncrement, exists and the primary condition clause.
    return model.getId();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Criteria model) {
    // id is left out so that SQLite assigns it on insert. bindToContentValues adds it back when
    // the full row is wanted. Keys carry the same backtick quoting as the SQL strings.
    values.put("`owner`", model.getOwner());
    values.put("`remote_id`", model.getRemoteId());
    values.put("`parent_id`", model.getParentId());
    values.put("`xml`", model.getXml());
    // Enum stored by its constant name. A null type becomes SQL NULL rather than calling name() on
    // null.
    values.put("`type`", model.getType() != null ? model.getType().name() : null);
    values.put("`size`", model.getSize());
    values.put("`priority`", model.getPriority());
    // Each nullable Boolean is converted only when present, so a null field becomes SQL NULL
    // instead of being passed to the converter.
    values.put("`confidential`", model.getConfidential() != null ? booleanConverter.getDBValue(model.getConfidential()) : null);
    values.put("`activated`", model.getActivated() != null ? booleanConverter.getDBValue(model.getActivated()) : null);
    values.put("`personalizable`", model.getPersonalizable() != null ? booleanConverter.getDBValue(model.getPersonalizable()) : null);
    values.put("`necessary`", model.getNecessary() != null ? booleanConverter.getDBValue(model.getNecessary()) : null);
    values.put("`heritable`", model.getHeritable());
    values.put("`image`", model.getImage());
    values.put("`unity`", model.getUnity());
    values.put("`search`", model.getSearch());
    values.put("`default_value`", model.getDefaultValue());
    values.put("`default_soft`", model.getDefaultSoftValue());
    values.put("`sort_order`", model.getSortOrder());
    values.put("`is_bal_criteria`", model.getBalCriteria() != null ? booleanConverter.getDBValue(model.getBalCriteria()) : null);
    values.put("`is_address_criteria`", model.getAddressCriteria() != null ? booleanConverter.getDBValue(model.getAddressCriteria()) : null);
    values.put("`is_multilanguage`", model.getMultilangue() != null ? booleanConverter.getDBValue(model.getMultilangue()) : null);
    // The jobs list is serialized by jobsConverter into a single string, and a null list stays
    // NULL.
    values.put("`jobs`", model.getJobs() != null ? jobsConverter.getDBValue(model.getJobs()) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Criteria model) {
    // Adds the primary key ahead of the insert values, giving all 23 columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Criteria model, int start) {
    // Slots 1 + start to 22 + start follow the column order of getInsertStatementQuery. With start
    // 0, owner lands in slot 1 of that query. With start 1, as bindToStatement passes, owner lands
    // in slot 2 of getCompiledStatementQuery, after id.
    statement.bindStringOrNull(1 + start, model.getOwner());
    statement.bindLong(2 + start, model.getRemoteId());
    statement.bindLong(3 + start, model.getParentId());
    statement.bindStringOrNull(4 + start, model.getXml());
    statement.bindStringOrNull(5 + start, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(6 + start, model.getSize());
    statement.bindStringOrNull(7 + start, model.getPriority());
    // bindNumberOrNull writes NULL for a missing Boolean, so true, false and unset remain three
    // distinct stored states.
    statement.bindNumberOrNull(8 + start, model.getConfidential() != null ? booleanConverter.getDBValue(model.getConfidential()) : null);
    statement.bindNumberOrNull(9 + start, model.getActivated() != null ? booleanConverter.getDBValue(model.getActivated()) : null);
    statement.bindNumberOrNull(10 + start, model.getPersonalizable() != null ? booleanConverter.getDBValue(model.getPersonalizable()) : null);
    statement.bindNumberOrNull(11 + start, model.getNecessary() != null ? booleanConverter.getDBValue(model.getNecessary()) : null);
    statement.bindStringOrNull(12 + start, model.getHeritable());
    statement.bindStringOrNull(13 + start, model.getImage());
    statement.bindStringOrNull(14 + start, model.getUnity());
    statement.bindStringOrNull(15 + start, model.getSearch());
    statement.bindStringOrNull(16 + start, model.getDefaultValue());
    statement.bindStringOrNull(17 + start, model.getDefaultSoftValue());
    statement.bindLong(18 + start, model.getSortOrder());
    statement.bindNumberOrNull(19 + start, model.getBalCriteria() != null ? booleanConverter.getDBValue(model.getBalCriteria()) : null);
    statement.bindNumberOrNull(20 + start, model.getAddressCriteria() != null ? booleanConverter.getDBValue(model.getAddressCriteria()) : null);
    statement.bindNumberOrNull(21 + start, model.getMultilangue() != null ? booleanConverter.getDBValue(model.getMultilangue()) : null);
    // Slot 22 + start is the last placeholder. With start 1 that is slot 23, the final one of the
    // compiled statement.
    statement.bindStringOrNull(22 + start, model.getJobs() != null ? jobsConverter.getDBValue(model.getJobs()) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Criteria model) {
    // Slot 1 takes id because getCompiledStatementQuery lists id first. Shifting the remaining
    // binds by 1 fills the other 22 of its 23 placeholders.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Criteria model) {
    // Slots 1 to 23 follow the SET list of getUpdateStatementQuery, which starts with id, so the
    // id column is rewritten with its current value.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOwner());
    statement.bindLong(3, model.getRemoteId());
    statement.bindLong(4, model.getParentId());
    statement.bindStringOrNull(5, model.getXml());
    statement.bindStringOrNull(6, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(7, model.getSize());
    statement.bindStringOrNull(8, model.getPriority());
    statement.bindNumberOrNull(9, model.getConfidential() != null ? booleanConverter.getDBValue(model.getConfidential()) : null);
    statement.bindNumberOrNull(10, model.getActivated() != null ? booleanConverter.getDBValue(model.getActivated()) : null);
    statement.bindNumberOrNull(11, model.getPersonalizable() != null ? booleanConverter.getDBValue(model.getPersonalizable()) : null);
    statement.bindNumberOrNull(12, model.getNecessary() != null ? booleanConverter.getDBValue(model.getNecessary()) : null);
    statement.bindStringOrNull(13, model.getHeritable());
    statement.bindStringOrNull(14, model.getImage());
    statement.bindStringOrNull(15, model.getUnity());
    statement.bindStringOrNull(16, model.getSearch());
    statement.bindStringOrNull(17, model.getDefaultValue());
    statement.bindStringOrNull(18, model.getDefaultSoftValue());
    statement.bindLong(19, model.getSortOrder());
    statement.bindNumberOrNull(20, model.getBalCriteria() != null ? booleanConverter.getDBValue(model.getBalCriteria()) : null);
    statement.bindNumberOrNull(21, model.getAddressCriteria() != null ? booleanConverter.getDBValue(model.getAddressCriteria()) : null);
    statement.bindNumberOrNull(22, model.getMultilangue() != null ? booleanConverter.getDBValue(model.getMultilangue()) : null);
    statement.bindStringOrNull(23, model.getJobs() != null ? jobsConverter.getDBValue(model.getJobs()) : null);
    // Slot 24 is the WHERE placeholder. The same id selects the row that the SET list overwrites.
    statement.bindLong(24, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Criteria model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Criteria model) {
    // Columns are looked up by name rather than position, so the cursor's column order does not
    // matter. The OrDefault getters fall back to a default when a column is absent or null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setOwner(cursor.getStringOrDefault("owner"));
    model.setRemoteId(cursor.getIntOrDefault("remote_id"));
    model.setParentId(cursor.getIntOrDefault("parent_id"));
    model.setXml(cursor.getStringOrDefault("xml"));
    // Cursor.getColumnIndex returns -1 when the query did not select the column. That case, or a
    // stored NULL, leaves type null.
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      // valueOf throws IllegalArgumentException when the stored text names no CriteriaType
      // constant. Catching it sets type to null, so one unknown value does not abort loading the
      // whole row.
      try {
        model.setType(CriteriaType.valueOf(cursor.getString(index_type)));
      } catch (java.lang.IllegalArgumentException e) {
        model.setType(null);
      }
    } else {
      model.setType(null);
    }
    model.setSize(cursor.getStringOrDefault("size"));
    model.setPriority(cursor.getStringOrDefault("priority"));
    // Every boolean column follows the same pattern. A present, non-null integer goes through the
    // converter, and otherwise the converter is given null.
    int index_confidential = cursor.getColumnIndex("confidential");
    if(index_confidential != -1 && !cursor.isNull(index_confidential)) {
      model.setConfidential(booleanConverter.getModelValue(cursor.getInt(index_confidential)));
    } else {
      model.setConfidential(booleanConverter.getModelValue(null));
    }
    int index_activated = cursor.getColumnIndex("activated");
    if(index_activated != -1 && !cursor.isNull(index_activated)) {
      model.setActivated(booleanConverter.getModelValue(cursor.getInt(index_activated)));
    } else {
      model.setActivated(booleanConverter.getModelValue(null));
    }
    int index_personalizable = cursor.getColumnIndex("personalizable");
    if(index_personalizable != -1 && !cursor.isNull(index_personalizable)) {
      model.setPersonalizable(booleanConverter.getModelValue(cursor.getInt(index_personalizable)));
    } else {
      model.setPersonalizable(booleanConverter.getModelValue(null));
    }
    int index_necessary = cursor.getColumnIndex("necessary");
    if(index_necessary != -1 && !cursor.isNull(index_necessary)) {
      model.setNecessary(booleanConverter.getModelValue(cursor.getInt(index_necessary)));
    } else {
      model.setNecessary(booleanConverter.getModelValue(null));
    }
    model.setHeritable(cursor.getStringOrDefault("heritable"));
    model.setImage(cursor.getStringOrDefault("image"));
    model.setUnity(cursor.getStringOrDefault("unity"));
    model.setSearch(cursor.getStringOrDefault("search"));
    model.setDefaultValue(cursor.getStringOrDefault("default_value"));
    model.setDefaultSoftValue(cursor.getStringOrDefault("default_soft"));
    model.setSortOrder(cursor.getIntOrDefault("sort_order"));
    int index_is_bal_criteria = cursor.getColumnIndex("is_bal_criteria");
    if(index_is_bal_criteria != -1 && !cursor.isNull(index_is_bal_criteria)) {
      model.setBalCriteria(booleanConverter.getModelValue(cursor.getInt(index_is_bal_criteria)));
    } else {
      model.setBalCriteria(booleanConverter.getModelValue(null));
    }
    int index_is_address_criteria = cursor.getColumnIndex("is_address_criteria");
    if(index_is_address_criteria != -1 && !cursor.isNull(index_is_address_criteria)) {
      model.setAddressCriteria(booleanConverter.getModelValue(cursor.getInt(index_is_address_criteria)));
    } else {
      model.setAddressCriteria(booleanConverter.getModelValue(null));
    }
    int index_is_multilanguage = cursor.getColumnIndex("is_multilanguage");
    if(index_is_multilanguage != -1 && !cursor.isNull(index_is_multilanguage)) {
      model.setMultilangue(booleanConverter.getModelValue(cursor.getInt(index_is_multilanguage)));
    } else {
      model.setMultilangue(booleanConverter.getModelValue(null));
    }
    // The stored TEXT is decoded back into a list by jobsConverter. A missing column or NULL
    // passes null to the converter.
    int index_jobs = cursor.getColumnIndex("jobs");
    if(index_jobs != -1 && !cursor.isNull(index_jobs)) {
      model.setJobs(jobsConverter.getModelValue(cursor.getString(index_jobs)));
    } else {
      model.setJobs(jobsConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(Criteria model, DatabaseWrapper wrapper) {
    // An id of 0 or less is treated as never inserted, and the result is false without touching
    // the database. For a positive id, a COUNT query filtered by the primary condition clause
    // decides whether the row exists.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(Criteria.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Criteria model) {
    // A group holding one equality on id, for example `id`=7 for a model whose getId() returns 7.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned unquoted, unlike the backtick-quoted names used in the SQL strings and in
    // getTableName.
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, so it has 23 placeholders that bindToStatement fills, and it can write a row
    // with a chosen key.
    return "INSERT INTO `criteria`(`id`,`owner`,`remote_id`,`parent_id`,`xml`,`type`,`size`,`priority`,`confidential`,`activated`,`personalizable`,`necessary`,`heritable`,`image`,`unity`,`search`,`default_value`,`default_soft`,`sort_order`,`is_bal_criteria`,`is_address_criteria`,`is_multilanguage`,`jobs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Booleans are stored as INTEGER, while the enum name and the serialized jobs list are stored
    // as TEXT. IF NOT EXISTS makes running it again a no-op when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `criteria`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `remote_id` INTEGER, `parent_id` INTEGER, `xml` TEXT, `type` TEXT, `size` TEXT, `priority` TEXT, `confidential` INTEGER, `activated` INTEGER, `personalizable` INTEGER, `necessary` INTEGER, `heritable` TEXT, `image` TEXT, `unity` TEXT, `search` TEXT, `default_value` TEXT, `default_soft` TEXT, `sort_order` INTEGER, `is_bal_criteria` INTEGER, `is_address_criteria` INTEGER, `is_multilanguage` INTEGER, `jobs` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Rows are removed by primary key only, with the single placeholder filled by
    // bindToDeleteStatement.
    return "DELETE FROM `criteria` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so that SQLite assigns it. Its 22 placeholders are filled by bindToInsertStatement
    // with start 0.
    return "INSERT INTO `criteria`(`owner`,`remote_id`,`parent_id`,`xml`,`type`,`size`,`priority`,`confidential`,`activated`,`personalizable`,`necessary`,`heritable`,`image`,`unity`,`search`,`default_value`,`default_soft`,`sort_order`,`is_bal_criteria`,`is_address_criteria`,`is_multilanguage`,`jobs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Includes the backticks, so callers can splice the name into SQL directly.
    return "`criteria`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 23 SET placeholders plus the WHERE id placeholder, 24 in all, in the order
    // bindToUpdateStatement uses.
    return "UPDATE `criteria` SET `id`=?,`owner`=?,`remote_id`=?,`parent_id`=?,`xml`=?,`type`=?,`size`=?,`priority`=?,`confidential`=?,`activated`=?,`personalizable`=?,`necessary`=?,`heritable`=?,`image`=?,`unity`=?,`search`=?,`default_value`=?,`default_soft`=?,`sort_order`=?,`is_bal_criteria`=?,`is_address_criteria`=?,`is_multilanguage`=?,`jobs`=? WHERE `id`=?";
  }
}

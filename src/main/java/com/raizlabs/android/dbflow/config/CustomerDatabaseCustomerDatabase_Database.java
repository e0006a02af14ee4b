/*
 * Declares the CustomerDatabase to DBFlow: fifteen table adapters, three of them cache tables from
 * a separate package, at schema version 1 with no migrations. Foreign key support is on, so the
 * runtime turns on SQLite foreign key enforcement for this file. The other getters give the file
 * name and keep integrity checks, backup copies and in-memory mode off.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.customer.CustomerDatabase;
import com.ralneno.immofacile_tablet.database.customer.entity.ActionHistory_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.AddressBook_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.Compromise_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerBasket_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerInfo_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerOpenEvent_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerSearch_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.Project_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.RequestNumberValue_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.RequestTextValue_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerLightSearchCache_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerTypeCache_Table;

/**
 * This is generated code. Please do not modify
 */
public final class CustomerDatabaseCustomerDatabase_Database extends DatabaseDefinition {

  /**
   * Each addModelAdapter call maps the model class to this database in the holder and the table
   * name to its model class here; model classes are used as keys, so they must stay distinct.
   */
  public CustomerDatabaseCustomerDatabase_Database(DatabaseHolder holderDefinition) {
    // Nine of the fifteen adapters take the holder as well as this definition; the six others
    // (AddressBook, CustomerLightSearchCache, CustomerSearch, CustomerTypeCache and the two
    // request value tables) take only the definition.
    addModelAdapter(new ActionHistory_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new AddressBook_Table(this), holderDefinition);
    addModelAdapter(new Compromise_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new CustomerAssociation_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new CustomerBasket_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new CustomerInfo_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new CustomerLightSearchCache_Table(this), holderDefinition);
    addModelAdapter(new CustomerOpenEvent_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new CustomerSearchCache_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new CustomerSearch_Table(this), holderDefinition);
    addModelAdapter(new CustomerTypeCache_Table(this), holderDefinition);
    addModelAdapter(new Customer_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new Project_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new RequestNumberValue_Table(this), holderDefinition);
    addModelAdapter(new RequestTextValue_Table(this), holderDefinition);
  }

  @Override
  public final String getDatabaseName() {
    return "CustomerDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // At version 1 with no migrations, nothing here alters the schema of a file already on a
    // device; changing an entity's columns means raising this number and registering a migration
    // in the constructor.
    return 1;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CustomerDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning true has SQLite check the foreign key constraints declared on these tables instead
    // of ignoring them.
    return true;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}

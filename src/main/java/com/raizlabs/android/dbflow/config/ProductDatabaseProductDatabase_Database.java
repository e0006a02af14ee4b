/*
 * Declares the ProductDatabase to DBFlow with fourteen table adapters for criteria, description,
 * photo, category, cache and event tables, at schema version 1 with no migrations. Foreign key
 * support is on, so SQLite checks the references declared between these tables, while integrity
 * checks, backup copies and in-memory mode stay off. The runtime reads the name, version and flags
 * from the getters when it opens the file.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.product.ProductDatabase;
import com.ralneno.immofacile_tablet.database.product.entity.FlagCriteria_Table;
import com.ralneno.immofacile_tablet.database.product.entity.FullTextCriteria_Table;
import com.ralneno.immofacile_tablet.database.product.entity.LocalProductInfo_Table;
import com.ralneno.immofacile_tablet.database.product.entity.NumberCriteria_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductCache_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductCategory_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductDescription_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductOpenEvent_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductPhoto_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache_Table;
import com.ralneno.immofacile_tablet.database.product.entity.Product_Table;
import com.ralneno.immofacile_tablet.database.product.entity.RoomDescription_Table;
import com.ralneno.immofacile_tablet.database.product.entity.TextCriteria_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ThemeCriteria_Table;

/**
 * This is generated code. Please do not modify
 */
public final class ProductDatabaseProductDatabase_Database extends DatabaseDefinition {

  /**
   * Each adapter is stored under its model class in the holder and under its table name in this
   * definition; the keys are distinct, so the order of these calls does not change which table a
   * model maps to.
   */
  public ProductDatabaseProductDatabase_Database(DatabaseHolder holderDefinition) {
    addModelAdapter(new FlagCriteria_Table(this), holderDefinition);
    addModelAdapter(new FullTextCriteria_Table(this), holderDefinition);
    addModelAdapter(new LocalProductInfo_Table(this), holderDefinition);
    addModelAdapter(new NumberCriteria_Table(this), holderDefinition);
    addModelAdapter(new ProductCache_Table(this), holderDefinition);
    addModelAdapter(new ProductCategory_Table(this), holderDefinition);
    addModelAdapter(new ProductDescription_Table(this), holderDefinition);
    // ProductOpenEvent, ProductPhoto, ProductSearchCache and Product take the holder as well; the
    // ten other adapters take only this definition.
    addModelAdapter(new ProductOpenEvent_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new ProductPhoto_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new ProductSearchCache_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new Product_Table(holderDefinition, this), holderDefinition);
    addModelAdapter(new RoomDescription_Table(this), holderDefinition);
    addModelAdapter(new TextCriteria_Table(this), holderDefinition);
    addModelAdapter(new ThemeCriteria_Table(this), holderDefinition);
  }

  @Override
  public final String getDatabaseName() {
    return "ProductDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // With version 1 and no migrations, a schema change to any of these entities needs this number
    // raised and a migration registered, since tables already on a device are not rebuilt from the
    // adapters.
    return 1;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ProductDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning true turns on SQLite foreign key enforcement for connections to this file.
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

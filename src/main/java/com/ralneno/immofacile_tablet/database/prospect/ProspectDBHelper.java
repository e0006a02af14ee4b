/*
 * Reads and writes Address and BAL records for one owner at a time. Each instance keeps the owner
 * string given to getInstance. Writes stamp that owner on the model, and every query and delete
 * adds an owner equality condition, so rows of other owners are neither returned nor removed.
 * Updates and BAL creation also stamp lastModified with the current time. Only the static reset
 * acts on the whole prospect database regardless of owner.
 */
package com.ralneno.immofacile_tablet.database.prospect;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address_Table;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import java.util.List;

import org.joda.time.DateTime;

public class ProspectDBHelper {

    private String owner;

    /**
     * Builds a new helper on each call rather than returning a shared one, so helpers made for
     * different owners hold separate owner values.
     */
    public static ProspectDBHelper getInstance(String owner) {
        return new ProspectDBHelper(owner);
    }

    private ProspectDBHelper(String owner) {
        this.owner = owner;
    }

    /*
    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////
    /                                                                   /
    /                         Create / Update                           /
    /                                                                   /
    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////
    */

    public void create(@NonNull Address address) {
        address.setOwner(owner);
        address.insert();
    }

    /**
     * The owner is stamped on every address first, then the whole list is inserted in one
     * transaction through each model's insert, which for Address also links its BALs. lastModified
     * is left as each address already has it.
     */
    public void create(List<Address> addresses) {
        for (Address address : addresses) {
            address.setOwner(owner);
        }

        FlowManager.getDatabase(ProspectDatabase.class)
                .executeTransaction(new ProcessModelTransaction.Builder<>(
                        Model::insert).addAll(addresses).build());
    }

    public void update(@NonNull Address address) {
        address.setOwner(owner);
        address.setLastModified(DateTime.now());
        address.update();
    }

    /**
     * The address is fetched through getAddress, so it is null when no address with that id
     * belongs to this owner, and the BAL is then inserted with a null address.
     */
    public void create(@NonNull BAL bal, int addressId) {
        bal.setOwner(owner);
        bal.setLastModified(DateTime.now());
        bal.setAddress(getAddress(addressId));
        bal.insert();
    }


    public void update(@NonNull BAL bal) {
        bal.setOwner(owner);
        bal.setLastModified(DateTime.now());
        bal.update();
    }

    /**
     * Deletes BAL rows with this id only when they also belong to this owner. A matching row of
     * another owner is left untouched.
     */
    public void delete(int balId) {
        new Delete().from(BAL.class)
                .where(BAL_Table.id.eq(balId), ownerBalCondition())
                .execute();
    }

    /**
     * Matches on address id and owner together, so BALs of another owner under the same address id
     * are kept.
     */
    public void deleteBalOfAddress(int addressId) {
        new Delete().from(BAL.class)
                .where(BAL_Table.address_id.eq(addressId), ownerBalCondition())
                .execute();
    }

    /*
    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////
    /                                                                   /
    /                             Getters                               /
    /                                                                   /
    /////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////
    */
    public BAL getBal(int id) {
        return SQLite.select().from(BAL.class)
                .where(BAL_Table.id.eq(id), ownerBalCondition())
                .querySingle();
    }

    /**
     * Matches remote_id instead of the local id. querySingle yields null when no row of this owner
     * matches.
     */
    public BAL getBalRemote(int id) {
        return SQLite.select().from(BAL.class)
                .where(BAL_Table.remote_id.eq(id), ownerBalCondition())
                .querySingle();
    }

    public Address getAddress(int id) {
        return SQLite.select().from(Address.class)
                .where(Address_Table.id.eq(id), ownerAddressCondition())
                .querySingle();
    }

    public Address getAddressRemote(int idRemote) {
        return SQLite.select().from(Address.class)
                .where(Address_Table.remote_id.eq(idRemote), ownerAddressCondition())
                .querySingle();
    }

    /**
     * Returns all addresses of this owner, and an empty list when the owner has none.
     */
    public List<Address> getAllAddress() {
        return SQLite.select().from(Address.class)
                .where(ownerAddressCondition())
                .queryList();
    }

    public List<BAL> getAllBal() {
        return SQLite.select().from(BAL.class)
                .where(ownerBalCondition())
                .queryList();
    }

    /**
     * Deletes this owner's addresses before their BALs. clear runs the same two deletes in the
     * opposite order.
     */
    public void clearAll() {
        new Delete().from(Address.class)
                .where(ownerAddressCondition())
                .execute();
        new Delete().from(BAL.class)
                .where(ownerBalCondition())
                .execute();
    }


    /**
     * is builds an equality test between the owner column and the value held by this helper.
     */
    private SQLOperator ownerBalCondition() {
        return BAL_Table.owner.is(owner);
    }

    private SQLOperator ownerAddressCondition() {
        return Address_Table.owner.is(owner);
    }

    public void clear() {
        new Delete().from(BAL.class).where(ownerBalCondition()).execute();
        new Delete().from(Address.class).where(ownerAddressCondition()).execute();
    }

    /**
     * Resets the whole database found under ProspectDatabase.NAME for every owner, unlike clear
     * and clearAll, which stay within one owner.
     */
    public static void reset(Context context) {
        FlowManager.getDatabase(ProspectDatabase.NAME)
                .reset(context);
    }
}

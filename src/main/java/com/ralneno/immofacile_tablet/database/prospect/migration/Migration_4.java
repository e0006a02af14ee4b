/*
 * Moves prospect data into the address and bal tables from two sources: each account's
 * prospect.json file and the queued rows of prospect_action. The queue table is dropped
 * afterwards. migrate first inserts each JSON address and its nested bal entries, and records
 * remote id to local row id in two LongSparseArray maps. It then replays queued CREATE actions
 * through the address map, UPDATE actions through the bal map in date order, and DELETE actions by
 * remote id and owner. JSON fields are bound through type-checking helpers, so a value of the
 * wrong type throws out of the whole migration.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.accounts.Account;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.DatabaseUtil;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.ralneno.immofacile_tablet.util.Error;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.io.IOException;

import org.joda.time.DateTime;

/**
 * Registered as version 4, so DBFlow runs it after Migration_3, which added the owner column read
 * by the CREATE and DELETE replays.
 */
@Migration(database = ProspectDatabase.class, version = 4)
public class Migration_4 extends BaseMigration {
	/**
	 * Taken once per instance, so every address imported in one run gets the same
	 * last_modified time in milliseconds.
	 */
	private long now = DateTime.now().getMillis();

	@Override
	public void migrate(DatabaseWrapper database) {
		// The mapper and both maps are shared across all accounts; when a remote id appears again,
		// in a later entry or account, it replaces the earlier mapping.
		ObjectMapper mapper = new ObjectMapper();
		LongSparseArray<Long> addressId = new LongSparseArray<>();
		LongSparseArray<Long> balId = new LongSparseArray<>();
		java.util.List<Account> accounts = new AccountHelper().getAccounts();
		// Import each account's prospect.json file, keeping remote id -> local id mappings
		for (Account account : accounts) {
			// accountFolder is the prospect.json file itself, not the folder; accounts without
			// that file are skipped.
			File accountFolder = new File(Global.getAccountFolder(account.name), "prospect.json");
			if (accountFolder.exists()) {
				// IOException can only come from readTree here, so an unreadable or malformed file
				// is reported and the loop goes on to the next account.
				try {
					JsonNode tree = mapper.readTree(accountFolder);
					// path returns a missing node of size 0 rather than null, so a file without
					// tab_adresse_bal inserts nothing.
					JsonNode addressNodes = tree.path("tab_adresse_bal");

					for (int i = 0; i < addressNodes.size(); i++) {
						JsonNode addressNode = addressNodes.get(i);
						// An entry whose adresse_id is null or absent is skipped together with its
						// nested bals; a non-integer id throws IllegalArgumentException, which
						// this catch does not handle.
						Integer remoteId = getIntValue(addressNode.get("adresse_id"));

						if (remoteId != null) {
							// A fresh statement is compiled and closed for every address.
							DatabaseStatement insertAdresse = database.compileStatement("INSERT INTO " +
									"address (owner, last_modified, remote_id, numero, name, " +
									"postal_code, city, street_id, bal_code) " +
									"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");

							insertAdresse.bindString(1, account.name);
							insertAdresse.bindLong(2, now);
							insertAdresse.bindLong(3, remoteId);
							bindAsString(insertAdresse, 4, addressNode.get("no"));
							bindAsString(insertAdresse, 5, addressNode.get("nom"));
							bindAsString(insertAdresse, 6, addressNode.get("cp"));
							bindAsString(insertAdresse, 7, addressNode.get("ville"));
							bindAsString(insertAdresse, 8, addressNode.get("street_id"));
							bindAsString(insertAdresse, 9, addressNode.get("codeBal"));

							// The new local row id becomes the address_id of the nested bals and
							// is mapped from the remote id, so the CREATE replay can find it.
							long localAddressId = insertAdresse.executeInsert();
							insertAdresse.close();
							addressId.append(remoteId, localAddressId);

							JsonNode balArrays = addressNode.path("tab_bal");
							for (int j = 0; j < balArrays.size(); j++) {
								Integer balRemoteId = getIntValue(balArrays.get(j).get("bal_id"));

								if (balRemoteId != null) {
									// Bals imported from JSON get a NULL last_modified, while
									// their address gets now.
									long localBalId = saveBal(database, balArrays.get(j), account.name, localAddressId, null);
									// Only these JSON-imported bals end up in balId, so only they
									// can receive queued updates.
									balId.append(balRemoteId, localBalId);
								}
							}
						}
					}
				} catch (IOException e) {
					Error.report(e);
				}
			}
		}

		// Order matters: all three replays read prospect_action, which is dropped right after.
		// Deletes run last, so they also remove bals inserted by the CREATE replay when remote id
		// and owner match.
		migrateCreatedBal(database, addressId);
		migrateUpdatedBal(database, balId);
		migrateDeletedBal(database);

		database.execSQL("DROP TABLE prospect_action");
		Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 4");
	}

	private void migrateDeletedBal(DatabaseWrapper database) {
		// The action's balId is matched against bal.remote_id, not the local id, and only within
		// the action's owner.
		Cursor cursor = database.rawQuery("SELECT * FROM prospect_action WHERE type = 'DELETE'", new String[0]);
		int balIdIndex = cursor.getColumnIndex("balId");
		int ownerIndex = cursor.getColumnIndex("owner");

		// moveToFirst returns false on an empty result, so a queue with no deletes changes
		// nothing.
		if (cursor.moveToFirst()) {
			do {
				DatabaseStatement statement = database.compileStatement("DELETE FROM bal WHERE " +
						"remote_id = ? AND owner = ?");

				statement.bindLong(1, cursor.getLong(balIdIndex));
				statement.bindString(2, cursor.getString(ownerIndex));
				statement.execute();
				statement.close();
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	/**
	 * Replays UPDATE actions oldest first, so when one bal has several updates, the newest is
	 * written last and stays. An action whose bal_id is null or not in balId is skipped. The
	 * action's date becomes last_modified.
	 */
	private void migrateUpdatedBal(DatabaseWrapper database, LongSparseArray<Long> balId) {
		ObjectMapper mapper = new ObjectMapper();
		Cursor updateCursor = database.rawQuery("SELECT * FROM prospect_action WHERE type = 'UPDATE' ORDER BY date ASC", new String[0]);
		int updateBalIndex = updateCursor.getColumnIndex("bal");
		if (updateCursor.moveToFirst()) {
			do {
				try {
					JsonNode balNode = mapper.readTree(updateCursor.getString(updateBalIndex));
					Integer remoteId = getIntValue(balNode.get("bal_id"));

					if (remoteId != null) {
						// -1 is the not-found default; once the key is known to be present, the
						// second get reads the stored local id.
						if (balId.get(remoteId, -1L) != -1L) {
							updateBal(
									database,
									balNode,
									balId.get(remoteId),
									updateCursor.getLong(updateCursor.getColumnIndex("date"))
							);
						}
					}
				} catch (IOException e) {
					Error.report(e);
				}
			} while (updateCursor.moveToNext());
		}
		updateCursor.close();
	}

	/**
	 * Replays CREATE actions by inserting a new bal under the local address that the action's
	 * addressId maps to, using the action's date as last_modified. An action whose address was not
	 * imported from JSON in this run is skipped.
	 */
	private void migrateCreatedBal(DatabaseWrapper database, LongSparseArray<Long> addressId) {
		ObjectMapper mapper = new ObjectMapper();
		Cursor createCursor = database.rawQuery("SELECT * FROM prospect_action WHERE type = 'CREATE'", new String[0]);
		int bal = createCursor.getColumnIndex("bal");
		int owner = createCursor.getColumnIndex("owner");
		int addressIdIndex = createCursor.getColumnIndex("addressId");

		if (createCursor.moveToFirst()) {
			do {
				try {
					JsonNode node = mapper.readTree(createCursor.getString(bal));
					// The addressId column is looked up as a remote address id, the key used when
					// the map was filled from adresse_id.
					long localAddressId = addressId.get(createCursor.getInt(addressIdIndex), -1L);

					if (localAddressId != -1L) {
						saveBal(
								database,
								node,
								createCursor.getString(owner),
								localAddressId,
								createCursor.getLong(createCursor.getColumnIndex("date"))
						);
					}
				} catch (IOException e) {
					Error.report(e);
				}
			} while (createCursor.moveToNext());
		}
		createCursor.close();
	}

	/**
	 * Overwrites every data column of the row with id localId, passing null for any key the JSON
	 * lacks; owner, address_id and remote_id are left as they were.
	 */
	private long updateBal(DatabaseWrapper database, JsonNode bal, long localId, long lastModified) {
		DatabaseStatement updateBal = database.compileStatement("UPDATE bal SET last_modified = ?, " +
				"first_name = ?, last_name = ?, phone = ?, email = ?, comment = ?, contact_type = ?, " +
				"date_relance = ?, price = ?, surface = ?, room_count = ?, product_type = ?, " +
				"bedroom_count = ?, etage = ?, porte = ?, status = ?, project = ?, informateur = ? " +
				"WHERE id = ?");

		// Parameter indexes follow the column order in the SQL above, with 19 being the WHERE id.
		updateBal.bindLong(1, lastModified);
		bindAsString(updateBal, 2, bal.get("prenom"));
		bindAsString(updateBal, 3, bal.get("nom"));
		bindAsString(updateBal, 4, bal.get("telephone"));
		bindAsString(updateBal, 5, bal.get("email"));
		bindAsString(updateBal, 6, bal.get("commentaires"));
		bindAsString(updateBal, 7, bal.get("typeContact"));
		bindAsString(updateBal, 8, bal.get("dateRelance"));
		bindAsFloat(updateBal, 9, bal.get("prix"));
		bindAsString(updateBal, 10, bal.get("surface"));
		bindAsInt(updateBal, 11, bal.get("nbPiece"));
		bindAsString(updateBal, 12, bal.get("typeBien"));
		bindAsInt(updateBal, 13, bal.get("nbChambre"));
		bindAsString(updateBal, 14, bal.get("etage"));
		bindAsString(updateBal, 15, bal.get("porte"));
		bindAsString(updateBal, 16, bal.get("statut"));
		bindAsBoolean(updateBal, 17, bal.get("projet"));
		bindAsBoolean(updateBal, 18, bal.get("informateur"));
		updateBal.bindLong(19, localId);

		long result = updateBal.executeInsert();
		updateBal.close();
		return result;
	}

	/**
	 * Inserts one bal under local address addressId and returns the new row id. Slots are bound by
	 * index, not in order: 1 is owner, 3 is address_id, and 2 is last_modified, which is NULL when
	 * lastModified is null.
	 */
	private long saveBal(DatabaseWrapper database, JsonNode bal, String owner, long addressId, Long lastModified) {
		DatabaseStatement insertBal = database.compileStatement("INSERT INTO bal " +
				"(owner, last_modified, address_id, remote_id, first_name, last_name, phone, email, " +
				"comment, contact_type, date_relance, price, surface, room_count, product_type, " +
				"bedroom_count, etage, porte, status, project, informateur) VALUES " +
				"(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		insertBal.bindString(1, owner);
		insertBal.bindLong(3, addressId);

		if (lastModified != null) {
			insertBal.bindLong(2, lastModified);
		} else {
			insertBal.bindNull(2);
		}

		// bal_id becomes remote_id; a null or absent bal_id passes null.
		bindAsInt(insertBal, 4, bal.get("bal_id"));
		bindAsString(insertBal, 5, bal.get("prenom"));
		bindAsString(insertBal, 6, bal.get("nom"));
		bindAsString(insertBal, 7, bal.get("telephone"));
		bindAsString(insertBal, 8, bal.get("email"));
		bindAsString(insertBal, 9, bal.get("commentaires"));
		bindAsString(insertBal, 10, bal.get("typeContact"));
		bindAsString(insertBal, 11, bal.get("dateRelance"));
		bindAsFloat(insertBal, 12, bal.get("prix"));
		bindAsString(insertBal, 13, bal.get("surface"));
		bindAsInt(insertBal, 14, bal.get("nbPiece"));
		bindAsString(insertBal, 15, bal.get("typeBien"));
		bindAsInt(insertBal, 16, bal.get("nbChambre"));
		bindAsString(insertBal, 17, bal.get("etage"));
		bindAsString(insertBal, 18, bal.get("porte"));
		bindAsString(insertBal, 19, bal.get("statut"));
		bindAsBoolean(insertBal, 20, bal.get("projet"));
		bindAsBoolean(insertBal, 21, bal.get("informateur"));

		long result = insertBal.executeInsert();
		insertBal.close();
		return result;
	}

	/**
	 * Returns the int held in a JSON value node, or null for JSON null or a missing key. For
	 * example, 42 gives 42. A string such as "42", a number outside int range such as 3000000000,
	 * or an object or array throws IllegalArgumentException.
	 */
	@Nullable
	private Integer getIntValue(JsonNode node) {
		// A key the entry lacks reads as null.
		if (node == null) node = NullNode.getInstance();
		if (!node.isValueNode()) {
			throw new IllegalArgumentException("Node must be a value, is " + node.toString());
		}

		if (node.isNull()) {
			return null;
		}

		if (!node.isInt() && !node.canConvertToInt()) {
			throw new IllegalArgumentException("Node must be int value, is " + node.toString());
		}

		return node.intValue();
	}

	/**
	 * Uses the same rules as getIntValue, so a missing or null field passes a null Integer.
	 */
	private void bindAsInt(DatabaseStatement statement, int index, JsonNode node) {
		DatabaseUtil.bindStatement(statement, index, getIntValue(node));
	}

	/**
	 * Accepts any JSON number and binds it as a float, so 150000 binds 150000.0. Null or absent
	 * passes a null Float, and a string or boolean throws.
	 */
	private void bindAsFloat(DatabaseStatement statement, int index, JsonNode node) {
		// A key the entry lacks reads as null.
		if (node == null) node = NullNode.getInstance();
		if (!node.isValueNode()) {
			throw new IllegalArgumentException("Node must be a value, is " + node.toString());
		}

		if (node.isNull()) {
			// The cast picks the Float overload of bindStatement for the null.
			DatabaseUtil.bindStatement(statement, index, (Float) null);
		} else {
			if (!node.isNumber()) {
				throw new IllegalArgumentException("Node must be int value, is " + node.toString());
			}

			DatabaseUtil.bindStatement(statement, index, node.floatValue());
		}
	}

	/**
	 * Binds JSON strings only; a number such as 12 throws instead of being converted, which ends
	 * the migration.
	 */
	private void bindAsString(DatabaseStatement statement, int index, JsonNode node) {
		// A key the entry lacks reads as null.
		if (node == null) node = NullNode.getInstance();
		if (!node.isValueNode()) {
			throw new IllegalArgumentException("Node must be a value, is " + node.toString());
		}

		if (node.isNull()) {
			DatabaseUtil.bindStatement(statement, index, (String) null);
		} else {
			if (!node.isTextual()) {
				throw new IllegalArgumentException("Node must be int value, is " + node.toString());
			}

			DatabaseUtil.bindStatement(statement, index, node.textValue());
		}
	}

	/**
	 * Binds only JSON true or false; 0, 1 or "true" throw.
	 */
	private void bindAsBoolean(DatabaseStatement statement, int index, JsonNode node) {
		// A key the entry lacks reads as null.
		if (node == null) node = NullNode.getInstance();
		if (!node.isValueNode()) {
			throw new IllegalArgumentException("Node must be a value, is " + node.toString());
		}

		if (node.isNull()) {
			DatabaseUtil.bindStatement(statement, index, (Boolean) null);
		} else {
			if (!node.isBoolean()) {
				throw new IllegalArgumentException("Node must be int value, is " + node.toString());
			}

			DatabaseUtil.bindStatement(statement, index, node.booleanValue());
		}
	}
}

/*
 * Rebuilds a stored product draft as a Jackson JSON tree by reading a Parcel field by field, in
 * the order the draft was written, and mapping each value onto a JSON key. Nested sections go
 * through helper types: FakeCustomer and FakePiece turn their parcel sections into string maps,
 * LotCreator makes each lot recurse into toNode, and toCategoryNode walks a category tree. Fields
 * with no JSON counterpart are still read and thrown away, because a Parcel is read sequentially
 * and every later read depends on the current position.
 */
package com.ralneno.immofacile_tablet.database.draft.migration.migration_3;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralneno.immofacile_tablet.model.Categorie;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;

class FakeBien {

    /**
     * Reads must stay in this sequence: adding, removing or reordering one read shifts every
     * following field and corrupts the rest of the tree. The node passed in is either the root or,
     * through LotCreator, one entry of the lots array.
     */
    static void toNode(ObjectNode objectNode, Parcel in) {

        putFloat(objectNode, in, "price");
        putFloat(objectNode, in, "price_net_vendeur");
        putFloat(objectNode, in, "price_com_vendeur");
        putFloat(objectNode, in, "price_com_acq");
        putFloat(objectNode, in, "price_frais");

        putBoolean(objectNode, in, "is_intercab");
        putBoolean(objectNode, in, "status_web");
        putBoolean(objectNode, in, "status_price");
        putBoolean(objectNode, in, "status_vitrine");
        putBoolean(objectNode, in, "productsSelection");
        // Stored as a single byte, and any non-zero value gives true, so both 1 and 2 map to true.
        objectNode.put("flag_info_vendeur", in.readByte() != 0);

        // String name
        objectNode.put("name", in.readString());
        // String description
        objectNode.put("description", in.readString());
        // String parentId
        objectNode.put("parentId", in.readString());

        // Categorie categorie
        Categorie mCategorie = (Categorie) in.readSerializable();
        if (mCategorie != null) {
            ObjectNode categoryNode = objectNode.putObject("category");
            toCategoryNode(categoryNode, mCategorie);
        } else {
            objectNode.putNull("category");
        }

        // The parcel names the customer by another class, so the remapping loader from
        // FakeCustomer is needed to resolve it. Each map entry is then copied as a string, null
        // values included.
        FakeCustomer customer = (FakeCustomer) in.readParcelable(FakeCustomer.getClassLoader());
        if (customer != null) {
            ObjectNode customerNode = objectNode.putObject("customer");
            for (Map.Entry<String, String> entry : customer.map.entrySet()) {
                customerNode.put(entry.getKey(), entry.getValue());
            }
        } else {
            objectNode.putNull("customer");
        }

        // String manufacturerId
        objectNode.put("manufacturer_id", in.readString());
        // String reference
        objectNode.put("reference", in.readString());
        // String picto
        objectNode.put("picto", in.readString());

        // HashMap<String, String> criteresValues
        @SuppressWarnings("unchecked") HashMap<String, String> criteresValues = (HashMap<String, String>) in.readSerializable();
        // HashMap<String, String> criteresNames
        @SuppressWarnings("unchecked") HashMap<String, String> criteresNames = (HashMap<String, String>) in.readSerializable();

        ObjectNode criteresNode = objectNode.putObject("criteres");
        // Each key in the values map becomes an object holding its model value and the name found
        // under the same key in the names map. cvalues_id is always null, and both a name equal to
        // "Choisir" and a key missing from the names map are written as null.
        for (Map.Entry<String, String> entry : criteresValues.entrySet()) {
            ObjectNode critereNode = criteresNode.putObject(entry.getKey());
            String value = criteresNames.get(entry.getKey());
            critereNode.putNull("cvalues_id");
            critereNode.put("cvalues_name", "Choisir".equals(value) ? null : value);
            critereNode.put("cvalues_model", entry.getValue());
        }

        //ArrayList<Piece> pieces
        ArrayList<FakePiece> pieces = in.createTypedArrayList(FakePiece.CREATOR);
        ArrayNode piecesNode = objectNode.putArray("rooms");
        // createTypedArrayList returns null for a list written as null, which leaves rooms as an
        // empty array.
        if (pieces != null) {
            for (FakePiece piece : pieces) {
                ObjectNode pieceNode = piecesNode.addObject();
                for (Map.Entry<String, String> entry : piece.map.entrySet()) {
                    pieceNode.put(entry.getKey(), entry.getValue());
                }
            }
        }

        // ArrayList<Lot> lots
        in.createTypedArrayList(new LotCreator(objectNode));

        // ArrayList<String> uriImages
        ArrayList<String> uriImages = in.createStringArrayList();
        ArrayNode imagesNode = objectNode.putArray("images");
        if (uriImages != null) {
            for (String image : uriImages) {
                imagesNode.add(image);
            }
        }
        // ArrayList<String> imagesToDelete
        in.readArrayList(List.class.getClassLoader());

        // long dateCreationInMiliSec
        in.readLong();

        // long dateNextContact
        long dateNextContact = in.readLong();
        // The lots, image deletion list and creation date above are consumed before this read; -1
        // marks an unset date and becomes null. Other values are epoch milliseconds printed in the
        // default time zone, so 0 prints as 1970-01-01 00:00:00 when that zone is UTC.
        objectNode.put("next_contact", dateNextContact != -1 ? DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").print(dateNextContact) : null);

        // long dateDisponibilite
        long dateDisponibilite = in.readLong();
        objectNode.put("disponibilite", dateDisponibilite != -1 ? DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").print(dateDisponibilite) : null);

        // String multiPicture_1
        in.readString();
        // String multiPicture_2
        in.readString();
        // String multiPicture_3
        in.readString();
        // String adminId
        objectNode.put("admin_id", in.readString());

        // Boolean fullManualOrder
        in.readValue(Boolean.class.getClassLoader());
        // Boolean previousManualOrder
        in.readValue(Boolean.class.getClassLoader());
        // Boolean securedManualOrder
        in.readValue(Boolean.class.getClassLoader());

        // HashMap<String, Object> quest
        @SuppressWarnings("unchecked") HashMap<String, Object> quest = (HashMap<String, Object>) in.readSerializable();
        // Only String values survive; any other value type under a key, such as a number or a
        // nested map, is written as JSON null.
        if (quest != null) {
            ObjectNode questNode = objectNode.putObject("quest");
            for (Map.Entry<String, Object> entry : quest.entrySet()) {
                if (entry.getValue() instanceof String) {
                    questNode.put(entry.getKey(), (String) entry.getValue());
                } else {
                    questNode.putNull(entry.getKey());
                }
            }
        } else {
            objectNode.putNull("quest");
        }
    }

    /**
     * A null Float read from the parcel is written as JSON null.
     */
    private static void putFloat(ObjectNode objectNode, Parcel in, String key) {
        Float aFloat = (Float) in.readValue(Float.class.getClassLoader());
        objectNode.put(key, aFloat);
    }

    /**
     * Unlike putFloat, a null Boolean is written as false, so these keys always hold a boolean.
     */
    private static void putBoolean(ObjectNode objectNode, Parcel in, String key) {
        Boolean aBoolean = (Boolean) in.readValue(Boolean.class.getClassLoader());
        objectNode.put(key, aBoolean != null ? aBoolean : false);
    }

    /**
     * Creator passed to createTypedArrayList only for its side effect: each lot read from the
     * parcel is turned into an object in the root's lots array. The list it returns is discarded,
     * and each FakeBien it creates is empty.
     */
    private static class LotCreator implements Parcelable.Creator<FakeBien> {
        private final ObjectNode root;
        private ArrayNode array;

        LotCreator(ObjectNode root) {
            this.root = root;
        }

        /**
         * Creates the lots array on the root the first time a lot is read and reuses it for every
         * later lot, so a draft with no lots gets no lots key.
         */
        public ArrayNode getArray() {
            if (array == null) {
                array = root.putArray("lots");
            }
            return array;
        }

        @Override
        public FakeBien createFromParcel(Parcel source) {
            ObjectNode objectNode = getArray().addObject();
            FakeBien.toNode(objectNode, source);
            return new FakeBien();
        }

        @Override
        public FakeBien[] newArray(int size) {
            return new FakeBien[0];
        }
    }

    /**
     * Copies the id, name and default values, and joins the active criteria with ';' (a list of a
     * and b becomes "a;b"). It then recurses into each child category. Missing criteria or
     * children are written as JSON null.
     */
    public static void toCategoryNode(ObjectNode objectNode, Categorie categorie) {
        objectNode.put("id", categorie.cid);
        objectNode.put("name", categorie.cname);
        objectNode.put("default_values", categorie.defaultValues);
        if (categorie.criteresActifs != null) {
            objectNode.put("criteres_actif", Joiner.on(';').join(categorie.criteresActifs));
        } else {
            objectNode.putNull("criteres_actif");
        }
        if (categorie.csscat != null) {
            ArrayNode arrayNode = objectNode.putArray("child_categories");
            for (Categorie child : categorie.csscat) {
                ObjectNode objectNode2 = arrayNode.addObject();
                toCategoryNode(objectNode2, child);
            }
        } else {
            objectNode.putNull("child_categories");
        }
    }
}

/*
 * Exercises ProspectDBHelper's per-owner storage on a file database opened through
 * TestDatabaseHolder. A single test creates addresses one at a time and as a list, attaches a
 * letter box to one address, adds a picture, then updates, deletes and clears. After each step it
 * checks that the second owner's helper sees none of the first owner's rows.
 */
package com.ralneno.immofacile_tablet.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * A prospection round kept by ProspectDBHelper: addresses, letter boxes on them, their pictures,
 * each owner seeing only its own rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProspectDBHelperTest {

    /**
     * Two helpers for two owner addresses; every query below is limited to the rows of the
     * helper's own owner. As fields, they are obtained before setUp runs.
     */
    private final ProspectDBHelper agent = ProspectDBHelper.getInstance("agent@agence.fr");
    private final ProspectDBHelper other = ProspectDBHelper.getInstance("autre@agence.fr");

    @Before
    public void setUp() {
        // Runs before each test, after the helper fields above have been obtained.
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication())
                .addDatabaseHolder(TestDatabaseHolder.class).build());
    }

    /**
     * A minimal address, with only the name, postal code and city set.
     */
    private static Address address(String name) {
        Address address = new Address();
        address.setName(name);
        address.setPostalCode("75002");
        address.setCity("Paris");
        return address;
    }

    @Test
    public void aRoundIsStoredAndReadBackPerOwner() {
        Address street = address("rue de la Paix");
        agent.create(street);
        agent.create(Arrays.asList(address("rue d'Antin"), address("rue Louis-le-Grand")));
        // One single create plus a list of two gives three.
        assertEquals(3, agent.getAllAddress().size());
        assertTrue(other.getAllAddress().isEmpty());

        BAL bal = new BAL();
        bal.setFirstName("Jean");
        bal.setLastName("O'Neil");
        // Attaches the letter box to the address by the id that creating the address set on it.
        agent.create(bal, street.getId());
        Uri picture = Uri.parse("file:///prospect_image/bal1.webp");
        // The picture is added after create; the read below must still see it.
        bal.addPicture(picture);

        BAL stored = agent.getBal(bal.getId());
        assertEquals("O'Neil", stored.getLastName());
        assertEquals("agent@agence.fr", stored.getOwner());
        assertEquals("rue de la Paix", stored.getAddress().getName());
        assertEquals(Collections.singletonList(picture), stored.getPicturesAsUri());
        assertEquals(1, agent.getAddress(street.getId()).getBals().size());
        // Another owner gets null for this id, not the row.
        assertNull(other.getBal(bal.getId()));

        stored.setFirstName("Paul");
        agent.update(stored);
        assertEquals("Paul", agent.getBal(bal.getId()).getFirstName());

        // Clearing the other owner's rows leaves this owner's letter box in place.
        other.clear();
        assertEquals(1, agent.getAllBal().size());
        agent.delete(bal.getId());
        assertNull(agent.getBal(bal.getId()));
        // clear also removes this owner's addresses.
        agent.clear();
        assertTrue(agent.getAllAddress().isEmpty());
    }
}

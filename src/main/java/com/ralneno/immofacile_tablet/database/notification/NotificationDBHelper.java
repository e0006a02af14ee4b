/*
 * Stores and queries notifications for one owner string in the notification database, using
 * DBFlow. getInstance builds a new helper for each owner. Every query and delete it issues
 * includes the owner test from ownerCondition, so helpers for different owners see disjoint rows.
 * notify builds a StandaloneNotification, serializes its payload to JSON with Jackson and saves
 * it. getAvailableNotifications returns the owner's unexpired rows, clear deletes that owner's
 * rows, and reset wipes the whole database for every owner.
 */
package com.ralneno.immofacile_tablet.database.notification;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.database.notification.entity.StandaloneNotification;
import com.ralneno.immofacile_tablet.database.notification.entity.StandaloneNotification_Table;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.joda.time.DateTime;

public class NotificationDBHelper
{


    //region [ Static ]

    public static NotificationDBHelper getInstance(String sSID)
    { return new NotificationDBHelper(sSID); }

    /**
     * Resets the entire database named NotificationDatabase.NAME, not just this helper's owner.
     */
    public static void reset(Context context)
    { FlowManager.getDatabase(NotificationDatabase.NAME).reset(context); }

    //endregion

    //region [ Fields ]

    private String owner;

    //endregion

    //region [ Constructor ]

    private NotificationDBHelper(String _owner)
    { owner = _owner; }

    //endregion

    //region [ Helpers ]


    public StandaloneNotification notify(
            StandaloneNotification.Type type,
            Object data,
            int notificationId,
            @Nullable DateTime when,
            @Nullable DateTime validity)
    {
        StandaloneNotification notification = new StandaloneNotification();
        notification.setType(type);
        notification.setValidity(validity);
        notification.setOwner(owner);
        notification.setWhen(when);
        notification.setNotifId(notificationId);
        // If Jackson cannot serialize the payload, the error is reported and the row is still
        // saved, with data left null.
        try
        { notification.setData(new ObjectMapper().writeValueAsString(data)); }
        catch (JsonProcessingException e)
        { com.ralneno.immofacile_tablet.util.Error.report(e); }

        // Saving inserts the row, and the adapter writes the new auto-increment id back into the
        // model.
        notification.save();

        // exists requires id > 0 and a matching row, so a failed insert returns null instead of an
        // unsaved object.
        return notification.exists() ? notification : null;
    }

    public List<StandaloneNotification> getAvailableNotifications()
    { return getAvailableNotifications(DateTime.now()); }

    public List<StandaloneNotification> getAvailableNotifications(DateTime now)
    {
        // The two where conditions are AND-ed: (validity strictly after now OR validity null) AND
        // owner matches. A row expiring exactly at now is excluded. The when column is not
        // filtered, so future-scheduled rows are returned too.
        return SQLite
                .select()
                .from(StandaloneNotification.class)
                .where(OperatorGroup.clause(StandaloneNotification_Table.validity.greaterThan(now))
                        .or(StandaloneNotification_Table.validity.isNull()), ownerCondition())
                .queryList();
    }

    /**
     * Only rows whose owner equals this helper's owner are deleted.
     */
    public void clear()
    { new Delete().from(StandaloneNotification.class).where(ownerCondition()).execute(); }

    private SQLOperator ownerCondition()
    { return StandaloneNotification_Table.owner.is(owner); }

    //endregion
}

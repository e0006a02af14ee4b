/*
 * Name and schema version that identify the notification database.
 */
package com.ralneno.immofacile_tablet.database.notification;

public class NotificationDatabase
{
    public static final String NAME = "NotificationDatabase";
    public static final int VERSION = 2;
}

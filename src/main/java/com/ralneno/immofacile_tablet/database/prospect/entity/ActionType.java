/*
 * Lists the three kinds of change: create, update and delete.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

public enum ActionType {CREATE, UPDATE, DELETE}

/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.annotation;

/** What an insert does when its key already exists; the adapters' insert queries spell it out. */
public enum ConflictAction {
    NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}

// Stand-in for Google Play services app indexing (com.google.android.gms.appindexing.Action): a user
// action on a page of the app, with its title and deep link.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final String type;
    private final String title;
    private final Uri url;

    private Action(String type, String title, Uri url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    public static Action newAction(String type, String title, Uri url) {
        return new Action(type, title, url);
    }

    @Override
    public String toString() {
        return type + " " + title + " " + url;
    }
}

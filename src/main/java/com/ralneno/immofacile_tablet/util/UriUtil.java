/*
 * Converts lists of strings to lists of Uri and back, keeping order and size.
 */
package com.ralneno.immofacile_tablet.util;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

public class UriUtil
{

    public static ArrayList<Uri> toUri(@NonNull Collection<String> stringCollection)
    {
        ArrayList<Uri> uris = new ArrayList<>(stringCollection.size());
        for (String serialize : stringCollection)
        {
            // Null entries stay null in place rather than being dropped, so each index of the
            // result matches the same index of the input.
            uris.add(serialize != null ? Uri.parse(serialize) : null);
        }
        return uris;
    }

    public static ArrayList<String> toString(@NonNull Collection<Uri> uris)
    {
        ArrayList<String> stringCollection = new ArrayList<>(uris.size());
        for (Uri uri : uris)
        {
            stringCollection.add(uri != null ? uri.toString() : null);
        }
        return stringCollection;
    }
}

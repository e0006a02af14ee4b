/*
 * Classifies a gender code by checking whether it appears in fixed lists of codes, and joins two
 * names for display. A null or unlisted code makes every check return false.
 */
package com.ralneno.immofacile_tablet.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;

import java.util.Arrays;

public class GenderUtil {

    public static boolean isMan(String gender) {
        return Arrays.asList("m", "mai").contains(gender);
    }

    public static boolean isWoman(String gender) {
        return Arrays.asList("f", "fl").contains(gender);
    }

    public static boolean isCouple(String gender) {
        return Arrays.asList("fm", "mmm", "mm", "ff").contains(gender);
    }

    public static boolean isOrganization(String gender) {
        return Arrays.asList("a", "con", "i", "s", "su").contains(gender);
    }

    /**
     * If both names are non-empty, returns the name_compound string formatted with both. Otherwise
     * returns whichever name is non-empty, or null when both are empty or null.
     */
    public static String asName(@Nullable String user1, @Nullable String user2) {
        if (TextUtils.isEmpty(user1) || TextUtils.isEmpty(user2)) {
            return !TextUtils.isEmpty(user1) ? user1 : (!TextUtils.isEmpty(user2) ? user2 : null);
        } else {
            return MyApplication.getContext().getString(R.string.name_compound, user1, user2);
        }
    }
}

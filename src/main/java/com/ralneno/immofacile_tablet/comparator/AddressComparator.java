package com.ralneno.immofacile_tablet.comparator;

import com.ralneno.immofacile_tablet.database.prospect.entity.Address;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Orders by name, ignoring case, then by numero. A null numero sorts first. A leading number
 * compares numerically, then the suffix as text: "9" < "10" < "10-1" < "10-2". Without a leading
 * number, plain string order applies.
 */
public class AddressComparator implements Comparator<Address> {

    /**
     * Matches only when numero starts with digits. The suffix may be empty.
     */
    private Pattern number = Pattern.compile("([0-9]+)(.*)");

    @Override
    public int compare(Address lhs, Address rhs) {
        int compare = lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
        if (compare == 0) {
            if (lhs.getNumero() == null && rhs.getNumero() == null)
                return 0;
            if (lhs.getNumero() == null) return -1;
            if (rhs.getNumero() == null) return 1;

            Matcher lhsMatcher = number.matcher(lhs.getNumero());
            Matcher rhsMatcher = number.matcher(rhs.getNumero());

            // Unmatched, we use the default comparison
            if (!(lhsMatcher.matches() && rhsMatcher.matches()))
                return lhs.getNumero().compareTo(rhs.getNumero());

            // First we compare the number only
            compare = Integer.parseInt(lhsMatcher.group(1)) - Integer.parseInt(rhsMatcher.group(1));

            // If the number got no difference we return the comparison of the string part,
            // this is the supported format: number - "-" + number
            if (compare == 0) compare = lhsMatcher.group(2).compareTo(rhsMatcher.group(2));
        }

        return compare;
    }
}

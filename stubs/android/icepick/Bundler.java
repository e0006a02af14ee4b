// Stand-in for Icepick (icepick.Bundler): custom conversion of a @State field to and from a Bundle.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}

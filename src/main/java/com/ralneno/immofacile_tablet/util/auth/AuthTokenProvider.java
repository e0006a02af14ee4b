/*
 * Contract for getting an auth token and discarding one found invalid.
 */
package com.ralneno.immofacile_tablet.util.auth;

import java.io.IOException;

public interface AuthTokenProvider {

    String getToken() throws IOException;

    void   invalidateToken(String token);
}

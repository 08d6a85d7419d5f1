/*
 * Passes each request on. When the reply's e() is 403, it returns a copy rebuilt with 401 and
 * "Unauthorized"; any other reply is returned unchanged.
 */
package com.twitter.sdk.android.core.internal.c;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.t;

public class b_2 implements t {
    @Override
    public a0 a(t.a chain) throws IOException {
        a0 response = chain.a(chain.c());
        if (response.e() == 403) {
            a0.a builder = response.l();
            builder.a(401);
            builder.a("Unauthorized");
            return builder.a();
        }
        return response;
    }
}

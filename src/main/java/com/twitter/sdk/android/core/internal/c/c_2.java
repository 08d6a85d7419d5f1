/*
 * Builds a retry request for a failed reply, or returns null to give up. c goes ahead only when
 * the reply has no earlier reply chained through n(). It then reads "Authorization" and
 * "x-guest-token" from the reply's original request r() and strips the "bearer " prefix. It wraps
 * the two values in a d_2 and hands that to the session manager's b. The returned session's token
 * is applied to a copy of the original request through the helper in a.
 */
package com.twitter.sdk.android.core.internal.c;

import com.twitter.sdk.android.core.k;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.c0;
import okhttp3.s;
import okhttp3.y;

public class c_2 implements okhttp3.b_2 {
    final com.twitter.sdk.android.core.e_2 b;

    public c_2(com.twitter.sdk.android.core.e_2 sessionManager) {
        this.b = sessionManager;
    }

    @Override
    public y a(c0 route, a0 response) throws IOException {
        return c(response);
    }

    y a(y request, com.twitter.sdk.android.core.internal.oauth.b_2 token) {
        y.a builder = request.f();
        a.a(builder, token);
        return builder.a();
    }

    // Allows a retry only when the response has no prior response
    boolean a(a0 response) {
        int i = 1;
        a0 prior = response;
        while (true) {
            prior = prior.n();
            if (prior == null) {
                break;
            }
            i++;
        }
        return (i >= 2) ? false : true;
    }

    com.twitter.sdk.android.core.d_2 b(a0 response) {
        s headers = response.r().c();
        String authorization = headers.a("Authorization");
        String guestToken = headers.a("x-guest-token");
        // If either value is missing, this returns null, and that null is still passed to the
        // session manager's b.
        return (authorization == null || guestToken == null) ? null : new com.twitter.sdk.android.core.d_2(new com.twitter.sdk.android.core.internal.oauth.b_2("bearer", authorization.replace("bearer ", ""), guestToken));
    }

    y c(a0 response) {
        if (a(response)) {
            k session = this.b.b(b(response));
            com.twitter.sdk.android.core.internal.oauth.b_2 token = session == null ? null : (com.twitter.sdk.android.core.internal.oauth.b_2) session.a();
            return token != null ? a(response.r(), token) : null;
        }
        return null;
    }
}

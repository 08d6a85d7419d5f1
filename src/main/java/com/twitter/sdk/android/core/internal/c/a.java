/*
 * Adds a session's token to outgoing requests. For each request it asks the session manager for a
 * session. If that session yields a token, a copy of the request gets "Authorization" and
 * "x-guest-token" set from the token; otherwise the request passes on unchanged. c_2 reuses the
 * static helper.
 */
package com.twitter.sdk.android.core.internal.c;

import com.twitter.sdk.android.core.k;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.t;
import okhttp3.y;

public class a implements t {
    final com.twitter.sdk.android.core.e_2 a;

    public a(com.twitter.sdk.android.core.e_2 sessionManager) {
        this.a = sessionManager;
    }

    static void a(y.a builder, com.twitter.sdk.android.core.internal.oauth.b_2 token) {
        // (char) 32 is a space, so the value is token.b(), a space, then token.a().
        builder.b("Authorization", token.b() + (char) 32 + token.a());
        builder.b("x-guest-token", token.c());
    }

    @Override
    public a0 a(t.a chain) throws IOException {
        y request = chain.c();
        k session = this.a.a();
        com.twitter.sdk.android.core.internal.oauth.b_2 token = session == null ? null : (com.twitter.sdk.android.core.internal.oauth.b_2) session.a();
        if (token != null) {
            y.a builder = request.f();
            a(builder, token);
            return chain.a(builder.a());
        }
        return chain.a(request);
    }
}

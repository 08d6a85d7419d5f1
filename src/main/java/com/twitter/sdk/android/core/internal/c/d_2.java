/*
 * Signs each request before sending it. The per-request method first rebuilds the URL, running
 * each query name and value through f_2.a. It then computes a signature string from the auth
 * config, the session's a(), the method e(), the rewritten URL and any form fields. That string is
 * set as "Authorization" on a further copy. The URL has to be rewritten first because the
 * signature is computed over the rewritten request.
 */
package com.twitter.sdk.android.core.internal.c;

import com.twitter.sdk.android.core.k;
import com.twitter.sdk.android.core.o;
import com.twitter.sdk.android.core.p;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.a0;
import okhttp3.q;
import okhttp3.t;
import okhttp3.y;
import okhttp3.z;

public class d_2 implements t {
    final o b;
    final k<? extends p> a;

    public d_2(k<? extends p> session, o authConfig) {
        this.a = session;
        this.b = authConfig;
    }

    String a(y request) throws IOException {
        return new com.twitter.sdk.android.core.internal.oauth.d_2().a(this.b, this.a.a(), null, request.e(), request.g().toString(), b(request));
    }

    HttpUrl a(HttpUrl httpUrl) {
        HttpUrl.Builder builder = httpUrl.i();
        // d(null) clears the old query before the loop adds each encoded pair back in its original
        // order.
        builder.d(null);
        int m = httpUrl.m();
        for (int i = 0; i < m; i++) {
            builder.a(f_2.a(httpUrl.a(i)), f_2.a(httpUrl.b(i)));
        }
        return builder.a();
    }

    @Override
    public a0 a(t.a chain) throws IOException {
        y request = chain.c();
        y.a builder = request.f();
        builder.a(a(request.g()));
        y encodedRequest = builder.a();
        y.a signedBuilder = encodedRequest.f();
        signedBuilder.b("Authorization", a(encodedRequest));
        return chain.a(signedBuilder.a());
    }

    Map<String, String> b(y request) throws IOException {
        HashMap<String, String> hashMap = new HashMap<>();
        // Form fields join the signed parameters only for a POST with a q body, and the method
        // check ignores case. Any other request yields an empty map.
        if ("POST".equals(request.e().toUpperCase(Locale.US))) {
            z body = request.a();
            if (body instanceof q) {
                q formBody = (q) body;
                for (int i = 0; i < formBody.c(); i++) {
                    hashMap.put(formBody.a(i), formBody.c(i));
                }
            }
        }
        return hashMap;
    }
}

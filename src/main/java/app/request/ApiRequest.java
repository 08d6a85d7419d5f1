/*
 * Builds and sends one shop API call through the shared Volley queue, and falls back to stored
 * responses when the network is down. Callers chain the setters for url (an API path, not a full
 * URL), params, method, body and listener, then call execute. execute builds the query string,
 * queues a StringRequest tagged with the constructor's tag, and hands the reply text to the
 * StringListener. Successful home, product and category replies are written to OfflineDbHelper,
 * and the same keys are read back on a connection or network error. The callbacks read the fields
 * when the reply arrives, so changing them after execute affects that handling.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.toolbox.StringRequest;

import app.core.ShopApplication;
import app.base.BaseActivity;
import app.endpoint.ServerUrl;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiRequest {
    public static int METHOD_POST = com.android.volley.Request.Method.POST;
    public static int METHOD_GET = com.android.volley.Request.Method.GET;
    public static int METHOD_PUT = com.android.volley.Request.Method.PUT;
    /**
     * CREATE and UPDATE are aliases of POST and PUT, so they build identical requests.
     */
    public static int METHOD_CREATE = com.android.volley.Request.Method.POST;
    public static int METHOD_UPDATE = com.android.volley.Request.Method.PUT;
    private Context context;
    /**
     * Holds an API path such as "lansalor/gethomepage"; buildUrl puts the server base in front of
     * it, and the cache methods match on substrings of it.
     */
    private String url = "";
    private StringListener listener;
    private HashMap<String, String> params;
    private int method = METHOD_GET;
    private String tag;
    private String body = null;
    private OfflineDbHelper cache;
    /**
     * Set by loadFromCache and kept on the object; saveToCache uses its own local variable
     * instead.
     */
    private String entityId = null;

    public ApiRequest(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    /**
     * Cancels every queued or running request that was added with this tag, which execute sets on
     * each request.
     */
    public static void cancelRequests(Context context, String tag) {
        VolleyManager.getInstance(context).getRequestQueue().cancelAll(tag);
    }

    private void setRetryPolicy(StringRequest stringRequest) {
        // 90 second timeout, one retry, backoff multiplier 1.0; on a retry Volley adds timeout
        // times multiplier, so the second attempt waits up to 180 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                1,
                1.0f));
    }

    /**
     * Called only from the error path. Returns the stored text for the home page, or for a product
     * or category page that has an entity id, and otherwise null.
     */
    private String loadFromCache() {
        cache = new OfflineDbHelper(context);
        String result = null;
        if (params != null) {
            entityId = cacheEntityId();
        }
        // The home page check comes first and needs no id, so it matches even when params are
        // absent.
        if (url.contains("lansalor/gethomepage")) {
            result = cache.getCachedResponse("gethomepage", null);
        } else if (url.contains("getproductpage") && entityId != null) {
            result = cache.getCachedResponse("getproductpage", entityId);
        } else if (url.contains("getcategorypage") && entityId != null) {
            result = cache.getCachedResponse("getcategorypage", entityId);
        }
        cache.close();
        return result;
    }

    /** The id that a product page, or a category's unfiltered first page, is cached under; null otherwise. */
    private String cacheEntityId() {
        // A product id wins over a category id when both are present. Example: {id_category=5,
        // p=1} gives "5", while adding selected_filters or using p=2 gives null.
        if (params.containsKey("id_product")) {
            return params.get("id_product");
        } else if (params.containsKey("id_category")
                && params.containsKey("p")
                && params.get("p").equals("1")
                && !params.containsKey("selected_filters")) {
            return params.get("id_category");
        }
        return null;
    }

    /**
     * Runs only when params were set, so a call without params is never stored. An id that
     * cacheEntityId rejects becomes "0": a category page 2 reply for id_category=5 is stored under
     * objectID 0.
     */
    private void saveToCache(String response) {
        if (params != null) {
            String entityId = cacheEntityId();
            if (entityId == null) {
                entityId = "0";
            }
            cache = new OfflineDbHelper(context);
            if (url.contains("lansalor/gethomepage")) {
                cache.saveResponse("gethomepage", response, null);
            } else if (url.contains("getproductpage") && entityId != null) {
                cache.saveResponse("getproductpage", response, entityId);
            } else if (url.contains("getcategorypage") && entityId != null) {
                cache.saveResponse("getcategorypage", response, entityId);
            }
            cache.close();
        }
    }

    public ApiRequest setMethod(int method) {
        this.method = method;
        return this;
    }

    public ApiRequest setListener(StringListener listener) {
        this.listener = listener;
        return this;
    }

    public ApiRequest setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    public String buildUrl(String apiName) {
        try {
            // Works on a copy, so the added keys and the removals in the loop never touch the
            // caller's params map.
            HashMap<String, String> request = params != null ? new HashMap<>(params) : new HashMap<>();
            // A caller-supplied id_customer is kept; otherwise the logged-in customer's id is
            // added.
            if (PreferenceHelper.isLoggedIn(context) && !request.containsKey("id_customer"))
                request.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
            request.put("ws_key", "YOUR_WS_KEY");
            // These keys always overwrite any caller values of the same name.
            request.put("id_lang", PreferenceHelper.getLangId(context));
            request.put("id_currency", PreferenceHelper.getCurrencyId(context));
            StringBuilder completeUrl = new StringBuilder(ServerUrl.of("https://shop.example/api/") + apiName);
            // HashMap iteration decides the query order. Example: apiName "lansalor/gethomepage"
            // with {p=1} and id_lang 2 yields the base, the path, then "?p=1&id_lang=2&..." in
            // whatever order the map yields, with values appended as given.
            Iterator<Map.Entry<String, String>> iterator = request.entrySet().iterator();
            int i = 1;
            while (iterator.hasNext()) {
                Map.Entry<String, String> param = iterator.next();
                // The first pair starts the query with '?'; later pairs are joined with '&'.
                if (i == 1) {
                    completeUrl.append("?");
                    completeUrl.append(param.getKey());
                    completeUrl.append("=");
                    completeUrl.append(param.getValue());
                } else {
                    completeUrl.append("&");
                    completeUrl.append(param.getKey());
                    completeUrl.append("=");
                    completeUrl.append(param.getValue());
                }
                i++;
                iterator.remove();
            }
            return completeUrl.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void execute() {
        StringRequest stringRequest = new StringRequest(method, buildUrl(url), response -> {
            // Replies for a context that is not a BaseActivity, or for an activity that is
            // finishing, are dropped, and nothing is cached.
            if (!(context instanceof BaseActivity) || ((BaseActivity) context).isFinishing())
                return;
            // Caching happens before the customer check and regardless of the listener, so even a
            // reply that logs the user out is stored.
            saveToCache(response);
            if (listener != null) {
                String isActive = ((BaseActivity) context).getXmlTagValue(response, "is_customer_active");
                // "0" clears the stored customer data and starts the app's launch intent; in that
                // case the listener never gets the response.
                if ((isActive.equals("0"))) {
                    PreferenceHelper.getEditor(context, PreferenceHelper.customerDataPrefs).clear().apply();
                    context.startActivity(((ShopApplication) context.getApplicationContext()).getLaunchIntent(context));
                } else {
                    listener.onResult(response);
                }
            }
        }, error -> {
            if (!(context instanceof BaseActivity))
                return;
            // The loading dialog is dismissed on any error, before the cache fallback or the error
            // display.
            LoadingDialog.dismiss();
            // Only connectivity failures try the cache; timeouts and server errors, which are not
            // NetworkError subclasses in Volley, go straight to showVolleyError.
            if (error != null && (error instanceof NoConnectionError || error instanceof NetworkError)) {
                String cached = loadFromCache();
                if (cached != null) {
                    listener.onResult(cached);
                    return;
                }
            }
            ((BaseActivity) context).showVolleyError(error, context);
        }) {
            @Override
            public byte[] getBody() {
                byte[] bytes = null;
                // A null or empty body returns null, so no body is written; otherwise the text is
                // encoded with Volley's params encoding, which is UTF-8 unless overridden.
                if (!TextUtils.isEmpty(body)) {
                    try {
                        bytes = body.getBytes(getParamsEncoding());
                    } catch (UnsupportedEncodingException ex) {
                        throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), ex);
                    }
                }
                return bytes;
            }

            @Override
            public String getBodyContentType() {
                // The body is declared as XML whatever the HTTP method.
                return "application/xml; charset=" + getParamsEncoding();
            }
        };
        setRetryPolicy(stringRequest);
        stringRequest.setTag(this.tag);
        VolleyManager.getInstance(context).addToRequestQueue(stringRequest);
    }

    public ApiRequest setBody(String body) {
        String message = "setBody: " + body;
        this.body = body;
        return this;
    }

    public ApiRequest setUrl(String url) {
        this.url = url;
        return this;
    }
}

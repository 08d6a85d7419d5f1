/*
 * Volley request that POSTs a ready-made byte array and hands the raw NetworkResponse (status,
 * headers and bytes) to its listener without decoding it. The caller supplies the URL, optional
 * headers, content type and body. The response passes through unchanged apart from the cache
 * metadata parsed from its headers, and errors go straight to the supplied error listener.
 */
package app.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * Raw request to byte sending.
 */
public class ByteBodyRequest extends Request<NetworkResponse> {

    private final String bodyContentType;
    private final byte[] body;
    private final Response.ErrorListener errorListener;
    private final Response.Listener<NetworkResponse> listener;
    private final Map<String, String> headers;

    public ByteBodyRequest(String url, Map<String, String> headers, String bodyContentType, byte[] body, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        // Method code 1 is Volley's Request.Method.POST; the error listener is also kept in a
        // field because deliverError is overridden to call it directly.
        super(1, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
        this.headers = headers;
        this.bodyContentType = bodyContentType;
        this.body = body;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // Header parsing is the only step that can fail here; any exception becomes a
            // ParseError.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        this.errorListener.onErrorResponse(error);
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        notifyListener(response);
    }

    protected void notifyListener(NetworkResponse response) {
        this.listener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return this.body;
    }

    @Override
    public String getBodyContentType() {
        return this.bodyContentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = this.headers;
        // A null headers map falls back to Volley's default headers.
        return map == null ? super.getHeaders() : map;
    }
}

/*
 * Callback that receives a response body as text.
 */
package app.request;

public interface StringListener {
    void onResult(String response);
}

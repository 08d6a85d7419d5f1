/*
 * Process-wide holder of the Volley RequestQueue and an ImageLoader. getInstance creates it once
 * from the application context. The constructor builds the queue before the ImageLoader, which
 * needs it. The queue's finish listener records the last completed request in a static field,
 * which getLastRequest returns.
 */
package app.request;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyManager {

    private static VolleyManager instance;
    private Context context;
    private RequestQueue requestQueue;
    private static Request lastRequest = null;
    private ImageLoader imageLoader;

    private VolleyManager(Context context) {
        this.context = context;
        this.requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // androidx LruCache counts each entry as one by default, so at most 20 bitmaps are
            // kept, evicting the least recently used.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; context arguments on
     * later calls are ignored.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null)
            instance = new VolleyManager(context.getApplicationContext());
        return instance;
    }

    public static Request getLastRequest() {
        return lastRequest != null ? lastRequest : null;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        // Created lazily, and the finish listener is attached once, at creation.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
                @Override
                public void onRequestFinished(Request<Object> request) {
                    // Runs for every request the queue finishes, whether it succeeded or failed.
                    lastRequest = request;
                }
            });
        }
        return requestQueue;
    }
}

// Stand-in for the push messaging host (Firebase Cloud Messaging's servers and the device's Google
// Play services), which can't be had here: in the test JVM, it hands a data message to the app's
// messaging service as the host does when a message arrives.
package standin.push;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class MessagingHost {
    private MessagingHost() {
    }

    /**
     * Delivers a data message (keys such as title, body, type, id_page, attachment) to a created
     * service (one that Robolectric built): its keys become the extras of a RemoteMessage, which
     * goes to the service's onMessageReceived.
     */
    public static void deliver(FirebaseMessagingService service, Map<String, String> data) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        service.onMessageReceived(new RemoteMessage(extras));
    }
}

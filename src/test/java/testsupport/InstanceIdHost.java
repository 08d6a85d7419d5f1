package testsupport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.ShadowConstants;

/**
 * Stand-in, in the test JVM, for the instance-id side of the push host (the device's Google Play
 * services and Firebase's servers, which can't be had here): Robolectric shadows, named in
 * robolectric.properties, of the served firebase-iid's FirebaseInstanceId (no FirebaseApp needed;
 * its token is the one given here) and of firebase-messaging's topic subscription (kept here).
 */
public final class InstanceIdHost {
    /** The token that the host has issued to this device, null before any. */
    public static String token;
    /** The topics that the app has subscribed to. */
    public static final Set<String> topics = new LinkedHashSet<>();

    private InstanceIdHost() {
    }

    @Implements(FirebaseInstanceId.class)
    public static class ShadowInstanceId {
        /** An instance made without its constructors (they need a FirebaseApp), with this shadow
         *  attached as Robolectric attaches one, so that the app's calls on it come here. */
        @Implementation
        protected static FirebaseInstanceId getInstance() {
            try {
                Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                unsafe.setAccessible(true);
                Object allocator = unsafe.get(null);
                Object instance = allocator.getClass().getMethod("allocateInstance", Class.class)
                        .invoke(allocator, FirebaseInstanceId.class);
                Field shadow = FirebaseInstanceId.class.getDeclaredField(ShadowConstants.CLASS_HANDLER_DATA_FIELD_NAME);
                shadow.setAccessible(true);
                shadow.set(instance, new ShadowInstanceId());
                return (FirebaseInstanceId) instance;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        @Implementation
        protected String getToken() {
            return token;
        }
    }

    @Implements(FirebaseMessaging.class)
    public static class ShadowMessaging {
        @Implementation
        protected Task<Void> subscribeToTopic(String topic) {
            topics.add(topic);
            return Tasks.forResult(null);
        }
    }
}

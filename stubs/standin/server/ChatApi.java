// Stand-in for the chat functions (https://chat-functions.example/..., not available here), served by
// the stand-in server from the firebase-database stand-in's tree: the app's chat screens and these
// functions run in one process (the tests and the run command), so both see the same chats.
package standin.server;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /updateNotificationKey (JSON POST {id, notificationKey, name, email}) keeps a customer's chat
 * details in data1/&lt;id&gt;/customerData and starts both unread counts (buyer_unread,
 * admin_unread) at 0 where the chat has none yet, as the chat boards read them as numbers.
 * /getChatList answers {"customers": [{"customerData": {id, name, email, buyer_unread,
 * admin_unread, timestamp}}]}, one per chat in data1, timestamp being data1/&lt;id&gt;/timestamp
 * (the time of the chat's last message).
 */
public class ChatApi {

    public static void register(ShopServer server) {
        server.page("/updateNotificationKey", ChatApi::updateNotificationKey);
        server.page("/getChatList", request -> chatList());
    }

    static Reply updateNotificationKey(Request request) {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(request.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        if (!body.has("id") || !body.get("id").isJsonPrimitive())
            return json(400, Collections.singletonMap("error", "id is required"));
        String id = body.get("id").getAsString();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference customer = database.getReference().child("data1").child(id).child("customerData");
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (database) {
            Object stored = database.snapshot("data1/" + id + "/customerData").getValue();
            if (stored instanceof Map)
                for (Map.Entry<?, ?> e : ((Map<?, ?>) stored).entrySet())
                    data.put(String.valueOf(e.getKey()), e.getValue());
            data.put("id", body.get("id").getAsLong());
            for (String field : new String[] {"name", "email", "notificationKey"})
                data.put(field, body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "");
            data.putIfAbsent("buyer_unread", 0L);
            data.putIfAbsent("admin_unread", 0L);
            customer.setValue(data);
        }
        return json(200, Collections.singletonMap("customerData", data));
    }

    static Reply chatList() {
        List<Object> customers = new ArrayList<>();
        for (DataSnapshot chat : FirebaseDatabase.getInstance().snapshot("data1").getChildren()) {
            Object stored = chat.child("customerData").getValue();
            if (!(stored instanceof Map))
                continue;
            Map<Object, Object> data = new LinkedHashMap<>((Map<?, ?>) stored);
            data.put("timestamp", chat.child("timestamp").getValue());
            customers.add(Collections.singletonMap("customerData", data));
        }
        return json(200, Collections.singletonMap("customers", customers));
    }

    private static Reply json(int status, Object body) {
        return Reply.text(status, "application/json", new Gson().toJson(body));
    }
}

package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import app.databinding.ViewIds;
import app.endpoint.ServerUrl;
import app.request.VolleyManager;

import com.google.firebase.database.FirebaseDatabase;
import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.activity.SplashScreenActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import standin.server.AccountApi;
import standin.server.CartState;
import standin.server.Orders;
import standin.server.ShopData;
import standin.server.ShopServer;

/**
 * Test helper: runs the app under Robolectric against the stand-in shop server on this machine,
 * started once for the test run, the way a user would reach each screen.
 */
public final class App {
    private static ShopServer server;
    private static int customers;

    private App() {
    }

    /** Starts the stand-in server (once) and points the app's server setting at it. */
    public static ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:" + server.getPort());
        }
        FirebaseDatabase.resetForTests();
        dropEarlierVolley();
        return server;
    }

    /** Drops the request queue that an earlier test's app made (VolleyManager keeps it in a static),
     *  so that no request or image that test left unanswered holds up this one. */
    private static void dropEarlierVolley() {
        try {
            Field instance = VolleyManager.class.getDeclaredField("instance");
            Field context = VolleyManager.class.getDeclaredField("context");
            instance.setAccessible(true);
            context.setAccessible(true);
            VolleyManager volley = (VolleyManager) instance.get(null);
            if (volley != null && context.get(volley) != RuntimeEnvironment.getApplication()) {
                volley.getRequestQueue().stop();
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        server();
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the app from its launcher screen and returns the home screen once its sections show. */
    public static HomeActivity home() {
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        waitUntil(splash::isFinishing);
        HomeActivity home = next(splash, HomeActivity.class);
        waitUntil(() -> home.findViewById(ViewIds.progressbar1).getVisibility() != View.VISIBLE);
        return home;
    }

    /** Starts the activity with an intent that the app builds. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        server();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        server();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that stands for this one now: the new instance once it has recreated itself. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T current(T activity) {
        try {
            Field controller = ShadowActivity.class.getDeclaredField("controller");
            controller.setAccessible(true);
            return (T) ((ActivityController<?>) controller.get(shadowOf(activity))).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that {@code from} asked to start, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric hands back the latest start first; a screen that starts two (the splash screen
        // opening a push's target and then, its answer in, the home screen) is searched for the one
        // expected.
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName()))
                return (T) Robolectric.buildActivity(expected, intent).setup().get();
            started.add(String.valueOf(intent.getComponent()));
        }
        throw new AssertionError(from.getClass().getSimpleName() + " did not start " + expected.getSimpleName()
                + "; it started " + started);
    }

    /** Runs the main looper, its clock moving on as the real one does, until the condition holds
     *  while requests go on in the background. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The message of the latest dialog shown, or "" when it has none. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Picks the menu item with that title, in the menu or one of its submenus, as a tap on it does. */
    public static void select(Menu menu, String title) {
        MenuItem item = find(menu, title);
        if (item == null)
            throw new AssertionError("no menu item " + title);
        ((MenuBuilder) menu).performItemAction(item, 0);
    }

    /** The menu item with that title, in the menu or one of its submenus, or null. */
    public static MenuItem find(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle()))
                return item;
            MenuItem inSubMenu = item.hasSubMenu() ? find(item.getSubMenu(), title) : null;
            if (inSubMenu != null)
                return inSubMenu;
        }
        return null;
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that the view and those within it show, in view order; none while there is no view. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The first view of that type under root, in view order. */
    public static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, view -> true);
    }

    /** The first view of that type under root that passes the test, e.g. a field by its hint. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test((T) root))
            return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the view, or the nearest clickable view or list row around it, as a finger would, and
     *  runs what the tap posted. */
    public static void tap(View view) {
        if (view == null)
            throw new AssertionError("nothing to tap");
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            View parent = (View) target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            target = parent;
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry showing this text in the popup list (a popup menu, a drop-down) shown last. */
    public static void pick(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing())
            throw new AssertionError("no popup shown");
        tap(find(popup.getContentView(), text));
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** A new customer of the stand-in, password "secret123", with an email no other has. */
    public static ShopData.Customer newCustomer() {
        return AccountApi.create(server().data, "Test", "Customer",
                "customer" + (++customers) + "-" + System.nanoTime() + "@example.com", "secret123");
    }

    /** The app's stored login of that customer, as a login leaves it. */
    public static void logIn(ShopData.Customer customer) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.setCustomerId(context, customer.id);
        PreferenceHelper.setLoggedIn(context, true);
        PreferenceHelper.setEmail(context, customer.email);
        PreferenceHelper.setFirstName(context, customer.firstname);
        PreferenceHelper.setLastName(context, customer.lastname);
    }

    /** The visible view under root whose text, hint or content description is that text; fails when
     *  there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(View root, String text) {
        View found = find(root, text);
        if (found == null)
            throw new AssertionError("no view shows " + text);
        return (T) found;
    }

    public static <T extends View> T view(Activity activity, String text) {
        return view(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view that shows that text. */
    public static void click(Activity activity, String text) {
        tap(view(activity, text));
    }

    /** Types into the field with that hint (or text). */
    public static void type(Activity activity, String hint, String text) {
        ((TextView) view(activity, hint)).setText(text);
    }

    /** The visible view under view whose text, hint or content description is that text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (text.contentEquals(String.valueOf(view.getContentDescription())) || view instanceof TextView
                && (text.contentEquals(((TextView) view).getText()) || text.contentEquals(String.valueOf(((TextView) view).getHint()))))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * An order of the customer placed as checkout places it, paid with the payment module of that
     * name, with the customer's comment, delivered by the first carrier to a new address of the
     * customer in Dublin, from a new cart that fill fills.
     */
    public static Orders.Order order(ShopData.Customer customer, String module, String comment, Consumer<CartState.Cart> fill) {
        ShopData data = server().data;
        ShopData.Address a = new ShopData.Address();
        a.id = data.addresses.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        a.idCustomer = customer.id;
        a.alias = "Home";
        a.firstname = customer.firstname;
        a.lastname = customer.lastname;
        a.address1 = "7 Quay Street";
        a.city = "Dublin";
        a.idCountry = 26;
        a.phone = "0861234567";
        data.addresses.add(a);
        CartState.Cart cart = data.carts.create(customer.id, "");
        fill.accept(cart);
        cart.idAddressDelivery = a.id;
        cart.idAddressInvoice = a.id;
        cart.idCarrier = 1;
        return Orders.place(data, cart, module, comment);
    }

    /** What the URL of the last download that the app gave the context's DownloadManager serves. */
    public static byte[] lastDownload(Context context) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        if (downloads.getRequestCount() == 0)
            throw new AssertionError("nothing downloaded");
        try (InputStream in = new URL(shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString()).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of a PDF file's content streams, once its structure holds: the header, and each object
     *  where the cross-reference table that startxref names says it starts. */
    public static String pdfText(byte[] pdf) {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-1."))
            throw new AssertionError("not a PDF");
        int xref = Integer.parseInt(text.substring(text.lastIndexOf("startxref") + 9).trim().split("\\s+")[0]);
        String[] table = text.substring(xref).split("\n");
        if (!table[0].equals("xref"))
            throw new AssertionError("no cross-reference table at " + xref);
        int count = Integer.parseInt(table[1].trim().split(" ")[1]);
        for (int i = 1; i < count; i++) {
            String[] entry = table[2 + i].trim().split(" ");
            if (entry[2].equals("n") && !text.startsWith(i + " 0 obj", Integer.parseInt(entry[0])))
                throw new AssertionError("object " + i + " is not where the table says");
        }
        StringBuilder content = new StringBuilder();
        Matcher stream = Pattern.compile("\\bstream\r?\n(.*?)\r?\nendstream", Pattern.DOTALL).matcher(text);
        while (stream.find())
            content.append(stream.group(1));
        return content.toString();
    }
}

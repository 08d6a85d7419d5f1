package run;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.activity.SplashScreenActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.App;

/**
 * The README's run command, not a test of the suite (surefire leaves it out unless -Dtest names
 * it): starts the stand-in server, starts the app from its launcher with the server setting
 * pointed at it, waits for the home screen, prints the texts it shows, and writes a screenshot to
 * target/home.png where Robolectric's native graphics run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        System.out.println("Stand-in shop server: " + App.server().baseUrl());
        SplashScreenActivity splash = App.launch(SplashScreenActivity.class);
        App.waitUntil(splash::isFinishing);
        HomeActivity home = App.next(splash, HomeActivity.class);
        App.waitUntil(() -> App.texts(home).size() > 10);
        System.out.println("Home screen shows:");
        for (String text : App.texts(home))
            System.out.println("  " + text);
        long imagesLoaded = System.currentTimeMillis() + 3000;
        App.waitUntil(() -> System.currentTimeMillis() > imagesLoaded);
        try {
            View root = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        } catch (Throwable e) {
            System.out.println("No screenshot: Robolectric's native graphics don't run here (" + e + ")");
        }
    }
}

package com.velnelix.userapp;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here, and prints what each screen shows. It is left
 * out of the test run: mvn test -Dtest=StartApp [-DapiUrl=...] [-Dtaps="11 Science/Sem 1,English"]
 * taps through the app, each tap a text on the screen or "card/label".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        print(activity);
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                System.out.println("> tap " + tap);
                Screens.tap(activity, tap.trim());
                Screens.settle();
                print(activity);
            }
        }
    }

    private static void print(FragmentActivity activity) {
        System.out.println("[" + Screens.screen(activity).getClass().getSimpleName() + "] "
                + String.join(" | ", Screens.texts(activity)));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}

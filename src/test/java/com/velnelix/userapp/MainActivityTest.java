package com.velnelix.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.velnelix.userapp.ui.aboutus.SlideshowFragment;
import com.velnelix.userapp.ui.credits.GalleryFragment;
import com.velnelix.userapp.ui.home.HomeFragment;
import com.velnelix.userapp.ui.semesters.sem2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;
import java.util.List;

import schoolportal.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder library = new TemporaryFolder();
    private HttpServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0, library.getRoot());
        System.setProperty("apiUrl", ApiServer.apiUrl(server));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void homeShowsTheFourteenClassCardsInOrder() {
        List<String> cards = Screens.texts(activity);
        cards.removeIf(text -> text.startsWith("Sem "));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
                "11 Commerce", "11 Science", "12 Commerce", "12 Science"), cards);
    }

    @Test
    public void semTwoOnACardOpensSemTwoForThatClass() throws InterruptedException {
        Screens.tap(activity, "12 Commerce/Sem 2");
        Screens.settle();
        assertTrue(Screens.screen(activity) instanceof sem2);
        assertEquals("12_Commerce", HomeFragment.clickedpos);
    }

    @Test
    public void menuOpensCreditsAboutUsAndHome() throws InterruptedException {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Credits", choose(menu, 1));
        assertTrue(Screens.screen(activity) instanceof GalleryFragment);
        assertEquals(Arrays.asList("Credits"), Screens.texts(activity));
        assertEquals("About us", choose(menu, 2));
        assertTrue(Screens.screen(activity) instanceof SlideshowFragment);
        assertEquals(Arrays.asList("About us"), Screens.texts(activity));
        assertEquals("Home", choose(menu, 0));
        assertTrue(Screens.screen(activity) instanceof HomeFragment);
    }

    /** Selects the menu's item at this index and gives its title. */
    private String choose(Menu menu, int index) throws InterruptedException {
        activity.onOptionsItemSelected(menu.getItem(index));
        Screens.settle();
        return menu.getItem(index).getTitle().toString();
    }
}

package com.velnelix.userapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.CacheDispatcher;
import com.sun.net.httpserver.HttpServer;
import com.velnelix.userapp.ui.chapters.ChaptersFragment;
import com.velnelix.userapp.ui.home.HomeFragment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import schoolportal.ApiServer;

/** Subjects, chapters and reading, through MainActivity against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Rule
    public TemporaryFolder library = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void start() throws IOException {
        File english = library.newFolder("11_Science", "Sem_1", "English");
        library.newFolder("11_Science", "Sem_1", "Physics");
        pdf(new File(english, "Chapter 1.pdf"), 3);
        pdf(new File(english, "Chapter 2.pdf"), 1);
        server = ApiServer.start(0, library.getRoot());
        System.setProperty("apiUrl", ApiServer.apiUrl(server));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void semOneListsTheSubjectsAndASubjectItsChapters() throws InterruptedException {
        FragmentActivity activity = open("11 Science/Sem 1");
        assertEquals("11_Science", HomeFragment.clickedpos);
        assertEquals(Arrays.asList("English", "Physics"), Screens.texts(activity));
        Screens.tap(activity, "English");
        Screens.settle();
        assertTrue(Screens.screen(activity) instanceof ChaptersFragment);
        assertEquals(Arrays.asList("Chapter 1", "Read", "Chapter 2", "Read"), Screens.texts(activity));
    }

    @Test
    public void aChapterOpensItsPdfAndPagesWithinIt() throws InterruptedException {
        FragmentActivity activity = open("11 Science/Sem 1", "English", "Chapter 1/Read");
        List<String> texts = Screens.texts(activity);
        assertTrue(texts.get(0), texts.get(0).endsWith("/11_Science/Sem_1/English/Chapter%201.pdf"));
        assertEquals("1 / 3", texts.get(1));
        assertEquals("2 / 3", tap(activity, "Forward"));
        assertEquals("1 / 3", tap(activity, "Back"));
        tap(activity, "Forward");
        tap(activity, "Forward");
        assertEquals("3 / 3", tap(activity, "Forward"));
    }

    @Test
    public void errorsShowTheirMessages() throws Exception {
        open("7/Sem 2");
        assertEquals("No subjects found", ShadowToast.getTextOfLatestToast());
        open("11 Science/Sem 1", "Physics");
        assertEquals("No chapters found", ShadowToast.getTextOfLatestToast());

        String[] reply = {"not json"};
        HttpServer other = replying(reply, new CountDownLatch[] {new CountDownLatch(0)});
        open("11 Science/Sem 1");
        assertEquals("Try again…1", ShadowToast.getTextOfLatestToast());
        reply[0] = "{\"QuizApp\":[{\"status\":\"2\"}]}";
        open("11 Science/Sem 1");
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        // An error row before the row that a card shows: the tap opens that row, and a PDF that is
        // not there (404) closes the loading dialog with a message.
        String pdf = ApiServer.apiUrl(server).replace("api.php", "files/none.pdf");
        reply[0] = "{\"QuizApp\":[{\"status\":\"2\"},{\"status\":\"0\",\"subject\":\"English\","
                + "\"chapter\":\"Chapter 1\",\"path\":\"" + pdf + "\",\"link\":\"none.pdf\"}]}";
        for (String sem : new String[] {"11 Science/Sem 1", "11 Science/Sem 2"}) {
            FragmentActivity activity = open(sem, "English");
            assertEquals("English", Screens.screen(activity).getArguments().getString("subject"));
            Screens.tap(activity, "Chapter 1/Read");
            Screens.settle();
            assertEquals(pdf, Screens.texts(activity).get(0));
            assertEquals("Check Connection", ShadowToast.getTextOfLatestToast());
        }
        other.stop(0);
        open("11 Science/Sem 1");
        assertEquals("Check Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenLeftWhileLoadingDropsItsReplyAndItsQueue() throws Exception {
        String[] reply = {"{\"QuizApp\":[{\"status\":\"0\",\"subject\":\"English\",\"chapter\":\"Chapter 1\","
                + "\"path\":\"none\",\"link\":\"none\"},{\"status\":\"1\",\"error\":\"Late\"}]}"};
        CountDownLatch[] gate = {new CountDownLatch(0)};
        HttpServer slow = replying(reply, gate);
        long queues = volleyQueues();
        for (String[] taps : new String[][] {{"11 Science/Sem 1"}, {"11 Science/Sem 2"}, {"11 Science/Sem 1", "English"}}) {
            ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
            Screens.settle();
            for (int i = 0; i < taps.length - 1; i++) {
                Screens.tap(app.get(), taps[i]);
                Screens.settle();
            }
            gate[0] = new CountDownLatch(1);
            Screens.tap(app.get(), taps[taps.length - 1]);
            shadowOf(Looper.getMainLooper()).idle();
            // Turned while the reply is on its way: the old screen's reply is dropped, the new one loads.
            app.recreate();
            gate[0].countDown();
            Screens.settle();
            assertEquals("Late", ShadowToast.getTextOfLatestToast());
            app.pause().stop().destroy();
        }
        slow.stop(0);
        Screens.idleUntil(() -> volleyQueues() == queues);
    }

    /** The running Volley queues, each with one cache dispatcher thread. */
    private static long volleyQueues() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof CacheDispatcher).count();
    }

    /** A portal on this machine that answers every request with reply[0] once gate[0] is open. */
    private static HttpServer replying(String[] reply, CountDownLatch[] gate) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                gate[0].await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("apiUrl", ApiServer.apiUrl(server));
        return server;
    }

    /** Starts the app and taps through it, waiting for each screen to load. */
    private static FragmentActivity open(String... taps) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        for (String tap : taps) {
            Screens.tap(activity, tap);
            Screens.settle();
        }
        return activity;
    }

    /** Taps a reader button and gives the page counter. */
    private static String tap(FragmentActivity activity, String button) {
        Screens.tap(activity, button);
        return Screens.texts(activity).get(1);
    }

    private static void pdf(File file, int pages) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            document.save(file);
        }
    }
}

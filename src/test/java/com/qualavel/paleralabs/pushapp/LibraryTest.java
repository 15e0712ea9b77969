/*
 * Checks the network, image and device helpers of PLUtils, ParserJSON, and the analytics and
 * interstitial classes of the plgoogleservices module. Before each test a local HTTP server starts
 * on a free port, and each of its paths answers in one fixed way: echoing the request, refusing,
 * sending non-JSON text, or serving and missing an image. Error codes come back through a
 * one-element int array that starts at -1, so a test can tell whether a call wrote it. Analytics
 * hits and interstitial shows are read back from the log.
 */
package com.qualavel.paleralabs.pushapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.analytics.Tracker;
import com.module.palmeralabs.plgoogleservices.PLAdds.PLAdInterstitial;
import com.module.palmeralabs.plgoogleservices.PLGoogleAnalytics.PLGoogleAnalytics;
import com.module.palmeralabs.plgoogleservices.PLGoogleAnalytics.PLGoogleAnalytics.TrackerName;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLNetwork.ParserJSON;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLUtils.MyErrorHandler;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLUtils.PLUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LibraryTest extends AppTestBase {

    /**
     * Recreated for each test and stopped after it; base is its address, with the port it was
     * given.
     */
    private HttpServer server;
    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A length of 0, as for the empty 404 body, makes HttpServer send the body chunked; closing
     * the stream ends the response.
     */
    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void respond(HttpExchange exchange, String body) throws IOException {
        respond(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so tests never depend on a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with what it received: the query of a GET, the form of a POST.
        server.createContext("/ok", exchange -> {
            // For a GET the raw query is echoed, for a POST the form body, so both can be compared
            // with the same encoded string.
            String received = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
                    : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The echo sits inside a JSON string unescaped, so the response stays valid JSON only
            // while the received text has no quotes or backslashes.
            respond(exchange, "{\"status\":true,\"result\":{\"method\":\"" + exchange.getRequestMethod()
                    + "\",\"received\":\"" + received + "\",\"list\":[1,2]}}");
        });
        server.createContext("/refused", exchange -> respond(exchange, "{\"status\":false,\"result\":{}}"));
        server.createContext("/text", exchange -> respond(exchange, "not json"));
        // The path is relative to the working directory, so the test must run from the module's
        // root; the file is 96 by 96 pixels.
        server.createContext("/image.png", exchange ->
                respond(exchange, 200, Files.readAllBytes(Paths.get("src/main/res/drawable/app_pullups.png"))));
        server.createContext("/missing.png", exchange -> respond(exchange, 404, new byte[0]));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops at once, with no delay, so the next test's server starts cleanly.
        server.stop(0);
    }

    @Test
    public void jsonCallsGiveTheResultOrAnErrorCode() throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user", "ana maria"));
        params.add(new BasicNameValuePair("n", "1"));
        int[] error = {-1};

        // Both methods send a space as "+" and keep the order of the parameters, so GET and POST
        // echo the same string.
        JSONObject get = PLUtils.obtenerJSONObject(base + "/ok", params, PLUtils.GET, error);
        assertEquals(MyErrorHandler.OK, error[0]);
        assertEquals("GET", get.getString("method"));
        assertEquals("user=ana+maria&n=1", get.getString("received"));
        JSONObject post = PLUtils.obtenerJSONObject(base + "/ok", params, PLUtils.POST, error);
        assertEquals("POST", post.getString("method"));
        assertEquals("user=ana+maria&n=1", post.getString("received"));
        // A missing key gives null instead of an exception.
        assertEquals(2, PLUtils.obtenerJSONArray(post, "list").length());
        assertNull(PLUtils.obtenerJSONArray(post, "none"));

        // A reply whose status is false counts as a JSON error, not a connection error.
        assertNull(PLUtils.obtenerJSONObject(base + "/refused", null, PLUtils.GET, error));
        assertEquals(MyErrorHandler.ERROR_JSON, error[0]);
        // Resets the code so the next check proves it was written again.
        error[0] = -1;
        assertNull(PLUtils.obtenerJSONObject(base + "/text", null, PLUtils.POST, error));
        assertEquals(MyErrorHandler.ERROR_JSON, error[0]);
        // A path with no context gets HttpServer's 404, which counts as a connection error.
        assertNull(PLUtils.obtenerJSONObject(base + "/none", null, PLUtils.GET, error));
        assertEquals(MyErrorHandler.ERROR_CONEXION, error[0]);
        int closedPort;
        // Binding port 0 and closing the socket gives a port with nothing listening, so the POST
        // below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        error[0] = -1;
        assertNull(PLUtils.obtenerJSONObject("http://127.0.0.1:" + closedPort + "/", null, PLUtils.POST, error));
        assertEquals(MyErrorHandler.ERROR_CONEXION, error[0]);

        // The id sits two levels under result, under pregunta, and getResult here gives that inner
        // object.
        assertEquals(7, new ParserJSON("{\"status\":true,\"result\":{\"pregunta\":{\"id\":7}}}", 0).getResult().getInt("id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageIsDownloadedOrGivesAConnectionError() {
        int[] error = {-1};
        Drawable image = PLUtils.descargarImagen(base + "/image.png", context.getResources(), error);
        // The size is the PNG's own, which needs the NATIVE graphics mode to be decoded for real.
        assertEquals(96, image.getIntrinsicWidth());
        assertEquals(96, image.getIntrinsicHeight());
        // A successful download leaves the error code untouched.
        assertEquals(-1, error[0]);

        assertNull(PLUtils.descargarImagen(base + "/missing.png", context.getResources(), error));
        assertEquals(MyErrorHandler.ERROR_CONEXION, error[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesAreSampledAndScaledToFitAndSaved() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 2000;
        options.outHeight = 1000;
        // A 2000 by 1000 image asked to fit 500 by 500 is expected to sample by 2; a 400 by 300
        // image, already smaller, by 1.
        assertEquals(2, PLUtils.calculateInSampleSize(options, 500, 500));
        options.outWidth = 400;
        options.outHeight = 300;
        assertEquals(1, PLUtils.calculateInSampleSize(options, 500, 500));

        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // The expected scales are the smaller of the two ratios: 100/200 = 0.5 for the wide image;
        // min(100/100, 50/200) = 0.25 for the tall one.
        assertEquals(0.5f, PLUtils.CalcularScale(new BitmapDrawable(context.getResources(), wide), 100, 100, context.getResources()), 0.001f);
        assertEquals(0.25f, PLUtils.CalcularScale(new BitmapDrawable(context.getResources(), tall), 100, 50, context.getResources()), 0.001f);
        // Never enlarged.
        assertEquals(1f, PLUtils.CalcularScale(new BitmapDrawable(context.getResources(), tall), 1000, 1000, context.getResources()), 0.001f);

        // Fitting keeps the aspect ratio: 100 by 200 into 100 by 100 gives 50 by 100.
        Bitmap fitted = PLUtils.scaleImage(tall, 100, 100);
        assertEquals(50, fitted.getWidth());
        assertEquals(100, fitted.getHeight());
        assertEquals(100, PLUtils.scaleImage(wide, 0.5f).getWidth());
        // Two factors scale each axis on its own: 200 × 2 = 400 wide and 100 × 0.5 = 50 high.
        Bitmap stretched = PLUtils.scaleImage(wide, 2f, 0.5f);
        assertEquals(400, stretched.getWidth());
        assertEquals(50, stretched.getHeight());

        Bitmap sampled = PLUtils.decodeSampled(new View(context), R.drawable.app_squats, 48, 48);
        assertEquals(48, sampled.getWidth());
        assertEquals(48, sampled.getHeight());

        // The image is written under the external storage root and read back to check that its
        // size survived.
        PLUtils.saveImage(wide, "saved.jpg");
        File saved = new File(Environment.getExternalStorageDirectory(), "saved.jpg");
        Bitmap read;
        try (FileInputStream in = new FileInputStream(saved)) {
            read = BitmapFactory.decodeStream(in);
        }
        assertEquals(200, read.getWidth());
        assertEquals(100, read.getHeight());
    }

    @Test
    public void deviceAndAppHelpers() {
        // Changing the language updates both the resources' configuration and the default locale;
        // getLanguage gives the language's name in that language.
        PLUtils.changeLanguage("es");
        assertEquals("es", context.getResources().getConfiguration().locale.getLanguage());
        assertEquals(new Locale("es").getDisplayName(new Locale("es")), PLUtils.getLanguage());
        // An empty code keeps the previous language.
        PLUtils.changeLanguage("");
        assertEquals("es", Locale.getDefault().getLanguage());

        // The device id is whatever Settings.Secure holds for ANDROID_ID.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c2b");
        assertEquals("5a1e0c2b", PLUtils.getDeviceId());

        // With no store installed, rating opens nothing.
        PLUtils.rateApp();
        assertNull(nextStartedActivity());
        Uri page = installStorePage("com.qualavel.palmeralabs.pushups");
        PLUtils.rateApp();
        Intent rate = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(page, rate.getData());

        // A missing package throws before anything is started.
        try {
            PLUtils.openApp("com.example.missing");
            fail("a missing app opened");
        } catch (PackageManager.NameNotFoundException expected) {
            assertNull(nextStartedActivity());
        }
    }

    @Test
    public void theModuleTracksHitsAndShowsALoadedInterstitial() {
        Tracker tracker = PLGoogleAnalytics.getTracker(context, TrackerName.APP_TRACKER);
        // Trackers are kept per name: the same name gives the same instance and another name gives
        // another.
        assertSame(tracker, PLGoogleAnalytics.getTracker(context, TrackerName.APP_TRACKER));
        assertNotSame(tracker, PLGoogleAnalytics.getTracker(context, TrackerName.GLOBAL_TRACKER));

        // Clears earlier log lines so only the hits sent below are counted.
        ShadowLog.clear();
        PLGoogleAnalytics.screenTracker(tracker, TrackerName.APP_TRACKER, "Main");
        PLGoogleAnalytics.eventTracker(tracker, TrackerName.APP_TRACKER, "Menu", "Open");
        PLGoogleAnalytics.timerTracker(tracker, TrackerName.APP_TRACKER, "Load", 1500, "plan", "assets");
        PLGoogleAnalytics.clearScreenName(tracker, TrackerName.APP_TRACKER);
        PLGoogleAnalytics.eventTracker(tracker, TrackerName.APP_TRACKER, "Menu", "Close", "back");
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
            hits.add(item.msg.replace(" tid=UA-00000000-1 adid=true", ""));
        // The screen name sticks to every later hit until it is cleared, an event without a label
        // gets an empty one, and after clearScreenName the screen is null.
        assertEquals(List.of("hit {type=screenview} screen=Main",
                "hit {type=event, category=Menu, action=Open, label=} screen=Main",
                "hit {type=timing, category=Load, value=1500, variable=plan, label=assets} screen=Main",
                "hit {type=event, category=Menu, action=Close, label=back} screen=null"), hits);

        PLAdInterstitial interstitial = new PLAdInterstitial(context, "unit-1");
        ShadowLog.clear();
        interstitial.displayInterstitial();
        // A shown ad is used up; the next one is loaded for a later call.
        interstitial.displayInterstitial();
        // Both calls show an ad: the first log line is the show of the loaded unit, and two ad
        // lines and two "Show Ad" lines are logged.
        assertEquals("show unit-1", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialSample"))
            if (item.msg.equals("Show Ad")) shown++;
        assertEquals(2, shown);
    }
}

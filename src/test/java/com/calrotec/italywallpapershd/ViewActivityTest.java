/*
 * Runs the wallpaper viewer against real image loads. Each test starts a loopback HTTP server,
 * builds the viewer on addresses from it and waits for Picasso by sleeping and advancing the main
 * looper. The served images differ in width and height, so a bitmap's size shows which address a
 * page loaded, and an unknown path gives a 404 for the failure cases. Results are read through
 * Robolectric shadows of toasts, dialogs, wallpapers, inserts and started intents.
 */
package com.calrotec.italywallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** ViewActivity on images served from a loopback HTTP server: 40x30 at /wide.png, 30x40 at /tall.png. */
@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    private HttpServer server;
    private String address;

    @Before
    public void serveImages() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base address;
        // backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/wide.png") ? png(40, 30) : path.equals("/tall.png") ? png(30, 40) : new byte[0];
            // A length of -1 sends no body, so /missing.png and every other unknown path is a
            // plain 404 that Picasso reports as a failed load.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        // These tests build the viewer directly rather than through LaunchApp.launch, so Picasso's
        // provider is registered here.
        LaunchApp.startHost();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void pagesThroughTheWallpapers() {
        ViewActivity activity = open("/wide.png", "/tall.png");
        assertEquals(activity.getColor(R.color.splash), activity.getWindow().getStatusBarColor());
        // The viewer asks for storage write permission as soon as it starts.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        FrameLayout adContainer = activity.findViewById(R.id.ad_view_container);
        assertTrue(adContainer.getChildAt(0) instanceof AdView);

        // A width of 40 shows that page 0 holds wide.png.
        assertEquals(40, shownImage(activity, 0).getWidth());
        // A swipe, halfway and then the whole way: the incoming page fades in and grows.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.beginFakeDrag();
        // A negative drag pulls the next page in from the right.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        View incoming = pager.findViewWithTag("imagePage1");
        assertEquals(0.5f, incoming.getAlpha(), 0.01f);
        assertEquals(0.875f, incoming.getScaleX(), 0.01f);
        pager.fakeDragBy(-pager.getWidth() / 2f);
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1f, incoming.getAlpha(), 0.01f);
        // A height of 40 shows that page 1 holds tall.png, which is 30 by 40.
        assertEquals(40, shownImage(activity, 1).getHeight());
    }

    @Test
    public void sizesTheBannerFromTheDisplayBelowApi30WhenTheContainerHasNoWidthYet() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 29 for the pre-30 path and restored in finally, since the field is
        // static and later tests in the same JVM see it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // The activity is only created, never laid out, so the ad container still has width 0
            // when layout is dispatched.
            ViewActivity activity = Robolectric.buildActivity(ViewActivity.class, intentFor("/wide.png")).create().get();
            FrameLayout adContainer = activity.findViewById(R.id.ad_view_container);
            assertEquals(0, adContainer.getWidth());
            // Fires the listener that sizes the banner. With no container width, it uses the
            // display width in dp; for example, 1080 px at density 2.625 gives 411.
            adContainer.getViewTreeObserver().dispatchOnGlobalLayout();
            // Read by reflection because these ad classes expose no getters.
            Object adSize = ReflectionHelpers.getField(adContainer.getChildAt(0), "adSize");
            float density = activity.getResources().getDisplayMetrics().density;
            assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels / density), (int) ReflectionHelpers.getField(adSize, "width"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void setsTheShownImageAsLockScreenWallpaper() {
        ViewActivity activity = open("/wide.png");
        activity.findViewById(R.id.setWallpaper).performClick();
        // Item 1 is chosen before the image has arrived, so the page shows no bitmap and the
        // viewer toasts a failure instead.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Failed to retrieve the current image", ShadowToast.getTextOfLatestToast());

        shownImage(activity, 0);
        activity.findViewById(R.id.setWallpaper).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set wallpaper for:", shadowOf(dialog).getTitle().toString());
        // Item 1 is the lock screen, so only that bitmap is set and the home screen is left empty.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        assertEquals(40, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the wallpaper also asks for an interstitial, and idle delivers its posted load.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ReflectionHelpers.getField(activity, "mInterstitialAd"));
    }

    @Test
    public void sharesTheShownImageAsPngThroughTheProvider() throws Exception {
        ViewActivity activity = open("/wide.png");
        activity.findViewById(R.id.shareWallpaper).performClick();
        // Before the load finishes, the drawable is not a bitmap, so sharing only toasts.
        assertEquals("Error: Drawable is not a bitmap", ShadowToast.getTextOfLatestToast());

        shownImage(activity, 0);
        activity.findViewById(R.id.shareWallpaper).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.calrotec.italywallpapershd.provider", stream.getAuthority());
        // The provider is created here so the content resolver can open the shared file.
        Robolectric.buildContentProvider(FileProvider.class).create();
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            byte[] bytes = in.readAllBytes();
            // Bytes 1 to 3 of a PNG signature spell PNG, so this checks the format before
            // decoding.
            assertEquals("PNG", new String(bytes, 1, 3));
            assertEquals(40, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        }
    }

    @Test
    public void savesTheShownImageAndToastsAFailedLoad() {
        // The second address has no image on the server, so saving it must fail.
        ViewActivity activity = open("/wide.png", "/missing.png");
        activity.findViewById(R.id.downloadWallpaper).performClick();
        awaitToast("Successfully Download");
        // Saving made one insert into the external images collection through MediaStore.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getApplicationContext().getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ReflectionHelpers.getField(activity, "mInterstitialAd"));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Saving page 1 waits on a 404 load, which ends in the failure toast.
        activity.findViewById(R.id.downloadWallpaper).performClick();
        awaitToast("Download Failed");
    }

    private ViewActivity open(String... paths) {
        // visible() attaches the window, so the pager is laid out and its pages get real sizes.
        return Robolectric.buildActivity(ViewActivity.class, intentFor(paths)).setup().visible().get();
    }

    private Intent intentFor(String... paths) {
        ArrayList<String> addresses = new ArrayList<>();
        for (String path : paths) {
            addresses.add(address + path);
        }
        // The viewer reads the address list from img and the start page from currentPosition.
        return new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
                .putStringArrayListExtra("img", addresses)
                .putExtra("currentPosition", 0);
    }

    /** Waits for Picasso to show the page's image, found as ViewActivity finds it. */
    private static Bitmap shownImage(ViewActivity activity, int position) {
        // Up to 100 rounds of a 50 ms sleep plus 250 ms of looper time, so a missing image fails
        // after about 5 s of real time.
        for (int i = 0; i < 100; i++) {
            waitForPicasso();
            ViewPager pager = activity.findViewById(R.id.viewPager);
            ImageView image = pager.findViewWithTag("imagePage" + position).findViewById(R.id.imageviews);
            if (image.getDrawable() instanceof BitmapDrawable) {
                return ((BitmapDrawable) image.getDrawable()).getBitmap();
            }
        }
        throw new AssertionError("page " + position + " shows no image");
    }

    private static void awaitToast(String text) {
        // Polls the same way as shownImage and stops as soon as the expected text is the latest
        // toast; a different toast keeps it waiting.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            waitForPicasso();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Picasso loads on its own threads and hands results to the main thread in batches. */
    private static void waitForPicasso() {
        try {
            // The sleep gives Picasso's threads time to finish, and idleFor then moves the main
            // looper clock on so that delayed batch deliveries run.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private static byte[] png(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A black RGB image of the given size; only its dimensions matter to the tests.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Checks the launcher activity's wallpaper grid, its interstitial click counter and its options
 * menu, each starting from LaunchApp.launch. Taps and menu clicks are caught with
 * getNextStartedActivity rather than starting anything, and private ad state is read by
 * reflection.
 */
package com.calrotec.italywallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void gridShowsEachWallpaperOnceAndATapOpensIt() throws Exception {
        Activity activity = LaunchApp.launch().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // Each wallpaper tap adds one to the shared counter, and no tap resets it: starting at 1,
        // the 52 taps end at the 53 checked at the end.
        AppConstant.click = 1;
        List<Integer> opened = new ArrayList<>();
        List<Integer> adRows = new ArrayList<>();
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = LaunchApp.cell(grid, position);
            if (holder instanceof RecyclerViewAdapter.AdViewHolder) {
                // Ad cells span both columns of the two column grid.
                assertEquals(2, layout.getSpanSizeLookup().getSpanSize(position));
                adRows.add(position);
                continue;
            }
            holder.itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
            ArrayList<String> addresses = intent.getStringArrayListExtra("img");
            // Every tap passes the whole list of 52 addresses, and only currentPosition tells
            // which one was tapped.
            assertEquals(52, addresses.size());
            opened.add(intent.getIntExtra("currentPosition", -1));
        }
        // One ad follows every eight wallpapers, so 52 wallpapers plus 6 ads make 58 cells, with
        // the ads at 8 + 9k.
        assertEquals(List.of(8, 17, 26, 35, 44, 53), adRows);
        List<Integer> everyWallpaper = new ArrayList<>();
        for (int index = 0; index < 52; index++) {
            everyWallpaper.add(index);
        }
        // Cell positions map to wallpaper indexes without the ads; for example, cell 9, just after
        // the first ad, opens wallpaper 8.
        assertEquals(everyWallpaper, opened);
        assertEquals(53, AppConstant.click);
    }

    @Test
    public void interstitialIsAskedForOnlyWhenTheClickCountReachesItsThreshold() throws Exception {
        // Below the threshold at launch, no interstitial is asked for and the count is left as is.
        AppConstant.click = 4;
        ActivityController<? extends Activity> controller = LaunchApp.launch();
        assertNull(ReflectionHelpers.getField(controller.get(), "mInterstitialAd"));
        assertEquals(4, AppConstant.click);

        AppConstant.click = 5;
        // A second onResume sees the count at 5 and resets it to 0. idle then delivers the load
        // that InterstitialAd.load posted, which fills the field.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ReflectionHelpers.getField(controller.get(), "mInterstitialAd"));
        assertEquals(0, AppConstant.click);
    }

    @Test
    public void menuItemsOpenTheStoreAndShareTheApp() throws Exception {
        Activity activity = LaunchApp.launch().get();
        shadowOf(activity).clickMenuItem(R.id.more);
        // More and Rate open market: links when some app takes them.
        assertEquals("market://search?q=pub:Example+Studio", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=com.calrotec.italywallpapershd", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store's web address for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.calrotec.italywallpapershd"));
    }

    @Test
    public void menuFallsBackToTheWebWhenNoAppTakesMarketLinks() throws Exception {
        // With activity checks on, starting an intent that no activity resolves throws, as on a
        // device, so the menu has to take its fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser takes web addresses, and no app takes market: links.
        ComponentName browser = new ComponentName("browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        packageManager.addIntentFilterForActivity(browser, web);
        Activity activity = LaunchApp.launch().get();
        shadowOf(activity).clickMenuItem(R.id.more);
        // The fallback for More is an http developer page, while Rate falls back to the https
        // details page.
        assertEquals("http://play.google.com/store/apps/developer?id=Sample+Apps", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.calrotec.italywallpapershd", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

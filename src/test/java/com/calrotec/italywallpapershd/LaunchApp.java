/*
 * Boots the app in Robolectric the way the launcher would and prints a text picture of its first
 * screen. launch registers Picasso's provider, finds the launcher activity through the package
 * manager, sets it up and drains the main looper. start then walks the grid with cell, which
 * scrolls each position into view before returning its holder. The other tests reuse launch,
 * startHost and cell.
 */
package com.calrotec.italywallpapershd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, its host, as Android's launcher does, and prints what the
 * screen shows. Run it with: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        int count = grid.getAdapter().getItemCount();
        System.out.println("Grid of " + count + " cells in two columns:");
        StringBuilder row = new StringBuilder();
        int wallpaper = 0;
        for (int position = 0; position < count; position++) {
            RecyclerView.ViewHolder holder = cell(grid, position);
            if (holder instanceof RecyclerViewAdapter.AdViewHolder) {
                // A pending single wallpaper is printed first, so the ad row always starts a line
                // of its own.
                flush(row);
                System.out.println("  [------------ ad row, " + holder.itemView.getWidth() + " px wide ------------]");
            } else {
                ImageView image = holder.itemView.findViewById(R.id.image1);
                // No wait is made for Picasso, so any drawable present right after layout is
                // reported as the placeholder.
                row.append(String.format("  [ wallpaper %2d, %s ]", ++wallpaper, image.getDrawable() != null ? "placeholder" : "no image"));
                // One entry is 31 characters ("  [ wallpaper  1, placeholder ]") or 28 with "no
                // image", so the row passes 40 only after its second entry and prints two
                // wallpapers per line.
                if (row.length() > 40) {
                    flush(row);
                }
            }
        }
        flush(row);
    }

    /** Resolves the manifest's launcher activity and starts it, doing the host's part first. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        startHost();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // asSubclass fails if the launcher entry is not an Activity, and a manifest without a
        // launcher leaves info null.
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launcher).setup();
        // Runs work posted to the main thread during setup, such as ad load callbacks, before the
        // caller looks at the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The host's part that Robolectric leaves out: it creates no provider of the manifest. */
    static void startHost() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Picasso.get() takes its context from this provider, so it must exist before any cell or
        // page loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class, packageName + ".com.squareup.picasso");
    }

    /** The laid out cell at a position, scrolling the grid down to it. */
    static RecyclerView.ViewHolder cell(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // This gives null for a position that has not been laid out, which is why the scroll and
        // idle come first.
        return grid.findViewHolderForAdapterPosition(position);
    }

    private static void flush(StringBuilder row) {
        if (row.length() > 0) {
            System.out.println(row);
            row.setLength(0);
        }
    }
}

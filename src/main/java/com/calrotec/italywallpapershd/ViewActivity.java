/*
 * Shows a full-screen pager of the image URLs passed in the "img" extra, starting at
 * "currentPosition", with set-as-wallpaper, share and save actions in a floating menu. A bottom
 * banner ad is sized and loaded after the container's first layout pass. An interstitial is
 * fetched and shown straight after the wallpaper and save actions. Setting and sharing read the
 * bitmap already shown on the current page, found by its "imagePage" tag, and do not download
 * again. Saving fetches the URL afresh through Picasso into a SaveImageHelper target.
 */
package com.calrotec.italywallpapershd;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.calrotec.italywallpapershd.Adapters.ImagePagerAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class ViewActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 1000;
    public static final String TAG = "MainActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    FloatingActionMenu floatingActionMenu;
    Intent intent;
    private InterstitialAd mInterstitialAd;
    ImagePagerAdapter myPagerAdapter;
    FloatingActionButton otherApps;
    FloatingActionButton saveImage;
    FloatingActionButton setWallpaper;
    FloatingActionButton shareImage;
    ViewPager viewPager;
    /**
     * Guards the global-layout listener so the banner loads only on the first layout pass, even
     * though the listener stays registered.
     */
    private boolean initialLayoutComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        this.adContainerView = findViewById(R.id.ad_view_container);
        // The banner view is created in code and added to the container. Its unit id and size are
        // set later in loadBanner, and they must be set before loadAd is called.
        this.adView = new AdView(this);
        this.adContainerView.addView(this.adView);
        statusBarColor();
        // Waiting for layout lets getAdSize read the container's real width instead of 0.
        this.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    loadBanner();
                }
            }
        });
        // The request is asynchronous, and setup continues without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
        this.intent = getIntent();
        // The save listener below captures this list, so the pager and the save action index the
        // same URLs by the pager's current item.
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("img");
        this.viewPager = findViewById(R.id.viewPager);
        this.myPagerAdapter = new ImagePagerAdapter(this, imageUrls);
        this.viewPager.setAdapter(this.myPagerAdapter);
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        this.viewPager.setCurrentItem(currentPosition);
        // Passing true asks ViewPager to draw the pages from last to first.
        this.viewPager.setPageTransformer(true, new DepthPageTransformer());
        this.setWallpaper = findViewById(R.id.setWallpaper);
        this.shareImage = findViewById(R.id.shareWallpaper);
        this.saveImage = findViewById(R.id.downloadWallpaper);
        this.floatingActionMenu = findViewById(R.id.fabMenu);
        this.setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options dialog does not block, so the menu closes and the interstitial
                // request starts while the dialog is still open.
                showWallpaperOptions();
                floatingActionMenu.close(true);
                loadFullScreenAds();
            }
        });
        this.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
                floatingActionMenu.close(true);
            }
        });
        this.saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the page that is showing at the moment of the click.
                int currentItemPosition = viewPager.getCurrentItem();
                String imageUrl = imageUrls.get(currentItemPosition);
                SpotsDialog dialog = new SpotsDialog(ViewActivity.this);
                dialog.show();
                dialog.setMessage("Downloading...");
                // A random UUID name keeps each save from colliding with earlier ones.
                String filename = UUID.randomUUID().toString() + ".jpg";
                // Picasso fetches the image again and passes it to the SaveImageHelper target,
                // together with the spinner dialog, the content resolver, the file name and the
                // description. Only the two outcome callbacks are overridden here, each showing a
                // toast.
                Picasso.get().load(imageUrl).into(new SaveImageHelper(getBaseContext(), dialog, getApplicationContext().getContentResolver(), filename, "Image Description") {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(ViewActivity.this, "Successfully Download", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(ViewActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                    }
                });
                // These run as soon as the download starts, not when it finishes.
                floatingActionMenu.close(true);
                loadFullScreenAds();
            }
        });
    }

    /**
     * Loads a new interstitial on every call and shows it as soon as it arrives, so nothing is
     * kept for later. A failed load only logs the error and clears the field.
     */
    private void loadFullScreenAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitialAd), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                mInterstitialAd = ad;
                mInterstitialAd.show(ViewActivity.this);
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Runs after layout so getAdSize sees the container's measured width. The unit id and size are
     * set before loadAd.
     */
    private void loadBanner() {
        this.adView.setAdUnitId(getString(R.string.bannerAd));
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

    /**
     * Adaptive banners take a width in dp. For example, a 1080 px container at density 2.75 gives
     * 392 dp. When the container still measures 0, the window bounds are the fallback on API 30
     * and above, and the display size below it.
     */
    private AdSize getAdSize() {
        Rect bounds;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
        } else {
            bounds = new Rect(0, 0, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        }
        float width = this.adContainerView.getWidth();
        if (width == 0.0f) {
            width = bounds.width();
        }
        float adWidth = width / getResources().getDisplayMetrics().density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
    }

    private void showWallpaperOptions() {
        String[] options = {"Home Screen", "Lock Screen", "Both"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Set wallpaper for:").setItems(options, (dialog, which) -> {
            // The bitmap is read only after an option is picked, from whichever page is current at
            // that point. A missing view or a non-bitmap drawable gives null, which leads to the
            // toast below.
            Bitmap bitmap = getCurrentImageBitmap();
            if (bitmap != null) {
                // The dialog index maps to WallpaperManager flags: home, lock, or both combined.
                switch (which) {
                    case 0:
                        setWallpaper(bitmap, WallpaperManager.FLAG_SYSTEM);
                        return;
                    case 1:
                        setWallpaper(bitmap, WallpaperManager.FLAG_LOCK);
                        return;
                    case 2:
                        setWallpaper(bitmap, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                        return;
                    default:
                        return;
                }
            }
            Toast.makeText(this, "Failed to retrieve the current image", Toast.LENGTH_SHORT).show();
        });
        builder.create().show();
    }

    /**
     * which is a WallpaperManager flag set. The null crop hint uses the whole bitmap, and true
     * allows backup. An IOException is reported by a toast and a log entry rather than thrown.
     */
    private void setWallpaper(Bitmap bitmap, int which) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            wallpaperManager.setBitmap(bitmap, null, true, which);
            Toast.makeText(this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Failed to set wallpaper: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Error setting wallpaper: ", e);
        }
    }

    /**
     * Depends on the current page view carrying the tag "imagePage" plus its index. A page that is
     * not attached, or a drawable that is not a BitmapDrawable, gives null.
     */
    private Bitmap getCurrentImageBitmap() {
        int currentItem = this.viewPager.getCurrentItem();
        View currentView = this.viewPager.findViewWithTag("imagePage" + currentItem);
        if (currentView != null) {
            ImageView imageView = currentView.findViewById(R.id.imageviews);
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return null;
    }

    /**
     * Uses the same null rules as getCurrentImageBitmap, but for an ImageView that has already
     * been found.
     */
    private Bitmap getBitmapFromImageView(ImageView imageView) {
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        } else if (imageView.getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
    }

    private void shareImage() {
        int currentItem = this.viewPager.getCurrentItem();
        View currentView = this.viewPager.findViewWithTag("imagePage" + currentItem);
        if (currentView != null) {
            ImageView imageView = currentView.findViewById(R.id.imageviews);
            Bitmap bitmap = getBitmapFromImageView(imageView);
            if (bitmap != null) {
                try {
                    // Because the name is fixed, each share overwrites the previous file in the
                    // external cache.
                    File file = new File(getExternalCacheDir(), "shared_image.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    file.setReadable(true, false);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FileProvider turns the file into a content URI under the authority package
                    // name plus ".provider". That authority has to match a provider declared for
                    // this app whose paths cover the external cache.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", file));
                    intent.setType("image/png");
                    startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Error sharing image: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Error: Drawable is not a bitmap", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Error: Current view not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size, painting its background first.
     * A view that has not been measured has size 0, and Bitmap.createBitmap throws
     * IllegalArgumentException for that size.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // Opaque white behind views that have no background.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Sets the status bar to the splash colour resource. It is called from onCreate after the
     * content view is set.
     */
    public void statusBarColor() {
        getWindow().setStatusBarColor(getColor(R.color.splash));
    }
}

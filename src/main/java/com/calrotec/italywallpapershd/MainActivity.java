/*
 * Shows a two-column grid of wallpaper images from a fixed list of URLs, with an options menu that
 * opens store pages or a share sheet. It can also show a full-screen ad when the activity resumes.
 * onCreate builds the Custom_Items list and hands it, with this activity, to RecyclerViewAdapter.
 * The grid's span lookup asks that same adapter for each position's view type, so ad rows fill the
 * whole width. onResume compares the shared counter AppConstant.click with clickThreshold. On a
 * match it requests an interstitial, shows it from the load callback, and resets the counter to 0.
 */
package com.calrotec.italywallpapershd;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Log tag used by the interstitial load callbacks below.
     */
    public static final String TAG = "MainActivity";
    private RecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    private List<Custom_Items> list;
    /**
     * The value AppConstant.click must equal exactly in onResume before an interstitial is
     * requested. The counter starts at 1, so the first ad needs four steps of one to reach 5.
     * After the reset to 0, the next ad needs five steps.
     */
    private int clickThreshold = 5;
    private AdView adView;
    private boolean initialLayoutComplete = false;
    private FrameLayout adContainerView;

    /**
     * Holds the last interstitial that loaded. It is set in onAdLoaded and cleared to null when a
     * load fails.
     */
    private InterstitialAd mInterstitialAd;

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById, or the recyclerview lookup finds
        // nothing.
        setContentView(R.layout.activity_wallpaper);
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {});


        // Creating a recyclerview
        recyclerView = findViewById(R.id.recyclerview);
        // Item content changes don't change the recyclerview's size.
        recyclerView.setHasFixedSize(true);
        // Here is the using Grid LayoutManger
       GridLayoutManager manager = new GridLayoutManager(this, 2);
        // getSpanSize reads the adapter field when the grid lays out. The field is assigned near
        // the end of onCreate, so it is set by the first layout pass. Example: if the adapter
        // reports positions 0 to 3 as images and 4 as an ad, rows are [0,1], [2,3], then [4]
        // alone.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Ad items span both columns, all others take one.
                if (adapter.getItemViewType(position) == RecyclerViewAdapter.ITEM_TYPE_AD) {
                    // An ad takes both of the grid's 2 spans, so it sits on its own row.
                    return 2;
                } else {
                    // Each image takes one span, so two images share a row.
                    return 1;
                }
            }
        });

        // The lookup must be attached to the manager before the manager is given to the view, so
        // the first layout already uses these span sizes.
        recyclerView.setLayoutManager(manager);
        // Creating a list to fetch data/items using Custom_Items class.
        list = new ArrayList<>();
        // Adding items/ url images to List
        list.add(new Custom_Items("https://i.pinimg.com/736x/be/ce/b7/beceb76ded90ffa0ea5ef3fd3d7dc66b.jpg"
        ));
        // URLs are added one at a time in display order; each call fixes that image's index in the
        // list.
        list.add(new Custom_Items("https://i.pinimg.com/736x/6c/26/f9/6c26f95e6cf798bd355cefb5337a08ec.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/67/25/5a/67255a66363a11b5100a3fea58981708.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/92/c4/84/92c484476eb7be7e800dcd69fdb91d1a.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/51/6c/af/516caf4d1746d63d0adcc25ebb79d467.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/9e/fe/6e/9efe6e19be4fbb2fff7c61afc68d1c4a.jpg"
        ));


        list.add(new Custom_Items("https://i.pinimg.com/736x/dd/e1/48/dde148e123ecbddd807fae718705e326.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/0d/06/4c/0d064ccb7b8e4c1d013932ee29687f47.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/ef/2f/df/ef2fdf8639037969ab8aa9277e8bfbd8.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/ad/d0/07/add0070d59f9253e67165f990562b0c1.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/f6/49/22/f64922eda08ec679dee8eee456d4b13e.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/67/2a/ec/672aecd441ce614cb78f6e6810a1762c.jpg"
        ));


        list.add(new Custom_Items("https://i.pinimg.com/736x/05/6e/6b/056e6b543d710d9e49d77c80b1cbb22a.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/bd/3d/cc/bd3dcc048f744b0240848f9e3537f6d0.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/5c/35/63/5c3563dea9ad5285cef2bed71c324c7a.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/c9/dd/61/c9dd61ea6e1f8bbb13af7da082d0df59.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/5d/55/3d/5d553d29d732a27af112492a1aa2485d.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/9b/5e/0e/9b5e0eaf68f5398a8eed3886303159d7.jpg"
        ));


        list.add(new Custom_Items("https://i.pinimg.com/736x/57/ef/6e/57ef6e651f3b62a4504cc43c381c015d.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/16/70/7c/16707c3e7cd00f78fd06035633672029.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/9f/c9/9f/9fc99f8ff8130bcbd41fe773bd1e189e.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/da/69/bf/da69bfe9d8ff068a7861b892670d3097.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/54/99/8f/54998f8a8a1398b54c1ed5156d1070c7.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/fc/87/fd/fc87fdb53c788d7b6af7f490b92dfc03.jpg"
        ));


        list.add(new Custom_Items("https://i.pinimg.com/736x/3e/34/09/3e3409990d6b8b2e681213ddde96a24f.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/96/38/5d/96385d89fbf602a76cd37f10cc54b424.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/87/e2/41/87e2413965beab29524d2a533ded3338.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/d6/fb/4b/d6fb4b36eb27610d671a273e1ea918f5.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/ac/36/45/ac364581404d5083d0d3234eae457ef4.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/1a/44/7b/1a447bb9185a9d1d2a58be6bc52b5645.jpg"
        ));


        list.add(new Custom_Items("https://i.pinimg.com/736x/bc/a3/00/bca300448ee61edf65e344daae29b234.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/b1/98/94/b198943603fedcf759c01cddaa91461a.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/cf/d8/21/cfd8216cdaab4f72b43257bf50d9b465.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/66/c0/56/66c0562c93826e0e27b42f937bf349fc.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/45/68/57/456857e65db9ee12a0cdac0913b0dc71.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/55/ca/6b/55ca6be7f5252783185a17a57d3fe659.jpg"
        ));



        list.add(new Custom_Items("https://i.pinimg.com/736x/3d/4f/1c/3d4f1c5effde5559b89f82f41140b3c9.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/fa/ab/25/faab25a8a2ddd1815999e2867e943329.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/44/05/c5/4405c557c15c6edba5d15849baf34a77.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/e9/61/49/e961496582641571d9491b180e7a3f55.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/65/90/9c/65909c623e1511871c33665cd205b32c.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/d5/f1/9c/d5f19ce434bb10096c360ca0c3fb8bb1.jpg"
        ));



        list.add(new Custom_Items("https://i.pinimg.com/736x/98/60/4d/98604de1ed2b3e51381398843f37ff91.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/a7/15/c0/a715c0c909e181ad25272095caa24f96.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/59/8d/47/598d470e0adadad2c7a93306c68917de.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/35/88/00/3588005282541be52f091f27ee180734.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/ae/4e/38/ae4e38ca655660bf02242e09cf8e2af4.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/2d/2c/60/2d2c60b0698b922df9a0b1c08b3b07bb.jpg"
        ));



        list.add(new Custom_Items("https://i.pinimg.com/736x/e4/25/05/e425054e1e5fe61f075727ac2db94b70.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/eb/08/9d/eb089d2850df979d3a5817cc889066fd.jpg"
        ));
        list.add(new Custom_Items("https://i.pinimg.com/736x/e2/26/01/e22601dd46e9aa7230090c3be564370c.jpg"
        ));
        // This is the last of 52 URLs, so list indexes run from 0 to 51 in the order added.
        list.add(new Custom_Items("https://i.pinimg.com/736x/54/51/e7/5451e729de3733c76c8ada003cecfcb5.jpg"
        ));






        // Creating and Setting adapter class to recyler view
         adapter = new RecyclerViewAdapter(list, this);
        // Attaching the adapter lets the grid lay out; only from then on does the span lookup
        // above call into adapter.
        recyclerView.setAdapter(adapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates main_menu, whose more, share and rate ids are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true tells the activity to show the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // R's ids are not constants, so they are compared with if rather than switch.
        int id = item.getItemId();
        // Each handled id falls through to return true to mark the selection as consumed. Any
        // other id is passed to the superclass, which returns its own result.
        if (id == R.id.more) {
            moreApps();
        } else if (id == R.id.share) {
            shareApp();
        } else if (id == R.id.rate) {
            rateUs();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // for opening details of other apps
    private void moreApps() {
        // Tries the store app's market scheme first. If no activity handles it, startActivity
        // throws ActivityNotFoundException and the web search page is opened instead.
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Example+Studio")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Apps")));
        }
    }

    //share app method
    private void shareApp() {
        try {
            // Builds a plain-text send intent with the app name as subject and a store link for
            // this app as body.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "\nLet me recommend you this application\n\n";
            // The package name from getPackageName is appended after id=, so the link always
            // matches whatever package this build is installed as.
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser, titled "choose one", lets the user pick the receiving app each time
            // instead of using a default.
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch(Exception e) {
        }
    }
    // rate us app let user for rating for this app in Gplay
    private void rateUs() {
        try {
            // Same fallback pattern as moreApps: the market URI first, then the https store page
            // if no app handles market links. Both point at this package's listing.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(gotoMarket);
        }
    }

    // load interstitial ad and show it once loaded
    private void loadFullScreenAds(){

        // A default request with no extras is sent to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

            // The load is asynchronous and returns at once; the result arrives later through the
            // callback. The ad unit id comes from the interstitialAd string resource.
            InterstitialAd.load(this,getString(R.string.interstitialAd), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // The ad is shown as soon as it loads, which can be some time after
                            // onResume triggered it. MainActivity.this is needed because plain
                            // this here refers to the callback object.
                            mInterstitialAd.show(MainActivity.this);
                            Log.i(TAG, "onAdLoaded");

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load is only logged. No retry is made, so that threshold
                            // hit shows no ad.
                            Log.d(TAG, loadAdError.toString());
                            mInterstitialAd = null;
                        }
                    });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only an exact match triggers the request. Example: with clickThreshold 5, counter values
        // 1 to 4 and 6 do nothing; 5 requests an ad.
        if (AppConstant.click == clickThreshold) {
            loadFullScreenAds();
            // The counter is reset right after the request is made, before the load finishes and
            // whether or not it succeeds. A second resume during loading therefore does not start
            // another request.
            AppConstant.click = 0;

        }
    }
}

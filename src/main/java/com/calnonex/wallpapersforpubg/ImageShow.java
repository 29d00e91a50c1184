/*
 * Shows one wallpaper picked by index from the launching intent and lets the user either save it
 * as a JPEG on external storage or set it as the device wallpaper. onCreate starts the ad SDK,
 * loads a banner and a first interstitial, reads the extras into fields, and displays
 * Pictures.natureId[pos] through the static setImage. Both button handlers do their work inside
 * the interstitial's onAdClosed callback. If no interstitial is loaded yet, they request another
 * one and ask the user to retry. prepareAds swaps in a fresh interstitial after every use, so each
 * action waits on a newly loaded ad.
 */
package com.calnonex.wallpapersforpubg;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageShow extends Activity {

    private Context context;
    /**
     * pos, cate and imageView are static so the static setImage can reach them; each onCreate
     * overwrites them for every instance.
     */
    static int pos;
    static int cate;
    static ImageView imageView;
    int maxLen;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.imageshow);

        MobileAds.initialize(getApplicationContext(), getString(R.string.adsid));
        // This must run before any button click, because both handlers dereference
        // mInterstitialAd.
        prepareAds();
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        Intent i = getIntent();
        cate = i.getIntExtra("selectedCategory", 0);
        // When an extra is missing, the defaults are category 0, position 1 and length 2.
        pos = i.getIntExtra("selectedPosition", 1);
        maxLen = i.getIntExtra("idsLen", 2);
        imageView = findViewById(R.id.imgshow);
        ImageShow.setImage();
    }

    /**
     * Any exception, such as pos falling outside natureId, is logged and leaves the view showing
     * whatever it had before.
     */
    public static void setImage() {
        try {
            imageView.setImageResource(Pictures.natureId[pos]);
        } catch (Exception e) {
            Log.w("res", "Error in set rsourece");
        }
    }

    public void on_btnSave_Click(View view) {

        // An ad that is still loading reports false here, so the click falls through to the retry
        // branch.
        if (mInterstitialAd.isLoaded()) {
            showads();
            // The listener is attached right after show(), and the file is written once the user
            // dismisses the ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A fresh ad starts loading before the save, so the next click has a chance to
                    // find one ready.
                    prepareAds();
                    File myDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WallpaperPUBGHD");
                    if (!myDirectory.exists()) {
                        myDirectory.mkdirs();
                    }
                    int imgId = Pictures.natureId[pos];
                    Bitmap b = BitmapFactory.decodeResource(getResources(), imgId);

                    // The millisecond timestamp gives each save its own file name, as in
                    // img<millis>.jpg, so no earlier save is overwritten.
                    String path = myDirectory + "/img" + System.currentTimeMillis() + ".jpg";
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        Toast.makeText(getApplicationContext(), "Saved Successfully!", Toast.LENGTH_SHORT).show();
                        // The media scanner broadcast makes the new file visible to gallery apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Save Failed!", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
        else {
            prepareAds();
            Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
        }

    }


    public void on_btnSet_click(View view) {

        if (mInterstitialAd.isLoaded()) {
            showads();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    // As in the save handler, a fresh ad is requested before the wallpaper is
                    // applied.
                    prepareAds();
                    int imgId = Pictures.natureId[pos];

                    Bitmap bitmap = BitmapFactory.decodeResource(ImageShow.this.getResources(), imgId);
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        Toast.makeText(getApplicationContext(), "Applying!", Toast.LENGTH_SHORT).show();
                        myWallpaperManager.setBitmap(bitmap);
                        Toast.makeText(getApplicationContext(), "Set Successfully!", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            });


        } else {
            prepareAds();
            Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Each call replaces the previous interstitial with a new instance, and loading is
     * asynchronous, so isLoaded stays false until the request finishes.
     */
    public void prepareAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_vidio));
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("26057BE48B8B5603DC43580230AE4032")
                .build());
    }

    public void showads() {
        mInterstitialAd.show();
    }

}

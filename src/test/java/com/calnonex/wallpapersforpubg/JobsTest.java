/*
 * Launches ImageShow from the launcher intent, optionally with a selectedPosition extra, and
 * checks that the right picture is shown and that Save and Set finish only after the interstitial
 * closes. idle runs the tasks the ad stub posts, so each check follows it. ImageShow's static
 * imageView and pos are shared across tests, so each test starts its own activity first.
 */
package com.calnonex.wallpapersforpubg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The jobs of shared/JOBS.md, started from the launcher intent as on a phone. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * A null position leaves the extra out, so the activity's default position is what gets
     * tested.
     */
    private void start(Integer position) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calnonex.wallpapersforpubg");
        if (position != null) {
            launch.putExtra("selectedPosition", position);
        }
        // Confirms the launcher intent resolves to ImageShow, the same entry point a phone uses.
        assertEquals(ImageShow.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(ImageShow.class, launch).setup();
        // Runs the ad load the stub posts, so the interstitial is ready before any tap.
        idle();
    }

    private void idle() {
        // Runs every task queued on the main looper, including the stub's ad-loaded and ad-closed
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(String button) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views by their text, and the first match is clicked.
        ImageShow.imageView.getRootView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ImageShow.imageView.getDrawable()).getBitmap();
    }

    @Test
    public void showsPictureAtPosition() {
        start(null);
        // With no extra, the picture at index 1 is expected.
        assertEquals(Pictures.natureId[1], shadowOf(ImageShow.imageView.getDrawable()).getCreatedFromResId());
        start(0);
        var shown = ImageShow.imageView.getDrawable();
        assertEquals(Pictures.natureId[0], shadowOf(shown).getCreatedFromResId());
        // One past the last index: setImage must leave the very same drawable in place.
        ImageShow.pos = Pictures.natureId.length;
        ImageShow.setImage();
        assertSame(shown, ImageShow.imageView.getDrawable());
    }

    @Test
    public void saveWritesPictureAfterAdCloses() throws Exception {
        start(2);
        tap("Save");
        File folder = new File(Environment.getExternalStorageDirectory(), "WallpaperPUBGHD");
        // listFiles gives null while the folder doesn't exist, so nothing is written before the ad
        // closes.
        assertNull(folder.listFiles());
        idle();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("img\\d+\\.jpg"));
        // The expected bytes are the shown bitmap re-encoded as JPEG at quality 100, compared byte
        // for byte with the file.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shown().compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        assertArrayEquals(jpeg.toByteArray(), Files.readAllBytes(saved[0].toPath()));
        // The first broadcast must be a media scan of the saved file's path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());
        assertEquals("Saved Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setMakesPictureWallpaperAfterAdCloses() {
        start(0);
        tap("Set");
        // The stub clears loaded on show, so the second tap, before idle, must give the retry
        // toast.
        tap("Set");
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        idle();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(ImageShow.imageView.getContext())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // sameAs compares pixels, since the wallpaper is a separate bitmap.
        assertTrue(shown().sameAs(wallpaper));
        assertEquals("Set Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridviewActivityOpens() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GridviewActivity.class);
        // The activity must be declared so that it resolves, and then reach the resumed state.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0));
        assertTrue(Robolectric.buildActivity(GridviewActivity.class, open).setup().get().isResumed());
    }
}

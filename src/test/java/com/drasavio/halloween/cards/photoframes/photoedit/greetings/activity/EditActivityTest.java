/*
 * Drives EditActivity in Robolectric through picking a photo, touch gestures on the photo area,
 * the frame and sticker strips, back and home, effects, and saving. Each test starts a fresh
 * screen through the Editor helpers and writes its photo PNGs into a temporary folder made for
 * that test. Several tests assert on state shared across the process, namely the ImageProcessor
 * singleton and the latest toast.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.CommandsPreset;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.ImageProcessor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Throws ClassCastException if the view holds anything other than a BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void pickedImageIsShownAndCancelledPickChangesNothing() throws Exception {
        EditActivity activity = Editor.start();
        ImageView photo = activity.findViewById(R.id.image);

        assertNull(photo.getDrawable());
        Editor.pick(activity, Editor.writePng(folder.getRoot(), "photo.png", Color.RED), Activity.RESULT_OK);
        Bitmap picked = shown(photo);
        // The check is for the same object, not an equal copy: the screen must show the very
        // bitmap that was given to the processor.
        assertSame(ImageProcessor.getInstance().getBitmap(), picked);

        Editor.pick(activity, Editor.writePng(folder.getRoot(), "other.png", Color.BLUE), Activity.RESULT_CANCELED);
        // A cancelled pick must leave the shown bitmap object in place.
        assertSame(picked, shown(photo));
    }

    /**
     * dispatchTouchEvent goes through the view's normal dispatch, so touch listeners and
     * onTouchEvent both see each event in order.
     */
    static void gesture(View view, MotionEvent... events) {
        for (MotionEvent event : events) {
            view.dispatchTouchEvent(event);
        }
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoZoomIt() throws Exception {
        EditActivity activity = Editor.start();
        Editor.pick(activity, Editor.writePng(folder.getRoot(), "photo.png", Color.RED), Activity.RESULT_OK);
        View photoArea = activity.findViewById(R.id.framePhotoGallery);
        ImageView photo = activity.findViewById(R.id.image);

        gesture(photoArea, Editor.touch(MotionEvent.ACTION_DOWN, 100, 100), Editor.touch(MotionEvent.ACTION_MOVE, 150, 130),
                Editor.touch(MotionEvent.ACTION_UP, 150, 130));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // Moving from (100,100) to (150,130) should translate the image by 50 and 30, taking an
        // untranslated start.
        assertEquals(50, values[Matrix.MTRANS_X], 0.01);
        assertEquals(30, values[Matrix.MTRANS_Y], 0.01);

        // Packs pointer index 1 into the action, which marks the second finger going down.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The fingers start 100 apart at (100,100) and (200,100) and move to 200 apart, so the
        // expected scale is 200/100 = 2.
        gesture(photoArea, Editor.touch(MotionEvent.ACTION_DOWN, 100, 100), Editor.touch(pointerDown, 100, 100, 200, 100),
                Editor.touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        photo.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void aTapInTheFramesStripChangesTheFrame() throws Exception {
        EditActivity activity = Editor.start();
        ImageView frame = activity.findViewById(R.id.frameImage);
        // The frame is read only once waitFor sees a drawable set.
        Editor.waitFor(() -> frame.getDrawable() != null);
        Drawable first = frame.getDrawable();
        assertNotNull(first);

        activity.button_square_frame.performClick();
        RecyclerView strip = activity.findViewById(R.id.frameGallery);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // A RecyclerView creates its child views only during layout, so without these two calls
        // getChildAt(1) would return null.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        strip.getChildAt(1).performClick();
        Editor.waitFor(() -> frame.getDrawable() != first);
        assertNotSame(first, frame.getDrawable());
    }

    @Test
    public void backClosesAnOpenStripThenTheScreenAndHomeClosesIt() {
        EditActivity activity = Editor.start();
        activity.button_mirror_sticker.performClick();
        assertEquals(View.VISIBLE, activity.mRecyclerView.getVisibility());

        // The first back only hides the open strip, and the screen keeps running.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        EditActivity another = Editor.start();
        another.findViewById(R.id.home).performClick();
        assertTrue(another.isFinishing());
    }

    @Test
    public void effectsNeedAGalleryPhotoAndShowTheTappedEffect() throws Exception {
        EditActivity activity = Editor.start();
        activity.button_square_effect.performClick();
        // Effects without a picked photo show this toast and leave the effects strip hidden.
        assertEquals("Please select image from gallery", ShadowToast.getTextOfLatestToast());
        Gallery filters = activity.findViewById(R.id.filterGallery);
        assertEquals(View.GONE, filters.getVisibility());

        Editor.pick(activity, Editor.writePng(folder.getRoot(), "photo.png", Color.RED), Activity.RESULT_OK);
        activity.button_square_effect.performClick();
        assertEquals(View.VISIBLE, filters.getVisibility());
        Bitmap source = ImageProcessor.getInstance().getBitmap();
        // Filling the source with red makes the expected pixel known: sepia of (255,0,0) is 100,
        // 89 and 69.
        source.eraseColor(Color.RED);

        // The position is used as the preset index, so EditActivity.SEPIA must match the order in
        // CommandsPreset.Preset.
        filters.performItemClick(null, EditActivity.SEPIA, EditActivity.SEPIA);
        Editor.runBackground();
        ImageView photo = activity.findViewById(R.id.image);
        int sepiaRed = CommandsPreset.Preset.get(EditActivity.SEPIA).process(source).getPixel(0, 0);
        assertEquals(sepiaRed, shown(photo).getPixel(0, 0));
        // The source is still red, so the effect was applied to a copy and the original stayed
        // untouched.
        assertEquals(Color.RED, source.getPixel(0, 0));
    }

    @Test
    public void saveWritesTheCardIntoTheAppAlbumAndOpensIt() throws Exception {
        EditActivity activity = Editor.start();
        Editor.pick(activity, Editor.writePng(folder.getRoot(), "photo.png", Color.RED), Activity.RESULT_OK);
        File album = Editor.album();

        activity.button_square_save.performClick();
        Editor.runBackground();
        // Without the storage permission nothing is written, and the activity starts the
        // permission request intent instead.
        assertFalse(album.exists());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.button_square_save.performClick();
        Editor.runBackground();
        File[] saved = album.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // The text is compared exactly, with the trailing space included.
        assertEquals("Image Save ", ShadowToast.getTextOfLatestToast());
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoInFullScreenView.class.getName(), opened.getComponent().getClassName());
        // The extra must hold the saved file's path, which PhotoInFullScreenView then loads.
        assertEquals(saved[0].getAbsolutePath(), opened.getStringExtra("IMAGE_DATA"));
    }

    @Test
    public void aSaveThatCannotWriteIsNotReportedAsSaved() throws Exception {
        EditActivity activity = Editor.start();
        // A plain file at the album path keeps the folder from being made, so the write fails with
        // an IOException.
        Editor.album().createNewFile();
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        activity.button_square_save.performClick();
        Editor.runBackground();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // A failed save must not open the full-screen view.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

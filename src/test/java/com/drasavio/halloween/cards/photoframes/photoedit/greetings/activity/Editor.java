/*
 * Starts EditActivity under Robolectric so that its AsyncTasks wait in a paused queue until a test
 * chooses to run them, then supplies the inputs those tests need: PNG files on external storage,
 * an answered gallery pick and multi-pointer touch events. start must be called before
 * runBackground, since it creates the queue. The queue and the controller are static and shared,
 * so each call to start replaces the ones from the previous call.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the editor as the app does and drives its background work and its results.
 */
public class Editor {

    /**
     * Holds queued tasks until runAll; it is null until start has been called.
     */
    private static PausedExecutorService background;
    public static ActivityController<EditActivity> controller;

    public static EditActivity start() {
        background = new PausedExecutorService();
        // Sends every AsyncTask executed after this call into the paused queue instead of running
        // it at once.
        ShadowPausedAsyncTask.overrideExecutor(background);
        controller = Robolectric.buildActivity(EditActivity.class).setup();
        // setup has already run create, start and resume, so this runs the tasks they queued
        // before the activity is returned.
        runBackground();
        return controller.get();
    }

    /**
     * Runs the AsyncTasks queued so far and then what they posted to the UI thread.
     */
    public static void runBackground() {
        // Tasks run first and the main looper idles afterwards, so the results they post to the UI
        // thread are delivered; in the opposite order those results would stay queued.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the UI thread until the condition holds, for Glide's loads on its own threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, and returns quietly on
        // timeout, so callers must assert the condition themselves.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The folder that the editor saves cards into and My Creation lists.
     */
    public static File album() {
        return new File(Environment.getExternalStorageDirectory(), "Halloween Cards & Frames");
    }

    public static File writePng(File folder, String name, int color) throws IOException {
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 does not matter here because PNG is lossless; the file holds a
            // solid 40 by 30 image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Presses the picture button and answers the gallery request with the file.
     */
    public static void pick(EditActivity activity, File image, int resultCode) {
        activity.button_square_picture.performClick();
        // Takes the gallery intent the click started; if the click started nothing this is null
        // and the next call fails.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, resultCode, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A touch event with one pointer for each x, y pair.
     */
    public static MotionEvent touch(int action, float... xy) {
        // An odd-length xy drops its last value; pointers get ids 0 to count - 1 in the order
        // given.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The action is passed unchanged, so callers must encode the pointer index themselves;
        // down time and event time are both now, and the remaining arguments are zero or one.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}

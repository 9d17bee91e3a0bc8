/*
 * Process-wide singleton holding the source bitmap, the last effect result and one listener.
 * runCommand reports the start on the calling thread and runs the command on a background thread
 * against the source as it stood at the call. It then stores the result and reports it on the UI
 * thread. setProcessListener must come before the first runCommand.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands.ImageProcessingCommand;

/**
 * Runs effects on one source bitmap, off the UI thread. The source is never changed, so effects
 * do not stack.
 */
public class ImageProcessor {

    private static final ImageProcessor instance = new ImageProcessor();
    private Bitmap bitmap;
    private Bitmap lastResultBitmap;
    private ImageProcessorListener listener;

    public static ImageProcessor getInstance() {
        return instance;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getLastResultBitmap() {
        return lastResultBitmap;
    }

    public void setProcessListener(ImageProcessorListener listener) {
        this.listener = listener;
    }

    public void runCommand(final ImageProcessingCommand command) {
        listener.onProcessStart();
        // Captured now, so a setBitmap made during the run does not change what this run
        // processes.
        final Bitmap source = bitmap;
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return command.process(source);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // Stored before notifying, so the listener can already read it through
                // getLastResultBitmap.
                lastResultBitmap = result;
                listener.onProcessEnd(result);
            }
        }.execute();
    }
}

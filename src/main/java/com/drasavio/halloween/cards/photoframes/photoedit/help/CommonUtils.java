/*
 * Writes a bitmap as a PNG file under external storage, then asks the media store to index it.
 * Both public methods end in the private save, which throws IOException when the file cannot be
 * written and otherwise returns the file's absolute path.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.help;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonUtils {

    /**
     * Writes the bitmap as PNG to "external storage/fileName.ext" and returns the file's path.
     */
    public static String saveToGallery(Bitmap bitmap, String fileName, ContentResolver resolver, String ext) throws IOException {
        return save(bitmap, Environment.getExternalStorageDirectory(), fileName, resolver, ext);
    }

    /**
     * Writes the bitmap as PNG to "external storage/album/fileName.ext", making the folder, and
     * returns the file's path.
     */
    public static String saveToGallery(Bitmap bitmap, String album, String fileName, ContentResolver resolver, String ext) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), album);
        // If the folder cannot be made, for example because a plain file already has that name,
        // the write below throws FileNotFoundException, an IOException, to the caller.
        folder.mkdirs();
        return save(bitmap, folder, fileName, resolver, ext);
    }

    private static String save(Bitmap bitmap, File folder, String fileName, ContentResolver resolver, String ext) throws IOException {
        // The extension only names the file and the content is always PNG; fileName "card" with
        // ext "png" gives card.png.
        File file = new File(folder, fileName + "." + ext);
        // try-with-resources closes the stream even when compress or the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered with the media store so that galleries list it. A media store without legacy
        // storage takes no file path; the file is saved all the same.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATE_ADDED is in seconds, hence the division of the millisecond clock.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}

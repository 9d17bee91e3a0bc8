/*
 * Displays the file named by the intent through Glide, which loads it off the UI thread and sets
 * it on the view when ready.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.drasavio.halloween.cards.photoframes.R;

import java.io.File;

/**
 * Shows one saved image, whose path comes in the "IMAGE_DATA" extra.
 */
public class PhotoInFullScreenView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_full_screen);
        ImageView image = findViewById(R.id.fullImage);
        // Without the extra, getStringExtra returns null and new File(null) throws
        // NullPointerException; the editor's save sends this extra.
        Glide.with(this).load(new File(getIntent().getStringExtra("IMAGE_DATA"))).into(image);
    }
}

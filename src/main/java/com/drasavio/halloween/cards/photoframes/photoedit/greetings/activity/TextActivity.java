/*
 * Lets the user style a text with three strips for font, colour and background pattern, each
 * applying the tapped position to the CustomTextView at once. On done, the view is drawn into a
 * bitmap, encoded as PNG and stored on the MyApplication object, which outlives this screen. On
 * back, only the no-text flag is set.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.adapter.ColorAdapter;
import com.drasavio.halloween.cards.photoframes.photoedit.adapter.FontAdapter;
import com.drasavio.halloween.cards.photoframes.photoedit.adapter.ImageAdapter_Text;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.customImageView.CustomTextView;
import com.drasavio.halloween.cards.photoframes.photoedit.help.MyApplication;

import java.io.ByteArrayOutputStream;

/**
 * Writes a text in a chosen font, colour and background, and hands it to the editor as PNG bytes
 * through MyApplication.
 */
public class TextActivity extends AppCompatActivity {

    CustomTextView textView;
    ColorAdapter colorAdapter;
    MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // The manifest must name MyApplication as the application class, or this cast throws
        // ClassCastException.
        app = (MyApplication) getApplication();
        textView = findViewById(R.id.text_view);

        Gallery fontGallery = findViewById(R.id.fontGallery);
        fontGallery.setAdapter(new FontAdapter(this));
        fontGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes FontAdapter.mfontfamily directly, so that array must list
                // the fonts in the adapter's order.
                textView.setTextFont(FontAdapter.mfontfamily[position]);
            }
        });

        Gallery colorGallery = findViewById(R.id.colorGallery);
        colorAdapter = new ColorAdapter(this);
        colorGallery.setAdapter(colorAdapter);
        colorGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // read.
                textView.setTextColor(Color.parseColor(colorAdapter.mcolorarray[position]));
            }
        });

        Gallery patternGallery = findViewById(R.id.patternGallery);
        patternGallery.setAdapter(new ImageAdapter_Text(this));
        // newDrawable gives the text view its own drawable from the tile's constant state, so
        // resizing it for the text view leaves the tile's drawable as it was.
        patternGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped tile shows the pattern.
                textView.setBackground(((ImageView) view).getDrawable().getConstantState().newDrawable());
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the view's laid-out size; createBitmap throws IllegalArgumentException if
                // either side is 0, so done must come after layout.
                Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
                // Paints the background pattern and the text at the view's own origin into the
                // bitmap.
                textView.draw(new Canvas(bitmap));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality 100 is ignored and transparent parts stay
                // transparent.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The bytes stay on the application object after finish, so the editor can read
                // them.
                app.setTextId(out.toByteArray());
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Tells the editor that no text came back.
        app.setText(true);
        finish();
    }
}

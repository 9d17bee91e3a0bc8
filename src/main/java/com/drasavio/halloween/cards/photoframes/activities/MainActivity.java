/*
 * Launcher screen with two buttons, each starting one screen through an explicit intent that
 * carries no extras. The screen keeps no state of its own.
 */
package com.drasavio.halloween.cards.photoframes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity.EditActivity;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity.MyCreation;

/**
 * The launcher: opens the editor or the saved cards.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold button_edit and button_my_creation, or findViewById returns null
        // and the listener calls below throw.
        setContentView(R.layout.activity_main);
        findViewById(R.id.button_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivityTest clicks this button and expects EditActivity as the next started
                // activity.
                startActivity(new Intent(MainActivity.this, EditActivity.class));
            }
        });
        findViewById(R.id.button_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCreation.class));
            }
        });
    }
}

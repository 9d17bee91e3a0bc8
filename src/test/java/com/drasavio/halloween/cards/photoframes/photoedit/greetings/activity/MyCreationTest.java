/*
 * Tests the My Creation screen. PNGs written into the album should appear in the grid with the
 * later-named one first, and tapping one should open it full screen, where Glide loads it. With an
 * empty album, the grid is hidden and the empty view is shown instead.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.model.ImgItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private final File album = Editor.album();

    @Test
    public void listsTheSavedCardsNewestFirstAndOpensTheTappedOne() throws Exception {
        // The two names differ only in their time part, and the 21:00 one is expected ahead of the
        // 20:00 one.
        File older = Editor.writePng(album, "camerafile20261031_200000.png", Color.RED);
        File newer = Editor.writePng(album, "camerafile20261031_210000.png", Color.BLUE);
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);

        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer.getAbsolutePath(), ((ImgItem) grid.getAdapter().getItem(0)).getAb_txt_img());
        assertEquals(older.getAbsolutePath(), ((ImgItem) grid.getAdapter().getItem(1)).getAb_txt_img());
        assertEquals(View.GONE, activity.findViewById(R.id.emptycontent).getVisibility());

        // Position 1 is the older file, going by the order asserted above.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoInFullScreenView.class.getName(), opened.getComponent().getClassName());
        // The tapped card reaches the full-screen view as an absolute path in the IMAGE_DATA
        // extra.
        assertEquals(older.getAbsolutePath(), opened.getStringExtra("IMAGE_DATA"));

        PhotoInFullScreenView view = Robolectric.buildActivity(PhotoInFullScreenView.class, opened).setup().get();
        ImageView image = view.findViewById(R.id.fullImage);
        // Glide decodes on its own threads, so the drawable appears only after some polling of the
        // UI thread.
        Editor.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void withNothingSavedTheEmptyViewShows() {
        // The album must hold no saved cards when this test starts, or the grid would show
        // instead.
        MyCreation activity = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptycontent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gridview).getVisibility());
    }
}

/*
 * Checks each preset command against its pixel rule on a small solid bitmap, and checks that the
 * source bitmap is never changed.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandsPresetTest {

    /**
     * What the preset at that position makes of one pixel of that colour.
     */
    private static int apply(int position, int color) {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Any pixel would do, because the bitmap is a single colour.
        int result = CommandsPreset.Preset.get(position).process(bitmap).getPixel(1, 1);
        assertEquals("the source is left as it was", color, bitmap.getPixel(1, 1));
        return result;
    }

    @Test
    public void eachPresetFollowsItsPixelRule() {
        int orange = Color.rgb(200, 120, 40);
        assertEquals(orange, apply(0, orange));

        int grey = apply(1, orange);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertEquals(Math.round(0.299f * 200 + 0.587f * 120 + 0.114f * 40), Color.red(grey));

        int sepia = apply(2, Color.rgb(100, 100, 100));
        // Grey 100 gives 135, 120 and 94, so red lies above green and green above blue.
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        // White checks the clamp at 255 on the red and green channels.
        assertEquals(Color.rgb(255, 255, 239), apply(2, Color.WHITE));

        // A 120 degree turn takes red to green, and takes blue past 360 round to red.
        assertEquals(Color.GREEN, apply(3, Color.RED));
        assertEquals(Color.RED, apply(3, Color.BLUE));
    }
}

/*
 * Builds TextDimensions so that it fills its static models list, then checks there are 20 presets
 * and that each one's font and preview font open from assets, with the font also loading as a
 * Typeface.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.dimens;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.drasavio.halloween.cards.photoframes.photoedit.greetings.model.TextModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextDimensionsTest {

    @Test
    public void everyPresetFontShips() throws Exception {
        // The instance is discarded; only the static list the constructor fills is used.
        new TextDimensions();
        assertEquals(20, TextDimensions.models.size());
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (TextModel model : TextDimensions.models) {
            // open throws an IOException when the asset is missing, which fails the test.
            assets.open(model.fontPath).close();
            assets.open(model.previewFontPath).close();
            Typeface.createFromAsset(assets, model.fontPath);
        }
    }
}

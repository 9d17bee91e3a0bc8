/*
 * Drives TextActivity the way a user would. Tapping the text opens a popup editor, and the font,
 * color and pattern galleries restyle the text. Done then leaves the text as PNG bytes on the
 * application object and finishes the screen.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.customImageView.CustomTextView;
import com.drasavio.halloween.cards.photoframes.photoedit.help.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * Simulates a tap with a down and an up 50 ms apart at 10, 10, which must open the popup. The
     * popup and its edit text are static fields of CustomTextView, so the text is set through them
     * and confirmed with the popup's done button.
     */
    private static void type(CustomTextView textView, String text) {
        long now = SystemClock.uptimeMillis();
        textView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        textView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(CustomTextView.popupEditText.isShowing());
        CustomTextView.edText.setText(text);
        CustomTextView.popupEditText.getContentView().findViewById(R.id.btndone).performClick();
    }

    @Test
    public void typingStylingAndDoneHandTheTextOver() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        CustomTextView textView = activity.findViewById(R.id.text_view);

        type(textView, "Boo!");
        assertEquals("Boo!", textView.getText().toString());
        // Confirming empty text keeps the previous text rather than clearing it.
        type(textView, "");
        assertEquals("Boo!", textView.getText().toString());

        Typeface before = textView.getTypeface();
        ((Gallery) activity.findViewById(R.id.fontGallery)).performItemClick(null, 3, 3);
        assertNotSame(before, textView.getTypeface());

        Gallery colors = activity.findViewById(R.id.colorGallery);
        colors.performItemClick(null, 2, 2);
        // Color strings are parsed with Color.parseColor; index 2 matches the clicked position.
        String[] colorArray = activity.getResources().getStringArray(R.array.colorArray);
        assertEquals(Color.parseColor(colorArray[2]), textView.getCurrentTextColor());

        assertNull(textView.getBackground());
        Gallery patterns = activity.findViewById(R.id.patternGallery);
        // Unlike the other two galleries, this click passes a real item view that the adapter
        // builds for position 4.
        patterns.performItemClick(patterns.getAdapter().getView(4, null, patterns), 4, 4);
        assertNotNull(textView.getBackground());

        activity.findViewById(R.id.done).performClick();
        byte[] png = ((MyApplication) activity.getApplication()).getTextId();
        // The bytes 0x89 'P' 'N' 'G' begin every PNG signature, so the handed-over text is an
        // encoded PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests stickers inside EditActivity: adding one from the strip, dragging it, clearing the
 * selection, ignoring touches while locked, pinch-zooming and a miss that moves nothing. It also
 * checks the text screen round trip, where Done yields one sticker and Back yields none. Touches
 * go through Editor.touch, so pointer coordinates are in StickerView's own space.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity.EditActivity;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity.Editor;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditorStickersTest {

    /**
     * Returns whether the view consumed the event.
     */
    private static boolean touch(View view, int action, float... xy) {
        return view.dispatchTouchEvent(Editor.touch(action, xy));
    }

    /**
     * A single move carries the whole offset, so a sticker that follows the finger moves by
     * exactly byX, byY.
     */
    private static void drag(View view, float fromX, float fromY, float byX, float byY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, fromX + byX, fromY + byY);
        touch(view, MotionEvent.ACTION_UP, fromX + byX, fromY + byY);
    }

    @Test
    public void aTappedStickerIsAddedAndDraggedUntilLooked() {
        EditActivity activity = Editor.start();
        StickerView stickers = activity.findViewById(R.id.sticker_view);
        activity.findViewById(R.id.button_mirror_sticker).performClick();
        RecyclerView strip = activity.findViewById(R.id.recycler_view);
        // measure(0, 0) is unspecified with no size, and the layout gives the strip 1000 by 200,
        // so it creates the child views that getChildAt needs.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        strip.getChildAt(2).performClick();
        assertEquals(1, stickers.stickers.size());

        RectF before = stickers.stickers.get(0).bounds();
        // Starting at the centre makes the down land on the sticker; the asserts then expect a
        // shift of exactly 30 and 20.
        drag(stickers, before.centerX(), before.centerY(), 30, 20);
        RectF after = stickers.stickers.get(0).bounds();
        assertEquals(before.left + 30, after.left, 0.01);
        assertEquals(before.top + 20, after.top, 0.01);

        activity.findViewById(R.id.button_square_frame).performClick();
        // Pressing the frame button leaves no sticker selected.
        assertNull(stickers.selected);

        stickers.setLooked(true);
        // When locked, the view does not consume the touch, so dispatchTouchEvent returns false
        // even over the sticker.
        assertFalse(touch(stickers, MotionEvent.ACTION_DOWN, after.centerX(), after.centerY()));
    }

    @Test
    public void twoFingersZoomTheTouchedStickerAndATouchBesideItMovesNothing() {
        EditActivity activity = Editor.start();
        StickerView stickers = activity.findViewById(R.id.sticker_view);
        // Unlocks first so the touches below can act on the sticker.
        stickers.setLooked(false);
        stickers.addSticker(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888));
        RectF start = stickers.stickers.get(0).bounds();

        // The drag starts 20 px beyond the bottom-right corner, outside the sticker, and the
        // bounds must stay exactly equal.
        drag(stickers, start.right + 20, start.bottom + 20, 30, 30);
        assertEquals(start, stickers.stickers.get(0).bounds());

        float y = start.centerY();
        // ACTION_POINTER_DOWN with index 1 shifted into the pointer-index bits marks the second
        // finger going down.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(stickers, MotionEvent.ACTION_DOWN, start.centerX() - 20, y);
        touch(stickers, pointerDown, start.centerX() - 20, y, start.centerX() + 20, y);
        // The fingers move from 40 px apart to 80 px apart on the centre line, a ratio of 2, so
        // the asserted width doubles.
        touch(stickers, MotionEvent.ACTION_MOVE, start.centerX() - 40, y, start.centerX() + 40, y);
        assertEquals(start.width() * 2, stickers.stickers.get(0).bounds().width(), 0.01);
    }

    @Test
    public void theTextScreenBringsBackOneStickerOnDoneAndNoneOnBack() {
        EditActivity editor = Editor.start();
        StickerView stickers = editor.findViewById(R.id.sticker_view);

        editor.findViewById(R.id.button_square_text).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), started.getComponent().getClassName());
        // Pausing the editor before building TextActivity means the later resume runs the editor's
        // return path, as a real screen switch would.
        Editor.controller.pause();
        ActivityController<TextActivity> text = Robolectric.buildActivity(TextActivity.class, started).setup();
        text.get().onBackPressed();
        assertTrue(text.get().isFinishing());
        Editor.controller.resume();
        assertEquals(0, stickers.stickers.size());
        // A second pause and resume must still add nothing after Back.
        Editor.controller.pause().resume();
        assertEquals(0, stickers.stickers.size());

        editor.findViewById(R.id.button_square_text).performClick();
        Editor.controller.pause();
        text = Robolectric.buildActivity(TextActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
        // Only Done, not Back, results in a sticker once the editor resumes.
        text.get().findViewById(R.id.done).performClick();
        assertTrue(text.get().isFinishing());
        Editor.controller.resume();
        assertEquals(1, stickers.stickers.size());
    }
}

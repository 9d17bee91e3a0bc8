/*
 * Checks in Robolectric that each launcher button starts the expected screen, reading the started
 * intents from the activity's shadow.
 */
package com.drasavio.halloween.cards.photoframes.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity.EditActivity;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity.MyCreation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        // setup drives the activity through create, start and resume, so the layout and listeners
        // exist before the clicks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.button_edit).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the second click.
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.button_my_creation).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

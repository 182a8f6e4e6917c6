/*
 * Opens a fresh crop screen, clicks its close button, and checks that the activity finishes and
 * the app's preferences file stays empty.
 */
package dordador.livewallpaper.love;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseCropActivityTest {
    @Test
    public void closeButtonFinishesWithNothingWritten() {
        Activity activity = Robolectric.setupActivity(ChooseCropActivity.class);
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSharedPreferences(StartActivity.prefsName, 0).getAll().isEmpty());
    }
}

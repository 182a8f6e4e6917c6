/*
 * Each test opens a preference by clicking it and takes the newest dialog from ShadowDialog. It
 * then moves a bar, sets the colour bars or types text, presses a button, and reads the shared
 * file. Together the tests fix the values the dialogs open at, show that only save or OK writes
 * anything, and check that checkbox and text preferences land in StartActivity.prefsName.
 */
package dordador.livewallpaper.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsSettingsTest {
    /**
     * JUnit builds a new test instance for each method, and Robolectric clears preferences between
     * tests, so every test starts from an unset file.
     */
    private final OptionsSettings activity = Robolectric.setupActivity(OptionsSettings.class);
    private final SharedPreferences prefs = activity.getSharedPreferences(StartActivity.prefsName, 0);

    private Dialog open(String key) {
        // performClick needs the screen that holds the preference; the dialog it opens is then the
        // latest one ShadowDialog has seen.
        activity.findPreference(key).performClick(activity.getPreferenceScreen());
        return ShadowDialog.getLatestDialog();
    }

    // Moves the dialog's bar as a user would, then presses the button.
    private void slideAndPress(Dialog dialog, int progress, int button) {
        ((SeekBar) dialog.findViewById(R.id.volume_bar)).setProgress(progress);
        dialog.findViewById(button).performClick();
        // Both save and cancel must close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void messageSizeIsStoredOnSaveOnly() {
        // With Message_Size unset, the bar opens at the default of 45.
        assertEquals(45, ((SeekBar) open("message_size_dialog").findViewById(R.id.volume_bar)).getProgress());
        slideAndPress(ShadowDialog.getLatestDialog(), 80, R.id.btnDialogSave);
        assertEquals(80, prefs.getInt("Message_Size", 0));
        // The bar moves to 120 and is cancelled, so the stored 80 must remain.
        slideAndPress(open("message_size_dialog"), 120, R.id.btnDialogCancel);
        assertEquals(80, prefs.getInt("Message_Size", 0));
    }

    @Test
    public void flakesSpeedIsStoredOnSaveAndACancelledChangeIsGoneOnReopen() {
        assertEquals(4, ((SeekBar) open("flakes_speed_dialog").findViewById(R.id.volume_bar)).getProgress());
        slideAndPress(ShadowDialog.getLatestDialog(), 10, R.id.btnDialogSave);
        assertEquals(10, prefs.getInt("Snow_Flakes_speed", 0));
        slideAndPress(open("flakes_speed_dialog"), 20, R.id.btnDialogCancel);
        // The reopened bar shows 10, not 20, because it starts from the stored value and not from
        // the last slide.
        assertEquals(10, ((SeekBar) open("flakes_speed_dialog").findViewById(R.id.volume_bar)).getProgress());
        assertEquals(10, prefs.getInt("Snow_Flakes_speed", 0));
    }

    @Test
    public void colourPickersStoreTheColourSetOnOkAndNothingOnCancel() {
        String[][] pickers = {{"flakes_color_dialog", "flakes_color"}, {"text_color_dialog", "color_Text"},
                {"text_shadow_color_dialog", "scolor_Text"}};
        for (String[] picker : pickers) {
            AlertDialog dialog = (AlertDialog) open(picker[0]);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // AlertDialog buttons act through a message posted to the main looper, so the looper
            // is idled before the file is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(prefs.contains(picker[1]));
            dialog = (AlertDialog) open(picker[0]);
            // Child 0 is the colour swatch; children 1 to 3 are the red, green and blue bars of
            // the stub picker.
            ViewGroup bars = (ViewGroup) shadowOf(dialog).getView();
            ((SeekBar) bars.getChildAt(1)).setProgress(0x12);
            ((SeekBar) bars.getChildAt(2)).setProgress(0x34);
            ((SeekBar) bars.getChildAt(3)).setProgress(0x56);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Bars at 0x12, 0x34 and 0x56 give the opaque colour 0xFF123456, which must be stored
            // under the picker's key.
            assertEquals(Color.rgb(0x12, 0x34, 0x56), prefs.getInt(picker[1], 0));
        }
    }

    @Test
    public void checkBoxesAndMessageWriteIntoTheAppPreferences() {
        // The value reads true before any click, because adding the checkbox writes its default
        // into the file.
        assertTrue(prefs.getBoolean("holiday_enable", false));
        activity.findPreference("holiday_enable").performClick(activity.getPreferenceScreen());
        // One click on each checkbox flips it from true to false.
        activity.findPreference("flakes_enable").performClick(activity.getPreferenceScreen());
        assertFalse(prefs.getBoolean("holiday_enable", true));
        assertFalse(prefs.getBoolean("flakes_enable", true));
        AlertDialog dialog = (AlertDialog) open("preflovetext");
        ((EditTextPreference) activity.findPreference("preflovetext")).getEditText().setText("Always");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Always", prefs.getString("preflovetext", null));
    }
}

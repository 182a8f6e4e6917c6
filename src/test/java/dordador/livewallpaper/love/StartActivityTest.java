/*
 * Covers the launcher. The banner must be visible after loading, the four settings buttons must
 * start OptionsSettings, and the wallpaper button must ask for this service or fall back to the
 * chooser with a toast. Both rate answers must store the flag and finish the activity, so that a
 * later back leaves without a prompt.
 */
package dordador.livewallpaper.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * A fresh activity for each test; the stub banner reports its load during onCreate.
     */
    private final StartActivity activity = Robolectric.setupActivity(StartActivity.class);

    // Opened only when asked, so that the app's own code opens the file first.
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.prefsName, 0);
    }

    @Test
    public void opensWithItsAdShownAndEveryButtonStartsItsScreen() {
        // The banner is visible right after setup, once the load has already been reported.
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        for (int id : new int[]{R.id.btnFirst, R.id.btnSecond, R.id.btnThird, R.id.btnFourth}) {
            activity.findViewById(id).performClick();
            // getNextStartedActivity takes the oldest recorded intent, so each click is checked
            // against its own intent.
            assertEquals(OptionsSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.btnSetWallpaper).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The direct intent names this service in the component extra.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, ServiceWallpaper.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void wallpaperButtonFallsBackToTheChooserWithAHint() {
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        // Any package and name will do; only a match for the chooser action matters.
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the change-wallpaper intent fails and only the chooser
        // registered above can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnSetWallpaper).performClick();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // The hint is the choose_app_name string, shown as a toast.
        assertEquals(activity.getString(R.string.choose_app_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreAndBackThenLeavesAtOnce() {
        // The first back press shows the prompt instead of finishing.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        // The rate button opens the store page for this package through a data URI.
        assertEquals("market://details?id=dordador.livewallpaper.love", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, prefs().getInt("newloveLwpRate", 0));
        // The read defaults to false, so only a stored true passes: rating writes true here, while
        // declining writes false.
        assertTrue(prefs().getBoolean("isFirstt", false));
        assertTrue(activity.isFinishing());
        // Keeps the dialog from the first activity, so a new dialog from the second back press
        // would show as a different object.
        Dialog prompt = ShadowDialog.getLatestDialog();
        StartActivity again = Robolectric.setupActivity(StartActivity.class);
        again.onBackPressed();
        // The same dialog means no prompt was built, because the flag already read 1.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
    }

    @Test
    public void declineStoresTheAnswerAndFinishes() {
        // Android 7 and later refuse world-readable preferences to apps built for them.
        activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        activity.onBackPressed();
        // Back alone leaves the activity open while the prompt waits.
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        // Declining starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, prefs().getInt("newloveLwpRate", 0));
        // The read defaults to true, so only a stored false passes.
        assertFalse(prefs().getBoolean("isFirstt", true));
        assertTrue(activity.isFinishing());
    }
}

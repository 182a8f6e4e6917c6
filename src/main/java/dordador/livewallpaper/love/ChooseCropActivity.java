/*
 * Shows the choose_crop layout, and its close button ends the screen; the test checks that closing
 * writes nothing to the app preferences.
 */
package dordador.livewallpaper.love;

import android.app.Activity;
import android.os.Bundle;

/**
 * The crop chooser screen. Its close button ends it.
 */
public class ChooseCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_crop);
        findViewById(R.id.btnClose).setOnClickListener(new CloseActivityClickListener(this));
    }
}

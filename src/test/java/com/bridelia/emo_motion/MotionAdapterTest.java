/*
 * Runs MotionAdapter in a Robolectric activity: taps report the row, a long press opens a rename
 * dialog, and a confirmed rename is saved to shared preferences and shown by the next adapter.
 * Helpers idle the main looper after each action, so layout, dialogs and clicks have settled
 * before any assertion.
 */
package com.bridelia.emo_motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MotionAdapterTest {

    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = show("Wave", "Nod");
    }

    /**
     * Swaps in a fresh RecyclerView and adapter; without the layout manager no rows would be laid
     * out.
     */
    private RecyclerView show(String... names) {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(new MotionAdapter(names, activity));
        activity.setContentView(view);
        idle();
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Button button(int row) {
        return (Button) list.getChildAt(row);
    }

    /**
     * Returns the most recent dialog Robolectric recorded, so it relies on the long press having
     * opened one.
     */
    private AlertDialog longPress(int row) {
        button(row).performLongClick();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void rename(int row, String name) {
        AlertDialog dialog = longPress(row);
        ((EditText) dialog.findViewById(R.id.et_device_name)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String saved() {
        return activity.getSharedPreferences("motion_action", Context.MODE_PRIVATE)
                .getString("motion_name", null);
    }

    @Test
    public void showsOneButtonPerName() {
        assertEquals(2, list.getChildCount());
        assertEquals("Wave", button(0).getText().toString());
        assertEquals("Nod", button(1).getText().toString());
    }

    @Test
    public void tapReportsTheRowToTheFirstListenerOnly() {
        // A one-cell array lets the anonymous listener hand the row back to the test.
        final int[] tapped = {-1};
        MotionAdapter adapter = (MotionAdapter) list.getAdapter();
        adapter.setOnClickButtonListener(new MotionAdapter.OnClickButtonListener() {
            @Override
            public void onClickListener(int position) {
                tapped[0] = position;
            }
        });
        // Setting a second listener must not replace the first: the assertion expects row 1, not
        // 100.
        adapter.setOnClickButtonListener(new MotionAdapter.OnClickButtonListener() {
            @Override
            public void onClickListener(int position) {
                tapped[0] = 100;
            }
        });
        button(1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void renameSavesAllNamesAndShowsTheNewOne() {
        AlertDialog dialog = longPress(1);
        assertEquals("Nod", ((EditText) dialog.findViewById(R.id.et_device_name)).getText().toString());
        // This dialog is only checked for its prefilled name, then closed unused.
        dialog.dismiss();
        rename(1, "Jump");
        assertEquals("Jump", button(1).getText().toString());
        // Names are saved in Arrays.toString form, the shape HelperUtils.formStringArray takes
        // apart.
        assertEquals("[Wave, Jump]", saved());
    }

    @Test
    public void emptyNameAndCancelKeepTheOldName() {
        // An empty name changes nothing, and neither does the cancelled dialog, so no value is
        // ever written.
        rename(0, "");
        AlertDialog dialog = longPress(0);
        ((EditText) dialog.findViewById(R.id.et_device_name)).setText("Jump");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Wave", button(0).getText().toString());
        assertNull(saved());
    }

    @Test
    public void newAdapterShowsTheSavedNames() {
        rename(0, "  ");
        // A comma and a literal %2C must survive splitting on commas and formStringArray's
        // unescaping, and a blank "  " still counts as a name.
        rename(1, "Jump, Nod%2C");
        // The passed names are ignored; the two saved names come back instead.
        list = show("Other", "Names");
        assertEquals(2, list.getChildCount());
        assertEquals("  ", button(0).getText().toString());
        assertEquals("Jump, Nod%2C", button(1).getText().toString());
    }
}

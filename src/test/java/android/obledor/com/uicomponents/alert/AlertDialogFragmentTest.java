/*
 * Shows AlertDialogFragment in a plain AppCompatActivity, with two button models that record into
 * a list. The test clicks a button's inner EbkButton and checks the recorded order and that no
 * fragment remains under the dialog's tag. A second test recreates the activity and expects no
 * dialog restored under that tag. Each show, click and recreate idles the main looper so that
 * fragment transactions and posted work finish before the asserts.
 */
package android.obledor.com.uicomponents.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.obledor.com.uicomponents.UiComponentIds;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * AlertDialogFragment's buttons call their listener and close the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    /**
     * Shared across every show() in one test, so a later assertion sees the clicks of earlier
     * dialogs in order.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    private AlertDialogFragment show() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getValue());
        dialog.message = new DialogTextContent("Transfer failed");
        // The button models and the message are set on the fields before show is called.
        dialog.firstButtonModel = new EbkAlertButton("Retry", () -> clicks.add("retry"));
        dialog.secondButtonModel = new EbkAlertButton("Cancel", () -> clicks.add("cancel"));
        dialog.show(activity.getSupportFragmentManager(), AlertDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void click(AlertDialogFragment dialog, int buttonId) {
        // The button ids name a container; the click goes to the ebkButton view inside it.
        dialog.getView().findViewById(buttonId).findViewById(UiComponentIds.ebkButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachButtonReachesItsOwnListenerAndDismisses() {
        AlertDialogFragment dialog = show();
        assertEquals("Retry", ((TextView) dialog.getView().findViewById(UiComponentIds.first_button)
                .findViewById(UiComponentIds.ebkButton)).getText().toString());

        click(dialog, UiComponentIds.second_button);

        assertEquals(List.of("cancel"), clicks);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.TAG));

        // A new dialog on the same activity; "cancel" then "retry" shows the first dialog's
        // listener did not fire again.
        click(show(), UiComponentIds.first_button);

        assertEquals(List.of("cancel", "retry"), clicks);
    }

    @Test
    public void aDialogTurnedWithTheScreenCloses() {
        show();

        // recreate rebuilds the activity as a configuration change does, so the old reference is
        // replaced.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.TAG));
    }
}

/*
 * Drives AddContact through its two steps under Robolectric: pick a picture and a video, tap Next,
 * fill in the name and number, then tap Submit. Gallery answers the activity's media queries, so
 * each picked URI resolves to a file path without a real gallery. Callers reads back what was
 * stored. Valid forms append callers in order. A missing video, an empty field, a number of 9 or
 * 11 digits, or a picked item with no path gives a toast or field error instead.
 */
package iscon.dev.fakevideoscreencall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import iscon.dev.fakevideoscreencall.activity.AddContact;
import iscon.dev.fakevideoscreencall.activity.ContectList;

import java.util.List;

import model.CallerInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

    // The phone's gallery, the host's part: answers a picked item's file path, /sdcard/DCIM/<its id>,
    // and no row for an item that is "deleted"
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row holds one value, so this answers only a single-column query; a longer
            // projection would make addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            // An empty cursor is how a picked item with no file path is imitated.
            if (!uri.getLastPathSegment().equals("deleted")) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so queries reach it.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    private void pick(Activity activity, int pickerId, String id) {
        activity.findViewById(pickerId).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult matches this exact request intent to its request code, so the reply
        // reaches onActivityResult as the answer to that picker.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/" + id)));
    }

    private AddContact fill(String name, String number) {
        // Each fill builds a fresh activity, but the saved list persists for the rest of the test,
        // so a second fill appends to it.
        AddContact activity = Robolectric.buildActivity(AddContact.class).setup().get();
        pick(activity, R.id.addimg, "photo.jpg");
        pick(activity, R.id.addvideo, "video.mp4");
        activity.findViewById(R.id.next).performClick();
        // This asserts the form step was reached, so every later failure comes from the form, not
        // from missing media.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll2).getVisibility());
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.number)).setText(number);
        activity.findViewById(R.id.submit).performClick();
        return activity;
    }

    @Test
    public void pickedMediaAndFormAddCallersToTheSavedList() {
        AddContact activity = fill("Anna", "9876543210");

        // Reads the list straight from preferences, not from the activity, so this checks what was
        // actually persisted.
        CallerInfo anna = Callers.saved().get(0);
        assertEquals("Anna", anna.getName());
        assertEquals("9876543210", anna.getNumber());
        assertEquals("/sdcard/DCIM/photo.jpg", anna.getImageUri());
        assertEquals("/sdcard/DCIM/video.mp4", anna.getVideoPath());
        // A successful submit moves on to the callers list.
        assertEquals(ContectList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fill("Bob", "9123456780");
        List<CallerInfo> callers = Callers.saved();
        assertEquals(2, callers.size());
        assertEquals("Anna", callers.get(0).getName());
        // The new caller goes after the existing one, and insertion order is kept.
        assertEquals("Bob", callers.get(1).getName());
    }

    @Test
    public void nextWithoutVideoAndBadFormsStoreNothing() {
        AddContact activity = Robolectric.buildActivity(AddContact.class).setup().get();
        pick(activity, R.id.addimg, "photo.jpg");
        // Only the picture was picked, so Next must refuse and leave the first step showing.
        activity.findViewById(R.id.next).performClick();
        assertEquals("Add Image and Video First!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll2).getVisibility());

        fill("", "9876543210");
        assertEquals("Please Enter The Name", ShadowToast.getTextOfLatestToast());
        fill("Anna", "");
        assertEquals("Please Enter The Number", ShadowToast.getTextOfLatestToast());
        // Both a number one digit short and one digit long are rejected. The error is set on the
        // field, not shown as a toast.
        for (String number : new String[]{"987654321", "98765432101"}) {
            EditText numberField = fill("Anna", number).findViewById(R.id.number);
            assertEquals("Please Enter 10 Degits", numberField.getError().toString());
        }
        // Nothing was ever stored, so the key is absent and saved() gives null, not an empty list.
        assertNull(Callers.saved());
    }

    @Test
    public void pickedMediaWithNoFilePathIsRefused() {
        AddContact activity = Robolectric.buildActivity(AddContact.class).setup().get();
        // Both picks resolve to an empty cursor, and each gets its own refusal toast.
        pick(activity, R.id.addimg, "deleted");
        assertEquals("Invalid Image Please Try Another Image !!", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.addvideo, "deleted");
        assertEquals("invalid Video Please Try Another Video !!", ShadowToast.getTextOfLatestToast());
        // Refused picks must not count as picked, so Next still asks for both.
        activity.findViewById(R.id.next).performClick();
        assertEquals("Add Image and Video First!!", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the two-entry contest form end to end: it clears the form's static file-type fields,
 * opens it, and checks that the Miss and Mr choices hide and show the second document slot. It
 * then fills the text fields, picks one document and one photo through the form's own picker flow,
 * submits, and reads the new entry from the test server's store. Each pick writes a small PNG to
 * app storage, answers the picker with its file Uri and waits for the success toast before going
 * on.
 */
package com.weltator.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.payment.Server;
import com.weltator.ui.ugc.UGCMrPunjabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TwoEntryFormTest {

    /** Taps a slot and answers its picker with a photo from the device. */
    private static void pick(UGCMrPunjabActivity form, int slot, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Without this reset, the wait below would match the toast left by the previous pick and
        // return before this upload finished.
        ShadowToast.reset();
        form.findViewById(slot).performClick();
        // The slot click must have started an activity for result; receiveResult hands the photo's
        // Uri back to the form as the picker's answer.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Server.awaitMain(() -> "Uploaded successfully..".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(UGCMrPunjabActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void theTwoEntryFormTogglesItsEntryAndPostsItsOwnFields() throws Exception {
        // Nothing in the program starts this form (no item type, button or handler names it, nor
        // did the APK's): it is opened as itself; it reads no extras.
        String userId = Server.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These fields are static and so survive from earlier tests; clearing them keeps a file
        // type from another run out of this one.
        UGCMrPunjabActivity.mimetypedoc1 = UGCMrPunjabActivity.mimetypedoc2 = "";
        UGCMrPunjabActivity.mimetypeimage1 = UGCMrPunjabActivity.mimetypeimage2 = UGCMrPunjabActivity.mimetypeimage3 = "";
        UGCMrPunjabActivity form = Robolectric.buildActivity(UGCMrPunjabActivity.class).setup().get();
        // The adapter is assigned some time after setup, so the item count is read only once it is
        // non-null.
        Server.awaitMain(() -> form.ugcSliderAdapter != null);
        assertTrue("the server's fields are listed", ((RecyclerView) form.findViewById(R.id.ugc_recyclerview)).getAdapter().getItemCount() > 0);

        // Miss hides the second document; tapping it again clears the choice; Mr shows it.
        form.findViewById(R.id.ms_ptcpunjabi).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.doc_upload2).getVisibility());
        form.findViewById(R.id.ms_ptcpunjabi).performClick();
        form.findViewById(R.id.mr_ptcpunjab).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.doc_upload2).getVisibility());

        type(form, R.id.edit_name, "Gurpreet Singh");
        type(form, R.id.edit_parents_name, "Harjit Singh");
        type(form, R.id.edit_mother_name, "Simran Kaur");
        type(form, R.id.edit_mother_toungh, "Punjabi");
        type(form, R.id.edit_date_of_birth, "2001-04-13");
        type(form, R.id.edit_mobile_number, "9876543210");
        type(form, R.id.edit_address, "Model Town, Ludhiana");
        pick(form, R.id.doc_upload1, "id_card.png");
        pick(form, R.id.image1, "portrait.png");

        // The size is taken before submitting, so index before is where this entry lands even when
        // earlier tests added entries.
        List<Map<String, String>> entries = StandInServer.store().submissions;
        int before = entries.size();
        form.findViewById(R.id.btn_submit).performClick();
        Server.awaitMain(() -> entries.size() > before);
        Map<String, String> entry = entries.get(before);
        assertEquals(userId, entry.get("user_id"));
        // The type is never typed in; the form supplies it.
        assertEquals("Mr.PUNJAB 2019", entry.get("type"));
        assertEquals("Gurpreet Singh", entry.get("name"));
        assertEquals("Harjit Singh", entry.get("father_name"));
        assertEquals("Simran Kaur", entry.get("mother_name"));
        assertEquals("Punjabi", entry.get("mother_tongue"));
        assertEquals("2001-04-13", entry.get("dob"));
        assertEquals("9876543210", entry.get("mobile"));
        assertEquals("Model Town, Ludhiana", entry.get("address"));
        // Upload URLs carry the slot number and the signed-in user's id, which ties each file to
        // this user and slot.
        assertTrue(entry.get("document_url1"), entry.get("document_url1").contains("/ptcnetwork/ugc/document/android_doc_1_" + userId));
        assertTrue(entry.get("image1"), entry.get("image1").contains("/ptcnetwork/ugc/images/android_image_1_" + userId));
        // The store is looked up by the URL's path alone, so the host in the URL does not matter.
        assertNotNull("the photo is stored on the server", StandInServer.store().uploaded(new URL(entry.get("image1")).getPath()));
        Server.awaitMain(form::isFinishing);
    }
}

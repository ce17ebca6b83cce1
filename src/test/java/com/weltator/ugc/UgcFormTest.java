/*
 * Tests the single-entry contest form, whose kind comes from the v_type extra. The fields listed
 * depend on the kind, and each kind posts its own type. Photos and a video are uploaded before the
 * form is posted, and a form missing its files is refused without reaching the server. open resets
 * the form's static file types, waits for the fields to load and lays them out so that field and
 * hints can reach each row by position. Entries are read from the test server's store, counting
 * from its size before each submit.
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
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.payment.Server;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UgcFormTest {

    /** Opens the entry form of the given kind as the home screen's contest pop-up does, its fields loaded. */
    private static UGC_VOPCC_Activity open(String kind) throws Exception {
        // These static fields outlive earlier tests; blanking them stops a file type left by an
        // earlier test from carrying into this form.
        UGC_VOPCC_Activity.mimetypedoc1 = "";
        UGC_VOPCC_Activity.mimetype = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGC_VOPCC_Activity.class).putExtra("v_type", kind);
        UGC_VOPCC_Activity form = Robolectric.buildActivity(UGC_VOPCC_Activity.class, intent).setup().get();
        RecyclerView fields = form.findViewById(R.id.ugc_recyclerview);
        // The list fills after the server answers, so layout waits until the adapter has rows.
        Server.awaitMain(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0);
        // A 1080-wide, up to 6000-high pass lays out every row at once; without it, getChildAt in
        // field would find no children, or only those on screen.
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        fields.layout(0, 0, 1080, 6000);
        return form;
    }

    private static EditText field(UGC_VOPCC_Activity form, int i) {
        RecyclerView fields = form.findViewById(R.id.ugc_recyclerview);
        // Child i matches field i only because the list is laid out from the top and never
        // scrolled.
        return fields.getChildAt(i).findViewById(R.id.edt_txt);
    }

    /** The hint each field shows (TextInputEditText.getHint answers its layout's, so the view's own is read). */
    private static String hints(UGC_VOPCC_Activity form) throws Exception {
        RecyclerView fields = form.findViewById(R.id.ugc_recyclerview);
        java.lang.reflect.Field hint = TextView.class.getDeclaredField("mHint");
        hint.setAccessible(true);
        StringBuilder out = new StringBuilder();
        // Each hint is followed by '|', so expected strings end with one; a missing hint appends
        // null.
        for (int i = 0; i < fields.getChildCount(); i++) out.append(hint.get(field(form, i))).append('|');
        return out.toString();
    }

    private static List<Map<String, String>> entries() {
        return StandInServer.store().submissions;
    }

    @Test
    public void theEntryFormsFieldsComeFromTheServer() throws Exception {
        Server.signIn();
        // The two kinds share four fields and differ in the last, so the list follows the kind
        // sent.
        assertEquals("Full Name|City|Mobile Number|Address|About your entry|", hints(open("ugc")));
        assertEquals("Full Name|City|Mobile Number|Address|Talent|", hints(open("superstar")));
    }

    @Test
    public void theRegisterFormPostsItsOwnFieldsAndTheServerStoresTheEntry() throws Exception {
        String userId = Server.signIn();
        UGC_VOPCC_Activity form = open("register");
        // Only the first and third fields are set; the rest stay empty and this kind is still
        // posted.
        field(form, 0).setText("Asha Kaur");
        field(form, 2).setText("9876543210");
        int before = entries().size();
        form.findViewById(R.id.btn_submit).performClick();
        Server.awaitMain(() -> entries().size() > before);
        Map<String, String> entry = entries().get(before);
        assertEquals(userId, entry.get("user_id"));
        // Here the posted type is the kind itself, while food posts PDS and ugc posts MissPtc2021,
        // so the mapping is per kind.
        assertEquals("register", entry.get("type"));
        assertEquals("Asha Kaur", entry.get("name"));
        assertEquals("9876543210", entry.get("mobile"));
        Server.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The success text is read from the AlertDialog's standard message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your entry has been submitted Successfully", message.getText().toString());
    }

    @Test
    public void aPickedImageIsUploadedThenTheFoodEntryIsPosted() throws Exception {
        String userId = Server.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UGC_VOPCC_Activity form = open("food");
        // A photo on the device, picked in the gallery: its path is read from the picked Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "dish.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        form.findViewById(R.id.doc_upload1).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // The slot opens a chooser; answering it with a plain file Uri is enough for the form to
        // read the path.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Server.awaitMain(() -> "Uploaded successfully..".equals(ShadowToast.getTextOfLatestToast()));

        int before = entries().size();
        form.findViewById(R.id.btn_submit).performClick();
        Server.awaitMain(() -> entries().size() > before);
        Map<String, String> entry = entries().get(before);
        assertEquals(userId, entry.get("user_id"));
        assertEquals("PDS", entry.get("type"));
        String path = new URL(entry.get("image1")).getPath();
        // The path must begin /mediabucket/ptcnetwork/ugc/images/android_img_1_ followed by this
        // user's id; the host is not checked.
        assertTrue(path, path.startsWith("/mediabucket/ptcnetwork/ugc/images/android_img_1_" + userId));
        assertNotNull("the image is stored on the server", StandInServer.store().uploaded(path));
    }

    private static File photo(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Taps a slot and answers its picker with the file, as the gallery does. */
    private static void pick(UGC_VOPCC_Activity form, int slot, Uri picked) {
        // There is no wait here: callers wait themselves, since a photo signals with a toast and
        // the video with the label text.
        form.findViewById(slot).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void aContestEntryUploadsItsPhotosAndVideoThenPostsTheForm() throws Exception {
        String userId = Server.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UGC_VOPCC_Activity form = open("ugc");
        field(form, 0).setText("Asha Kaur");
        field(form, 2).setText("9876543210");
        pick(form, R.id.doc_upload1, Uri.fromFile(photo("front.png")));
        Server.awaitMain(() -> "Uploaded successfully..".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that the second wait needs a fresh toast rather than the first one.
        ShadowToast.reset();
        pick(form, R.id.doc_upload2, Uri.fromFile(photo("side.png")));
        Server.awaitMain(() -> "Uploaded successfully..".equals(ShadowToast.getTextOfLatestToast()));

        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "song.mp4");
        // Only eight bytes are written; the duration the form reads comes from the metadata added
        // below, since Robolectric's retriever returns only what was registered for that source.
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        Uri video = Gallery.uriOf(clip);
        // Keyed by the same content Uri the form will open; the duration is in milliseconds, so
        // 30000 is thirty seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        // On a device DCIM lies in the external storage root; Robolectric keeps the two apart, and
        // FileProvider keeps the roots it read in an earlier test.
        ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // The cache field is private and static, hence the reflection and get(null); once it is
        // cleared, the next FileProvider lookup builds its roots again from the directory just
        // set.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        pick(form, R.id.img_attach_video_doc, video);
        TextView videoState = form.findViewById(R.id.text_browze_video);
        // A video's success shows in this label, not in a toast.
        Server.awaitMain(() -> "Uploaded successfully!".equals(videoState.getText().toString()));

        int before = entries().size();
        form.findViewById(R.id.btn_submit).performClick();
        Server.awaitMain(() -> entries().size() > before);
        Map<String, String> entry = entries().get(before);
        assertEquals(userId, entry.get("user_id"));
        assertEquals("MissPtc2021", entry.get("type"));
        assertEquals("Asha Kaur", entry.get("name"));
        // document_url1 holds the video here, as the check below shows, so all three uploads must
        // be on the server.
        for (String key : new String[]{"image1", "image2", "document_url1"}) {
            assertNotNull(key + " is stored on the server", StandInServer.store().uploaded(new URL(entry.get(key)).getPath()));
        }
        assertTrue(entry.get("document_url1"), entry.get("document_url1").contains("/ptcnetwork/ugc/video/android_video_" + userId));
    }

    @Test
    public void aMissingRequiredFieldOrFileIsRefusedOnTheScreen() throws Exception {
        Server.signIn();
        int before = entries().size();
        UGC_VOPCC_Activity form = open("ugc");
        form.findViewById(R.id.btn_submit).performClick();
        // The refusal is shown on screen, so the looper is drained and the text is searched in the
        // view tree.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Server.texts(form.getWindow().getDecorView()).contains("Please upload your Photograph and video !"));
        UGC_VOPCC_Activity food = open("food");
        food.findViewById(R.id.btn_submit).performClick();
        // The food form's message is checked after a second of looper time, so work posted with a
        // delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Server.texts(food.getWindow().getDecorView()).contains("Please upload your image or video !"));
        // Neither refused submit reached the server.
        assertEquals(before, entries().size());
    }
}

/*
 * Runs a submission screen: on start it POSTs the user id and access token to the fetch endpoint,
 * turns the returned "message" array into editable form fields in a RecyclerView and the "slider"
 * array into an auto-scrolling image pager. The user picks a verification image and a video. The
 * image is re-encoded to a file under the DCIM directory; the video is checked to be at most 80
 * seconds and then compressed. Each file is uploaded to S3 through S3Uploader, and its share URL
 * is kept in docpath or videourlFromS3. The static mimetype, set by the tapped picker, steers the
 * permission result, the chooser result, the upload and its callback. fields_param_map gathers
 * field values as they are typed, and submit, once every required field, docpath and the video URL
 * are present, adds the URLs and credentials and POSTs the map to the upload endpoint.
 */
package com.weltator.ui.ugc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.aws.S3Uploader;
import com.weltator.aws.S3Utils;
import com.weltator.custom.model.UGCModel;
import com.weltator.custom.model.UGCModelText;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.fragment.UGCSliderFragment;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.weltator.view_animations.AutoScrollViewPager;
import com.weltator.view_animations.CubeOutScalingTransformation;
import com.vincent.videocompressor.VideoCompress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Activity that is also the click listener for the two picker icons, the submit button and the
 * terms text, all registered in initilizeid.
 */
public class UGCActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btn_submit;
    private ImageView img_banner, img_attach_doc, img_attach_video;
    private TextView txt_title, text_browze_doc, text_browze_video, termandcondition;
    private Snackbar snackbar;
    public UGCSliderAdapter ugcSliderAdapter;
    public UGCAdapter ugcadapter;
    private S3Uploader s3uploaderObj;
    private Context context;
    private RelativeLayout relativelayout;
    private RecyclerView recyclerView;
    private AutoScrollViewPager ugc_viewpager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static, so every instance of this activity shares it. It holds "image" or "video" from the
     * last tapped picker and is read again when the permission result, the chooser result and the
     * S3 callback arrive, so those steps follow whichever picker was tapped last.
     */
    public static String mimetype = Constant.EMPTY;
    private Uri imageUri, videoUri;
    private ProgressDialog progressDialog;
    /**
     * Share URL of the uploaded video; submit requires it to be non-empty.
     */
    private String videourlFromS3;
    /**
     * Form field definitions from the fetch response. The same list object is handed to
     * UGCAdapter, whose text watchers write typed values back into its items, and validate reads
     * those items on submit.
     */
    private ArrayList<UGCModelText> UGCModelText_ArrList = new ArrayList<>();
    /**
     * docpath starts empty and becomes the S3 share URL of the uploaded image; inputVideoPath is
     * the local path of the picked video that videocompress reads.
     */
    private String docpath = Constant.EMPTY, inputVideoPath = Constant.EMPTY;
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private final int SELECT_VIDEO = 1, SELECT_PICTURE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_fragment_layout);
        // Views must be found before txt_title is set below and before any result callback writes
        // to the status text views.
        initilizeid();
        TextView txt_live = findViewById(R.id.txt_live);
        txt_live.setVisibility(View.GONE);

        // The uploader and progress dialog are created before the first network call so that later
        // callbacks can use them.
        s3uploaderObj = new S3Uploader(PtcPlayApplication.getAppContext());
        progressDialog = new ProgressDialog(this);

        txt_title.setText("VOICE OF PUNJAB CHOTA CHAMP 6");
        // context also serves as an alive flag: showLoading, hideLoading, upload and
        // onActivityResult do nothing while it is null, and onBackPressed clears it.
        context = this;

        // Fetches the form fields and slider images; the response handler in postData fills the
        // list and the adapters.
        postData(Request.Method.POST, Constant.UGC_FETCH_API);
    }

    /**
     * Finds the views of ugc_fragment_layout and registers this activity as click listener for the
     * picker icons, the upload button and the terms text; the two browse text views only ever
     * receive status messages.
     */
    private void initilizeid() {

        txt_title = (TextView) findViewById(R.id.txtvw_title);

        img_attach_doc = (ImageView) findViewById(R.id.img_attach_doc);
        img_attach_doc.setOnClickListener(this);

        img_attach_video = (ImageView) findViewById(R.id.img_attach_video_doc);
        img_attach_video.setOnClickListener(this);

        text_browze_doc = (TextView) findViewById(R.id.text_browze_doc);
        text_browze_video = (TextView) findViewById(R.id.text_browze_video_doc);


        btn_submit = (Button) findViewById(R.id.btn_upload);
        btn_submit.setOnClickListener(this);

        relativelayout = (RelativeLayout) findViewById(R.id.relatriveLayout);
        recyclerView = (RecyclerView) findViewById(R.id.ugc_recyclerview);
        ugc_viewpager = (AutoScrollViewPager) findViewById(R.id.ugc_viewpager);


        termandcondition = findViewById(R.id.termcondition);
        termandcondition.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Picker taps store the kind in the static mimetype before the permission check, because
        // the permission result callback reads it later.
        if (v == img_attach_doc) {
            mimetype = "image";
            isStoragePermissionGranted(mimetype);

        } else if (v == img_attach_video) {
            mimetype = "video";
            isStoragePermissionGranted(mimetype);

        } else if (v == btn_submit) {

            // The loop stops at the first field that fails, so only that field's snackbar is
            // shown.
            boolean validate = true;
            for (int i = 0; i < UGCModelText_ArrList.size(); i++) {
                if (!validate(UGCModelText_ArrList.get(i))) {
                    validate = false;
                    break;

                }
            }
            // docpath is non-empty only after an image upload succeeded and produced a share URL.
            boolean validateDoc = false;
            if (docpath != null && !docpath.isEmpty()) {

                validateDoc = true;

            }
            boolean validatevideo = false;

            if (videourlFromS3 != null && !videourlFromS3.isEmpty()) {
                validatevideo = true;
            }

            // All three checks must pass before the upload request is sent. For example, with the
            // fields filled and an image uploaded but no video, nothing is sent and only the video
            // message appears.
            if (validate == true && validateDoc == true && validatevideo == true) {

                AsyncUGCUpload();
            }

            // These messages do not depend on the field check. A missing document and a missing
            // video each create a snackbar, and the video one is created last.
            if (validateDoc == false) {
                snackbar = Snackbar.make(relativelayout, "Please upload document for verification!", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            if (validatevideo == false) {
                snackbar = Snackbar.make(relativelayout, "Please upload your video!", Snackbar.LENGTH_LONG);
                snackbar.show();
            }

        } else if (v == termandcondition) {

            // Opens the terms page in whatever app handles ACTION_VIEW for that address.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://media-app.example/terms-and-condition/"));
            startActivity(i);

        }


    }


    /**
     * On API 23 and later the runtime permission is checked. When it is granted, the chooser opens
     * at once and true is returned. Otherwise the request is made with code 1, and
     * onRequestPermissionsResult opens the chooser once the user allows it. onClick does not read
     * the return value.
     */
    public boolean isStoragePermissionGranted(String mimtetype) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PtcPlayApplication.getAppContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // This branch reads the static mimetype rather than the mimtetype argument;
                // onClick sets both to the same value before calling.
                if (mimetype.equalsIgnoreCase("image")) {
                    chooseImage();

                } else {
                    chooseVideo();
                }
                return true;
            } else {
                Log.v("Permission", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            // Below API 23 permissions are granted at install time, so the chooser opens directly.
            Log.v("Permission", "Permission is granted");
            if (mimtetype.equalsIgnoreCase("image")) {
                chooseImage();

            } else {
                chooseVideo();
            }
            return true;
        }
    }


    /**
     * Starts the S3 upload of the local file at path and registers a callback that stores the
     * resulting share URL. A null path, as left by a failed image preparation, makes the call do
     * nothing, so no loading dialog appears.
     */
    private void uploadImageTos3(String path, Uri filename, String fileType) {
        if (path != null) {

            showLoading("Uploading !!");
            // The static mimetype is passed as the upload kind.
            s3uploaderObj.initUpload(path, mimetype, "", "", "", "");
            s3uploaderObj.setOns3UploadDone(new S3Uploader.S3UploadInterface() {
                @Override
                public void onUploadSuccess(String response) {
                    // Only a response equal to "Success", ignoring case, records a URL. The image
                    // or video branch is chosen by mimetype at the moment the callback fires.
                    if (response.equalsIgnoreCase("Success")) {
                        hideLoading();

                        if (mimetype.equalsIgnoreCase("image")) {
                            // docpath is the value submit checks; an empty share URL leaves the
                            // status text unchanged.
                            docpath = S3Utils.generates3ShareUrl(PtcPlayApplication.getAppContext(), path, mimetype);
                            if (!TextUtils.isEmpty(docpath)) {
                                Log.d("Uploaded", "docpath" + docpath);
                                text_browze_doc.setText("Uploaded successfully!");
                                text_browze_doc.setTextColor(getResources().getColor(R.color.red));
                            }
                        } else {
                            videourlFromS3 = S3Utils.generates3ShareUrl(PtcPlayApplication.getAppContext(), path, mimetype);
                            if (!TextUtils.isEmpty(videourlFromS3)) {
                                Log.d("Uploaded", "videourlFromS3" + videourlFromS3);
                                text_browze_video.setText("Uploaded successfully!");
                                text_browze_video.setTextColor(getResources().getColor(R.color.red));

                            }
                        }

                    }
                }

                @Override
                public void onUploadError(String response) {
                    hideLoading();
                    Log.e("error", "Error Uploading");
                    if (mimetype.equalsIgnoreCase("image")) {
                        text_browze_doc.setText("Upload fail! Try again.");
                    } else {
                        text_browze_video.setText("Upload fail! Try again.");
                    }

                }

            });

        }
    }

    /**
     * Resolves a document URI to a file path. The document id is split at the colon, and its
     * second part is used as the _ID in a MediaStore query for the DATA column of images or of
     * videos, chosen by the mimetype argument. For an id such as "image:42" the query looks up row
     * 42. An empty string is returned when no row matches.
     */
    private String getFilePathfromURI(Uri uri, String mimetype) {
        String wholeID = DocumentsContract.getDocumentId(uri);
        String imgdocId = "";
        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];
        String[] column = {MediaStore.Images.Media.DATA};
        String sel = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = null;
        if (mimetype.equalsIgnoreCase("image")) {
            cursor = PtcPlayApplication.getAppContext().
                    getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                imgdocId = cursor.getString(columnIndex);
            }

        } else {
            column = new String[]{MediaStore.Video.Media.DATA};
            sel = MediaStore.Video.Media._ID + "=?";
            cursor = PtcPlayApplication.getAppContext().
                    getContentResolver().
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                imgdocId = cursor.getString(columnIndex);
            }
        }
        // A single close covers the cursor opened by either branch.
        cursor.close();
        return imgdocId;
    }


    /**
     * Shows the modal, non-cancelable progress dialog with the given message, unless it is already
     * showing or the activity was left through back.
     */
    private void showLoading(String Message) {
        if (context != null) {
            if (progressDialog != null && (!progressDialog.isShowing())) {
                progressDialog.setMessage(Message);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
    }

    /**
     * Dismisses the progress dialog when it is showing; skipped after back is pressed.
     */
    private void hideLoading() {
        if (context != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends full_path_name to S3 as an image or a video, depending on mimetype. Callers must set
     * full_path_name first; OnPictureSelect and the compression success callback do so.
     */
    private void upload() {
        if (context != null) {
            if (mimetype.equals("image")) {

                uploadImageTos3(full_path_name, imageUri, "image");

            } else {

                uploadImageTos3(full_path_name, videoUri, "video");
            }
        }
    }

    /**
     * Makes sure the DCIM subdirectory exists and returns a FileProvider URI for that directory,
     * which both choosers pass as EXTRA_OUTPUT.
     */
    private Uri callFile() {
        File f = null;
        String path_name = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PTCPLAY";
        if (!new File(path_name).exists()) {
            f = new File(path_name);
            f.mkdirs();
        }
        CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
        f = new File(path_name, "");
        String full_path_name = f.getAbsolutePath();
        Uri fileUri = getOutputMediaFileUri(PtcPlayApplication.getAppContext(), new File(full_path_name));
        return fileUri;
    }

    /**
     * Builds a content URI through the FileProvider whose authority is the package name plus
     * ".myfileprovider". The manifest must declare a provider with that authority and a path
     * covering the file for getUriForFile to succeed.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {

        return FileProvider.getUriForFile(context, context.getPackageName() + ".myfileprovider", file);
    }

    /**
     * Opens a system chooser for any image type; the result comes back to onActivityResult with
     * SELECT_PICTURE.
     */
    private void chooseImage() {
        Intent intent1 = new Intent();
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, callFile());
        intent1.setType("image/*");
        intent1.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent1, "Select Picture"), SELECT_PICTURE);


    }


    /**
     * Asks for any video type without a chooser wrapper; the result comes back with SELECT_VIDEO.
     */
    private void chooseVideo() {
        Intent intent1 = new Intent();
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, callFile());
        intent1.setType("video/*");


        intent1.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent1, SELECT_VIDEO);
    }


    /**
     * Local path of the file that upload() sends: the re-encoded image or the compressed video. It
     * is null after a failed image preparation.
     */
    private String full_path_name = Constant.EMPTY;

    /**
     * Turns the picked image into a local file. The path from FilePath.getPath is decoded to a
     * bitmap, re-encoded and written to the DCIM subdirectory, and full_path_name and imageUri are
     * pointed at that file. On a missing path, an undecodable image or a write error,
     * full_path_name becomes null and a toast is shown, so the upload() call that follows sends
     * nothing.
     */
    public void OnPictureSelect(Intent data) {
        Uri selectedImage = data.getData();
        imageUri = selectedImage;
        String selectedPath = FilePath.getPath(context, selectedImage);
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(selectedPath);
        if (selectedPath == null || bitmap == null) {
            full_path_name = null;
            MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(selectedPath.toLowerCase().endsWith("png") ?
                Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        String path_name = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PTCPLAY";
        File direct = new File(path_name);
        if (!direct.exists()) {
            direct.mkdirs();
        }
        String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
        // The extension is the enum constant's name. A PNG source gives "android_doc_42.PNG" for
        // user 42, and any other source gives "android_doc_42.JPEG", so each user has one document
        // file that is reused across picks.
        String fname = "android_doc_" + user_id + "." + (selectedPath.toLowerCase().endsWith("png") ?
                Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        File file = new File(direct, fname);
        Log.i("", selectedPath + "");
        // Deleting first means a later pick always replaces the earlier document file.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Written at quality 90; PNG is lossless and ignores the quality value.
            bitmap.compress(selectedPath.toLowerCase().endsWith("png") ?
                    Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            full_path_name = null;
            MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
            return;
        }
        System.out.println("fname " + fname);
        // Set only once the file has been written, so upload() runs with this path.
        full_path_name = file.toString();
        System.out.println("full path name : " + full_path_name);
        Uri imgurl = Uri.fromFile(new File(full_path_name));
        System.out.println(imgurl);
        imageUri = imgurl;

    }


    /**
     * Checks one form field by its option flag. "" or "0" means optional and always passes. "1"
     * means required and fails with a snackbar naming the title when the value is empty. Any other
     * option passes. For example, option "1" with value "" returns false.
     */
    public boolean validate(UGCModelText ugcModeltext) {
        boolean valid = true;
        if (ugcModeltext.getOption().equalsIgnoreCase("") || ugcModeltext.getOption().equalsIgnoreCase("0")) {

        } else if (ugcModeltext.getOption().equalsIgnoreCase("1")) {

            if (ugcModeltext.getValue().isEmpty()) {

                snackbar = Snackbar.make(relativelayout, "Please fill " + ugcModeltext.gettitle(), Snackbar.LENGTH_LONG);
                snackbar.show();
                valid = false;
            }

        }
        return valid;
    }

    /**
     * Request parameters for the upload. The map is seeded from the field list after the fetch,
     * updated by each field's text watcher, and extended with the URLs and credentials by
     * AsyncUGCUpload before postData_uploadUGC sends it.
     */
    Map<String, String> fields_param_map = new HashMap<String, String>();

    /**
     * POSTs to url with the user id and access token from preferences, keeping the shared progress
     * dialog open until a response or error arrives. A literal "Fail" body shows an error toast,
     * and code "605" sends the user to sign-in. Otherwise setData builds the form and slider, and
     * the parameter map is seeded from the fields.
     */
    private void postData(int apiMethod, String url) {
        CustomProgress.getInstance(this).openDialog(true);
        StringRequest stringRequest = new StringRequest(apiMethod, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (null != response) {
                            Timber.tag("Your Response").d(response);

                            // This is an exact string comparison made before any JSON parsing.
                            if (response.equals("Fail")) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(UGCActivity.this).closeDialog();
                                return;
                            } else {

                                try {
                                    JSONObject jobj = new JSONObject(response);
                                    jobj.optString("result");
                                    String code = jobj.optString("code");

                                    if (code.equals("605")) {
                                        // Token expired: sign-in opens as a new task with the old
                                        // task cleared, valid_user is stored as false, and this
                                        // screen finishes.
                                        Intent i = new Intent(PtcPlayApplication.getAppContext(), SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "valid_user", false);
                                        finish();
                                        MyToast.getToast(PtcPlayApplication.getAppContext(), "Token Expired");
                                        CustomProgress.getInstance(UGCActivity.this).closeDialog();
                                        return;
                                    }

                                    // setData appends to UGCModelText_ArrList without clearing it
                                    // first.
                                    setData(jobj);

                                    if (UGCModelText_ArrList != null) {
                                        // Each field key starts mapped to the field's current
                                        // value, so fields the user never edits are still sent.
                                        fields_param_map.clear();
                                        for (int i = 0; i < UGCModelText_ArrList.size(); i++) {
                                            fields_param_map.put(UGCModelText_ArrList.get(i).getkey_value(), UGCModelText_ArrList.get(i).getValue());
                                        }

                                    }

                                } catch (Exception ex) {
                                    MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                }
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        // Every path that reaches this line closes the dialog here; the "Fail" and
                        // "605" branches close it before returning.
                        CustomProgress.getInstance(UGCActivity.this).closeDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(UGCActivity.this).closeDialog();

            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                // This local map hides the field of the same name, so the fetch sends only the
                // user id and the access token.
                Map<String, String> fields_param_map = new HashMap<>();
                fields_param_map.put("user_id", CommonUtil.getStrPrefrenceValue(UGCActivity.this, "user_id", Constant.EMPTY));
                fields_param_map.put("access_token", CommonUtil.getStrPrefrenceValue(UGCActivity.this, "access_token", Constant.EMPTY));
                return fields_param_map;
            }
        };
        // A 5000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Builds the form and the slider from the fetch response. Each "message" entry becomes a
     * UGCModelText with id, title, key_value, type and option, and each "slider" entry adds its
     * image URL to the pager. Any exception, including one caused by a missing array (optJSONArray
     * returns null), is caught and printed, and whatever was not reached before it stays unset.
     */
    @SuppressLint("WrongConstant")
    private void setData(JSONObject jobj) {

        try {
            JSONArray inputArray = jobj.optJSONArray("message");
            for (int i = 0; i < inputArray.length(); i++) {
                JSONObject obj1 = inputArray.getJSONObject(i);
                UGCModelText ugctext = new UGCModelText();
                // An empty entry still adds a blank model, keeping list positions aligned with the
                // array.
                if (obj1 != null && obj1.length() != 0) {

                    ugctext.setid(obj1.optString("id"));
                    ugctext.settitle(obj1.optString("title"));
                    ugctext.setkey_value(obj1.optString("key_value"));
                    ugctext.settype(obj1.optString("type"));
                    ugctext.setOption(obj1.optString("option"));


                }


                UGCModelText_ArrList.add(ugctext);

            }


            JSONArray sliderarry = jobj.optJSONArray("slider");
            ArrayList<UGCModel> viewmodelArrayList = new ArrayList<UGCModel>();
            ArrayList<String> image_urls = new ArrayList<>();
            for (int i = 0; i < sliderarry.length(); i++) {
                JSONObject obj = sliderarry.getJSONObject(i);
                UGCModel ugcModel = new UGCModel();
                if (obj != null && obj.length() != 0) {
                    ugcModel.setid(obj.optString("id"));
                    ugcModel.settitle(obj.optString("title"));
                    ugcModel.setimage(obj.optString("image"));
                    // getString throws when type or pub_date is absent, which aborts the rest of
                    // setData, including the adapter setup below.
                    ugcModel.settype(obj.getString("type"));
                    ugcModel.setpub_date(obj.getString("pub_date"));
                }
                image_urls.add(ugcModel.getimage());
                viewmodelArrayList.add(ugcModel);

            }


            // The pager gets only the image URLs; the other slider fields are read into models but
            // not passed on.
            ugcSliderAdapter = new UGCSliderAdapter(getSupportFragmentManager(), context, image_urls);
            ugc_viewpager.startAutoScroll();
            ugc_viewpager.setInterval(2500);
            ugc_viewpager.setCycle(true);
            ugc_viewpager.setDirection(1);
            ugc_viewpager.setStopScrollWhenTouch(true);
            ugc_viewpager.setAdapter(ugcSliderAdapter);
            ugc_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
            CubeOutScalingTransformation transformation = new CubeOutScalingTransformation();
            // true asks the ViewPager to draw pages in reverse order while the cube-out transform
            // is applied.
            ugc_viewpager.setPageTransformer(true, transformation);

            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter shares UGCModelText_ArrList, so typed values land directly in the
            // objects that validate checks.
            ugcadapter = new UGCAdapter(context, UGCModelText_ArrList);
            recyclerView.setAdapter(ugcadapter);
            recyclerView.setNestedScrollingEnabled(false);
            ugcadapter.notifyDataSetChanged();


        } catch (Exception e) {
            System.out.println(e);

        }

    }

    /**
     * Pager adapter that creates one UGCSliderFragment per image URL, passing each its position
     * and the whole URL list; the count is zero when the list is null.
     */
    public class UGCSliderAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> contentAL = new ArrayList<>();
        Context context;

        public UGCSliderAdapter(FragmentManager fm, Context con, ArrayList<String> contentA) {
            super(fm);
            context = con;
            contentAL = contentA;

        }

        @Override
        public int getCount() {
            if (contentAL != null) {
                return contentAL.size();
            } else {
                return 0;
            }

        }

        @Override
        public Fragment getItem(int position) {
            return UGCSliderFragment.newInstance(position, contentAL);

        }


    }

    /**
     * Shows one text input per form field and copies the typed text into the field model and into
     * fields_param_map.
     */
    public class UGCAdapter extends RecyclerView.Adapter<UGCAdapter.ViewHolder> {
        private Context context;
        private ArrayList<UGCModelText> list;

        public UGCAdapter(Context context, ArrayList<UGCModelText> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public UGCAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.ugc_list_item, parent, false);
            return new UGCAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final UGCAdapter.ViewHolder holder, final int position) {
            if (list != null) {
                final UGCModelText ugcModel = list.get(position);
                holder.edt_txt.setHint(ugcModel.gettitle());
                // A recycled holder still carries the watcher of the field it showed before.
                // Removing that watcher before setText stops the new text from being written into
                // the other field.
                if (holder.textWatcher != null) {
                    holder.edt_txt.removeTextChangedListener(holder.textWatcher);
                }
                holder.edt_txt.setText(ugcModel.getValue());
                // Each change stores the full text in the model and under the field's key_value in
                // fields_param_map, so submit sends the latest text.
                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        ugcModel.setValue(s.toString());
                        fields_param_map.put(ugcModel.getkey_value(), ugcModel.getValue());

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                    }
                };
                holder.edt_txt.addTextChangedListener(holder.textWatcher);

                // The input type comes from the field's type string. "numaric" gives a number
                // keyboard, and "alpha", "alphanumaric" and "address" give multi-line text. Any
                // other type keeps the view's current input type, which on a recycled view can be
                // left over from an earlier field.
                if (ugcModel.gettype().equalsIgnoreCase("alpha")) {
                    holder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else if (ugcModel.gettype().equalsIgnoreCase("alphanumaric")) {
                    holder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else if (ugcModel.gettype().equalsIgnoreCase("numaric")) {
                    holder.edt_txt.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (ugcModel.gettype().equalsIgnoreCase("address")) {
                    holder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            } else {

                return list.size();
            }
        }


        /**
         * Holds the item's text input and the watcher currently attached to it.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_parent;
            public TextInputEditText edt_txt;
            public TextWatcher textWatcher;

            public ViewHolder(View itemView) {
                super(itemView);

                rl_parent = (RelativeLayout) itemView.findViewById(R.id.ll_ugc_list_item_parent);
                edt_txt = (TextInputEditText) itemView.findViewById(R.id.edt_txt);


            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in isStoragePermissionGranted. When the permission is
        // granted, the chooser for the stored mimetype opens; otherwise only a log line is written
        // and the user has to tap the picker again.
        switch (requestCode) {
            case 1:
                if (context != null && grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mimetype.equalsIgnoreCase("image")) {
                        chooseImage();

                    } else {
                        chooseVideo();
                    }
                    Log.e("permissions", "Permission: " + permissions[0] + "was " + grantResults[0]);
                } else {
                    Log.e("permissions", "Please click again and select allow to choose profile picture");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are ignored, and so is every result that arrives after back has
        // cleared context.
        if (context != null && data != null) {
            if (requestCode == SELECT_PICTURE) {
                if (resultCode == RESULT_OK) {
                    // OnPictureSelect must run first because upload reads the full_path_name it
                    // sets.
                    OnPictureSelect(data);
                    upload();
                }
            } else if (requestCode == SELECT_VIDEO) {
                if (resultCode == RESULT_OK) {
                    System.out.println("SELECT_VIDEO");
                    Uri selectedImageUri = data.getData();
                    System.out.println("SELECT_VIDEO Path : " + selectedImageUri);
                    Uri selectedVideo = data.getData();
                    // Only the duration is read. release runs in finally even if setDataSource
                    // throws, but that exception still propagates.
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    String duration;
                    try {
                        mediaMetadataRetriever.setDataSource(PtcPlayApplication.getAppContext(), selectedVideo);
                        duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } finally {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without a duration the clip cannot be checked, so the pick is rejected.
                    if (duration == null) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                        return;
                    }
                    int timeInMillisec = Integer.parseInt(duration);
                    System.out.println(timeInMillisec);
                    // The duration is in milliseconds, so the limit is 80 seconds. A 75000 ms clip
                    // goes on to compression; a 95000 ms clip gets a toast and nothing is
                    // uploaded.
                    if (timeInMillisec > 80000) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(),
                                "Opps Sorry!We don't accept a video more than 80 sec duration.");

                    } else {
                        inputVideoPath = FilePath.getPath(context, data.getData());
                        // full_path_name first gets the original path; onSuccess replaces it with
                        // the compressed file's path before upload runs.
                        full_path_name = inputVideoPath;
                        videocompress();

                    }
                }
            }
        }
    }

    /**
     * Compresses inputVideoPath at low quality into a per-user file under the DCIM subdirectory
     * while a custom progress dialog is shown. Success points videoUri and full_path_name at the
     * output and starts the upload; failure shows a toast.
     */
    private void videocompress() {
        final Dialog dialog = new Dialog(UGCActivity.this);
        dialog.setContentView(R.layout.custom_progress);
        final ProgressBar progressbar = (ProgressBar) dialog.getWindow().findViewById(R.id.progressbar);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        String path_name =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/PTCPLAY";
        String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
        // For user 42 the output ends in "android_video_42.mp4", so each new pick overwrites that
        // user's previous compressed video.
        final String destPath =
                path_name + File.separator + "android_video_" + user_id + ".mp4";

        // The dialog is dismissed from onSuccess, after which the upload starts, or from onFail.
        VideoCompress.compressVideoLow(inputVideoPath, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                System.out.println("Success video compression");
                Uri imgurl = Uri.fromFile(new File(destPath));
                System.out.println(imgurl);
                videoUri = imgurl;
                full_path_name = destPath;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                upload();


            }

            @Override
            public void onFail() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
            }

            @Override
            public void onProgress(float percent) {

            }
        });


    }

    /**
     * Adds the video URL, the document URL and the credentials to the field values already in
     * fields_param_map, then sends the map. onClick calls this only after all checks pass.
     */
    public void AsyncUGCUpload() {
        fields_param_map.put("url", videourlFromS3);
        fields_param_map.put("document_url",docpath);
        fields_param_map.put("user_id", CommonUtil.getStrPrefrenceValue(this, "user_id", Constant.EMPTY));
        fields_param_map.put("access_token", CommonUtil.getStrPrefrenceValue(this, "access_token", Constant.EMPTY));

        postData_uploadUGC(Request.Method.POST, Constant.UGC_UPLOAD_API);


    }

    /**
     * POSTs fields_param_map to the upload endpoint under the shared progress dialog. Code "200"
     * shows the server message and closes the screen, and "605" leads to sign-in as in postData.
     * Any other code only shows the message, leaving the screen and the uploaded URLs in place for
     * another try.
     */
    private void postData_uploadUGC(int apiMethod, String url) {
        CustomProgress.getInstance(this).openDialog(true);
        StringRequest stringRequest = new StringRequest(apiMethod, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (null != response) {
                            Timber.tag("Your Response").d(response);

                            if (response.equals("Fail")) {
                                snackbar = Snackbar.make(relativelayout, UGCActivity.this.getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                snackbar.show();
                                CustomProgress.getInstance(UGCActivity.this).closeDialog();
                                return;
                            } else {

                                try {
                                    JSONObject jobj = new JSONObject(response);
                                    jobj.optString("result");
                                    String message = jobj.optString("message");
                                    String code = jobj.optString("code");

                                    if (code.equals("605")) {
                                        Intent i = new Intent(PtcPlayApplication.getAppContext(), SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "valid_user", false);
                                        finish();
                                        snackbar = Snackbar.make(relativelayout, "Token Expired", Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                    } else if (code.equals("200")) {
                                        MyToast.getToast(PtcPlayApplication.getAppContext(), message);
                                        finish();
                                    } else {

                                        MyToast.getToast(PtcPlayApplication.getAppContext(), message);
                                    }


                                } catch (Exception ex) {
                                    snackbar = Snackbar.make(relativelayout, UGCActivity.this.getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                }
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(UGCActivity.this).closeDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(UGCActivity.this).closeDialog();

            }

        }) {
            @Override
            protected Map<String, String> getParams() {

                // Returns the shared field map itself, not a new map as in postData.
                return fields_param_map;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Clears context so that pending callbacks skip their dialog and upload work, then opens the
     * home screen and finishes this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        context = null;
        Intent i = new Intent(UGCActivity.this, HomeActivity.class);
        startActivity(i);
        finish();
    }

}

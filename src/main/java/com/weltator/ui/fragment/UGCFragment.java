/*
 * Builds a submission form whose fields and slider images come from a fetch request, lets the user
 * attach one image and one video to S3, and posts the typed values with the S3 URLs to an upload
 * endpoint. Once the view exists, AsyncTaskUGCFetch calls postData, whose response goes to
 * setData; setData fills UGCModelText_ArrList and wires the slider pager and the field list, and
 * postData then seeds fields_param_map from that list. Each attachment goes from onClick through
 * the permission check to a picker, then onActivityResult, then upload and uploadImageTos3, which
 * stores the resulting URL in docpath or videourlFromS3. The static mimetype, set on each click,
 * decides which picker opens, which URI is uploaded and which URL field the S3 callback fills.
 * Submitting validates the fields, requires a video URL, and sends fields_param_map through
 * AsyncUGCUpload.
 */
package com.weltator.ui.fragment;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.weltator.ui.startup.SignIn;
import com.weltator.ui.ugc.FilePath;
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

import static android.app.Activity.RESULT_OK;

public class UGCFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code for the image picker; it differs from SELECT_VIDEO (1) so onActivityResult can
     * tell the two picker results apart.
     */
    private static final int RC_PHOTO_PICKER = 2;
    /**
     * Static, so every instance of this fragment shares it. onClick sets it to "image" or "video",
     * and the S3 callback reads it when the upload finishes, not when it starts.
     */
    public static String mimetype = Constant.EMPTY;
    private View rootView;
    private TextView txt_title;
    private ImageView img_attach_doc, img_banner, img_attach_video;
    /**
     * imageUri is set by OnPictureSelect and videoUri by the compression callback; upload() picks
     * one of them by mimetype.
     */
    private Uri imageUri, videoUri;
    private S3Uploader s3uploaderObj;
    private Context context;
    ProgressDialog progressDialog;
    private Button btn_submit;
    private Snackbar snackbar;
    /**
     * Stays null until a video upload reports "Success"; the submit button does nothing while it
     * is null or empty.
     */
    private String videourlFromS3;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One model per form field from the fetch response. UGCAdapter holds this same list object, so
     * setData clearing and refilling it changes what the adapter shows, and the adapter's text
     * watchers write typed values back into these models for validate to read.
     */
    private ArrayList<UGCModelText> UGCModelText_ArrList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout relativelayout;
    public UGCAdapter ugcadapter;
    public UGCSliderAdapter ugcSliderAdapter;
    /**
     * S3 share URL of the attached image; AsyncUGCUpload sends it as document_url even while it is
     * still empty.
     */
    private String docpath = Constant.EMPTY;
    private static final int SELECT_VIDEO = 1;
    /**
     * Filesystem path of the picked video, resolved by FilePath.getPath in onActivityResult and
     * read by videocompress.
     */
    private String inputVideoPath = Constant.EMPTY;
    private AutoScrollViewPager ugc_viewpager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later onCreateView reuses it and initilizeid
        // binds the same widgets again.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.ugc_fragment_layout, container, false);
        }

        // Must run before txt_title is used on the next lines, because it binds every widget field
        // from rootView.
        initilizeid();

        s3uploaderObj = new S3Uploader(PtcPlayApplication.getAppContext());
        // Only showLoading and hideLoading use this dialog, for S3 uploads; the fetch and submit
        // requests show CustomProgress instead.
        progressDialog = new ProgressDialog(getActivity());
        txt_title.setText("VOICE OF PUNJAB CHOTA CHAMP 6");
        return rootView;
    }

    /**
     * onClick compares the clicked view by identity against these fields, so each listener must be
     * registered on the same instance that is stored here.
     */
    private void initilizeid() {
        txt_title = (TextView) rootView.findViewById(R.id.txtvw_title);

        img_attach_doc = (ImageView) rootView.findViewById(R.id.img_attach_doc);
        img_attach_doc.setOnClickListener(this);

        img_attach_video = (ImageView) rootView.findViewById(R.id.img_attach_video_doc);
        img_attach_video.setOnClickListener(this);

        btn_submit = (Button) rootView.findViewById(R.id.btn_upload);
        btn_submit.setOnClickListener(this);

        relativelayout = (RelativeLayout) rootView.findViewById(R.id.relatriveLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ugc_recyclerview);
        ugc_viewpager = (AutoScrollViewPager) rootView.findViewById(R.id.ugc_viewpager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts here and not in onCreateView because setData writes into ugc_viewpager
        // and recyclerView, which must already be bound.
        AsyncTaskUGCFetch();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context feeds preferences, CustomProgress and both adapters; it is null until the
        // fragment is attached.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v == img_attach_doc) {
            // mimetype is set before the permission check because onRequestPermissionsResult gets
            // no type argument and reads it to choose which picker to open after a grant.
            mimetype = "image";
            isStoragePermissionGranted("image");
        } else if (v == img_attach_video) {
            mimetype = "video";
            isStoragePermissionGranted("video");
        } else if (v == btn_submit) {
            //check text is not empty , if empty give alert
            Boolean flag = true;

            // Fields are checked in list order and the loop stops at the first failure, so at most
            // one snackbar shows. With fields [optional, required empty, required empty], only the
            // second field is named and flag ends false.
            for (int i = 0; i < UGCModelText_ArrList.size(); i++) {
                flag = validate(UGCModelText_ArrList.get(i));
                if (flag == false) {
                    break;
                }
            }

            if (docpath != null && !docpath.isEmpty()) {
            }

            // submit only once the video has been uploaded to S3
            flag = flag && (videourlFromS3 != null && !videourlFromS3.isEmpty());

            // A missing video URL leaves flag false and shows no message; an image URL is not
            // required to submit.
            if (flag) {
                AsyncUGCUpload();
            }
        }
    }

    /**
     * Returns true when a picker was opened. On API 23 and up without WRITE_EXTERNAL_STORAGE it
     * requests it with request code 1 and returns false. The API 23 branch reads the static
     * mimetype and the older branch reads type; onClick passes the same value to both, so they
     * agree.
     */
    public boolean isStoragePermissionGranted(String type) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PtcPlayApplication.getAppContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                if (mimetype.equalsIgnoreCase("image")) {
                    chooseImage();
                } else {
                    chooseVideo();
                }

                return true;
            } else {

                Log.v("Permission", "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Permission", "Permission is granted");

            if (type.equalsIgnoreCase("image")) {
                chooseImage();
            } else {
                chooseVideo();
            }

            return true;
        }
    }

    /**
     * Resolves the URI to a local path and starts the S3 upload. On success the share URL goes
     * into docpath or videourlFromS3 according to mimetype. The type argument only chooses the
     * MediaStore table used to resolve the path; the uploader receives mimetype. A null path skips
     * the upload and shows no dialog.
     */
    private void uploadImageTos3(Uri selectedUri, final String type) {
        String path = getFilePathfromURI(selectedUri, type);
        if (path != null) {
            showLoading("Uploading details !!");
            s3uploaderObj.initUpload(path, mimetype, "", "", "", "");
            s3uploaderObj.setOns3UploadDone(new S3Uploader.S3UploadInterface() {
                @Override
                public void onUploadSuccess(String response) {
                    // Only a case-insensitive "Success" stores a URL. The dialog is hidden in that
                    // branch and in onUploadError.
                    if (response.equalsIgnoreCase("Success")) {
                        hideLoading();
                        if (mimetype.equalsIgnoreCase("image")) {
                            // The share URL is derived from the local file path plus mimetype. It
                            // is stored even when empty; only the log line depends on it being
                            // non-empty.
                            docpath = S3Utils.generates3ShareUrl(PtcPlayApplication.getAppContext(), path, mimetype);
                            if (!TextUtils.isEmpty(docpath)) {
                                Log.d("Uploaded", "docpath" + docpath);
                            }
                        } else {
                            videourlFromS3 = S3Utils.generates3ShareUrl(PtcPlayApplication.getAppContext(), path, mimetype);
                            if (!TextUtils.isEmpty(videourlFromS3)) {
                                Log.d("Uploaded", "videourlFromS3" + videourlFromS3);
                            }
                        }
                    }
                }

                @Override
                public void onUploadError(String response) {
                    hideLoading();
                    Log.e("error", "Error Uploading");
                }
            });
        }
    }

    /**
     * Expects a document URI whose id has the form "type:id"; for "video:5120" the query uses _ID
     * 5120. An id with no colon makes the split index throw. Returns "" when no MediaStore row
     * matches. A file URI returns its own path.
     */
    private String getFilePathfromURI(Uri imageUri, String type) {

        String filePath = "";
        // Both copies this class produces, the re-encoded image and the compressed video, are
        // wrapped with Uri.fromFile. They take this early return and never touch MediaStore.
        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        String wholeID = DocumentsContract.getDocumentId(imageUri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column;
        Cursor cursor;
        // The image table is queried for "image" (any case); any other type queries the video
        // table. In both cases the single projected column is the DATA path.
        if (type.equalsIgnoreCase("image")) {
            column = new String[]{MediaStore.Images.Media.DATA};
            // where id is equal to
            String sel = MediaStore.Images.Media._ID + "=?";

            cursor = PtcPlayApplication.getAppContext().getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);

        } else {
            column = new String[]{MediaStore.Video.Media.DATA};
            // where id is equal to
            String sel = MediaStore.Video.Media._ID + "=?";

            cursor = PtcPlayApplication.getAppContext().getContentResolver().
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
        }

        int columnIndex = cursor.getColumnIndex(column[0]);

        // Only the first matching row is read; when moveToFirst finds none, filePath keeps its ""
        // start value.
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    /**
     * Only a dialog that is not already showing gets the new message. It is made non-cancelable,
     * so it stays up until hideLoading dismisses it.
     */
    private void showLoading(String message) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The URI is chosen by the static mimetype, not by the caller. Both callers set the matching
     * URI field first: onActivityResult via OnPictureSelect for images, and the compression
     * callback for videos.
     */
    private void upload() {
        if (mimetype.equals("image")) {
            uploadImageTos3(imageUri, "image");
        } else {
            uploadImageTos3(videoUri, "video");
        }
    }

    /**
     * Ensures DCIM/PTCPLAY exists and returns a FileProvider content URI inside it, which both
     * pickers receive as EXTRA_OUTPUT.
     */
    private Uri callFile() {
        String destinationDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PTCPLAY";

        if (!(new File(destinationDirectory).exists())) {

            // mkdirs also creates any missing parent directories.
            new File(destinationDirectory).mkdirs();
        }

        String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
        String fname = "";
        File fileUrl = new File(destinationDirectory, fname);
        String path = fileUrl.getAbsolutePath();

        Uri tempUri = getOutputMediaFileUri(PtcPlayApplication.getAppContext(), fileUrl);

        return tempUri;
    }

    public static Uri getOutputMediaFileUri(Context context, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
        // authority is configured for the file's directory.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".myfileprovider", file);
    }

    /**
     * Opens any app that returns an image, through a chooser; the result comes back to
     * onActivityResult with RC_PHOTO_PICKER.
     */
    private void chooseImage() {
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, callFile());

        // Show only images
        intent.setType("image/*");

        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), RC_PHOTO_PICKER);
    }

    /**
     * Unlike chooseImage, no chooser wraps this intent; the result comes back with SELECT_VIDEO.
     */
    private void chooseVideo() {
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, callFile());

        // Show only videos, no images
        intent.setType("video/*");

        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(intent, SELECT_VIDEO);
    }

    /**
     * Copies the picked image into DCIM/PTCPLAY and points imageUri at that copy, so upload()
     * sends the re-encoded file. An unreadable path or image shows an error toast. If the copy
     * cannot be written, or the image cannot be read, imageUri keeps the picked URI.
     */
    public void OnPictureSelect(Intent data) {
        imageUri = data.getData();
        String real_path;

        // FilePath.getPath turns the picked content URI into a filesystem path so BitmapFactory
        // can decode it directly from disk.
        real_path = FilePath.getPath(context, imageUri);
        Bitmap bmp = BitmapFactory.decodeFile(real_path);
        if (real_path == null || bmp == null) {
            MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(real_path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 70, bos);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PTCPLAY");
        folder.mkdirs();
        String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
        // The extension is the CompressFormat enum name, so it is upper case. For user_id 42 and a
        // ".jpg" source, the name is "android_doc_42.JPEG"; for a ".png" source it is
        // "android_doc_42.PNG".
        String fname = "android_doc_" + user_id + "."
                + (real_path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        File file = new File(folder, fname);
        Log.i("", "" + real_path);


        // The name is fixed per user, so each new pick deletes and replaces that user's previous
        // copy.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Writes the file at quality 90. A path ending in "png" (any case) keeps PNG, and
            // every other suffix, for example ".webp", is re-encoded as JPEG.
            bmp.compress(real_path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }

        System.out.println("fname " + fname);
        String imagepath = file.toString();

        System.out.println("full path name : " + imagepath);
        Uri imageUri = null;
        // A file-scheme URI makes getFilePathfromURI return this path directly when upload() runs
        // next.
        imageUri = Uri.fromFile(new File(imagepath));

        System.out.println(imageUri);
        this.imageUri = imageUri;
    }

    /**
     * A field whose option is "1" passes without a check. Any other option requires a non-empty
     * value. For example, option "0", title "Name" and value "" shows "Please fill Name" and
     * returns false.
     */
    public boolean validate(UGCModelText value) {
        boolean flag = false;

        flag = (!(value.getOption().equalsIgnoreCase("1")));

        if (flag == true) {
            if (value.getValue().isEmpty()) {
                snackbar = Snackbar
                        .make(relativelayout, "Please fill " + value.gettitle(), Snackbar.LENGTH_LONG);
                snackbar.show();
                flag = false;
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Sends the fetch as a POST; the credentials are added by the request's getParams in postData.
     */
    public void AsyncTaskUGCFetch() {
        String url = Constant.UGC_FETCH_API;
        postData(Request.Method.POST, url);
    }

    /**
     * Opens CustomProgress, queues the request, and closes the dialog on every response or error
     * path. The literal "Fail" gets a toast. Code "605" sends the user to sign-in. Any other JSON
     * is passed to setData and then mirrored into fields_param_map.
     */
    private void postData(int method, String url) {
        CustomProgress.getInstance(context).openDialog(true);

        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);

                            if (response.equals("Fail")) {
                                MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String result = jsonObject.optString("result");

                                    // optString turns a numeric 605 into the string "605" as well,
                                    // so the check works whether the server sends a number or a
                                    // string.
                                    if (jsonObject.optString("code").equals("605")) {
                                        Intent loginScreen = new Intent(getActivity(), SignIn.class);
                                        // NEW_TASK together with CLEAR_TASK empties the task, so
                                        // Back cannot return here. The dialog is closed before the
                                        // early return because the closing call at the end is
                                        // skipped.
                                        loginScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(loginScreen);
                                        CommonUtil.setBooleanValueinPrefs(getActivity(), "valid_user", false);
                                        getActivity().finish();
                                        MyToast.getToast(getActivity(), "Token Expired");
                                        CustomProgress.getInstance(context).closeDialog();
                                        return;
                                    }

                                    // setData catches its own exceptions, so a malformed response
                                    // still reaches the map seeding below with whatever fields
                                    // were added before the failure.
                                    setData(jsonObject);

                                    if (UGCModelText_ArrList != null) {
                                        // Clearing first drops keys left from an earlier fetch.
                                        // The url, document_url, user_id and access_token keys are
                                        // added later by AsyncUGCUpload.
                                        fields_param_map.clear();
                                        for (int i = 0; i < UGCModelText_ArrList.size(); i++) {
                                            fields_param_map.put(UGCModelText_ArrList.get(i).getkey_value(), UGCModelText_ArrList.get(i).getValue());
                                        }
                                    }
                                } catch (Exception e) {
                                    // Reached when the response is not valid JSON; the progress
                                    // dialog is still closed after this block.
                                    MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));
                                }
                            }

                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(context).closeDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(context).closeDialog();
                    }
                }
        ) {
            /**
             * Passing the request parameters
             */
            @Override
            protected Map<String, String> getParams() {
                // Read when the request is sent, from preferences, with an empty default when a
                // key is missing; Volley sends them form-encoded in the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(getActivity(), "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(getActivity(), "access_token", Constant.EMPTY));
                return params;
            }
        };
        // The first attempt times out after 5 seconds, then Volley's default retry count and
        // backoff multiplier apply. Each retry resends the same POST.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add volleyRequestQueue Instance
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);

        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);

    }

    /**
     * Rebuilds the form from the "message" array and the slider from the "slider" array. A missing
     * "message" array throws inside the try right after the list is cleared, which leaves the form
     * empty and the slider unbuilt.
     */
    private void setData(JSONObject object) {
        try {
            JSONArray messageData = object.optJSONArray("message");
            UGCModelText_ArrList.clear();

            for (int i = 0; i < messageData.length(); i++) {
                JSONObject jsondata = messageData.getJSONObject(i);
                UGCModelText model = new UGCModelText();

                // A null or empty object still adds a model, with its fields left unset, so list
                // positions match the array indices.
                if (jsondata != null && jsondata.length() != 0) {
                    model.setid(jsondata.optString("id"));
                    model.settitle(jsondata.optString("title"));
                    model.setkey_value(jsondata.optString("key_value"));
                    model.settype(jsondata.optString("type"));
                }
                UGCModelText_ArrList.add(model);
            }

            /*slider code*/
            JSONArray sliderData = object.optJSONArray("slider");
            ArrayList<UGCModel> UGCArrayList = new ArrayList<>();
            ArrayList<String> contentAL = new ArrayList<>();
            // Here "type" and "pub_date" use getString, which throws when the key is missing. That
            // exception skips the rest of setData, including the RecyclerView setup below.
            for (int i = 0; i < sliderData.length(); i++) {
                JSONObject sliderjsondata = sliderData.getJSONObject(i);
                UGCModel model = new UGCModel();

                if (sliderjsondata != null && sliderjsondata.length() != 0) {
                    model.setid(sliderjsondata.optString("id"));
                    model.settitle(sliderjsondata.optString("title"));
                    model.setimage(sliderjsondata.optString("image"));
                    model.settype(sliderjsondata.getString("type"));
                    model.setpub_date(sliderjsondata.getString("pub_date"));
                }
                // The pager adapter receives only the image strings, one per slider entry, in
                // array order.
                contentAL.add(model.getimage());
                UGCArrayList.add(model);
            }

            ugcSliderAdapter = new UGCSliderAdapter(getFragmentManager(), context, contentAL);
            // The pager is set to scroll every 2500 ms, wrap around, and stop while touched; the
            // adapter is attached after these settings.
            ugc_viewpager.startAutoScroll();
            ugc_viewpager.setInterval(2500);
            ugc_viewpager.setCycle(true);
            ugc_viewpager.setDirection(1);
            ugc_viewpager.setStopScrollWhenTouch(true);
            ugc_viewpager.setAdapter(ugcSliderAdapter);//Set ViewPager adapter
            ugc_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
            // The true flag draws pages in reverse order, which the cube transformation relies on
            // for overlapping pages.
            ugc_viewpager.setPageTransformer(true, new CubeOutScalingTransformation());

            //adapter
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                    recyclerView.getContext(),
                    linearLayoutManager.getOrientation());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            // A new adapter is built on each fetch, but over the same list object, so watchers
            // write into the models that validate and the map seeding read.
            ugcadapter = new UGCAdapter(context, UGCModelText_ArrList);
            recyclerView.setAdapter(ugcadapter);
            recyclerView.setNestedScrollingEnabled(false);
            ugcadapter.notifyDataSetChanged();

        /*slider code end*/

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Parameters for the submit request. postData seeds it with each field's key_value, the
     * adapter's watchers update it on every keystroke, and AsyncUGCUpload adds four fixed keys. A
     * field whose key_value is "url" would be overwritten by the video URL.
     */
    Map<String, String> fields_param_map = new HashMap<String, String>();

    /**
     * Adds the S3 URLs and the credentials to the field values; each put replaces any field entry
     * with the same key.
     */
    public void AsyncUGCUpload() {

        fields_param_map.put("url", videourlFromS3);
        fields_param_map.put("document_url", docpath);
        fields_param_map.put("user_id", CommonUtil.getStrPrefrenceValue(getActivity(), "user_id", Constant.EMPTY));
        fields_param_map.put("access_token", CommonUtil.getStrPrefrenceValue(getActivity(), "access_token", Constant.EMPTY));

        String url = Constant.UGC_UPLOAD_API;

        postData_UGC_Content(Request.Method.POST, url);
    }

    /**
     * Shows CustomProgress, posts fields_param_map, and closes the dialog on every response or
     * error. Code "605" sends the user to sign-in; any other JSON shows its "message" in a
     * snackbar, whatever its result.
     */
    private void postData_UGC_Content(int method, String url) {
        CustomProgress.getInstance(context).openDialog(true);

        StringRequest stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);

                            if (response.equals("Fail")) {
                                MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String result = jsonObject.optString("result");
                                    String message = jsonObject.optString("message");

                                    if (jsonObject.optString("code").equals("605")) {
                                        Intent loginScreen = new Intent(getActivity(), SignIn.class);
                                        loginScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(loginScreen);
                                        CommonUtil.setBooleanValueinPrefs(getActivity(), "valid_user", false);
                                        getActivity().finish();
                                        MyToast.getToast(getActivity(), "Token Expired");
                                    } else {
                                        snackbar = Snackbar
                                                .make(relativelayout, message, Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                    }

                                } catch (Exception e) {
                                    MyToast.getToast(getActivity(), getResources().getString(R.string.some_error));
                                }
                            }

                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }
                        CustomProgress.getInstance(context).closeDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(context).closeDialog();
                    }
                }
        ) {
            /**
             * Passing the request parameters
             */
            @Override
            protected Map<String, String> getParams() {
                // Returns the shared map itself rather than a copy, so the body holds whatever the
                // map contains when Volley builds the request.
                return fields_param_map;
            }
        };
        // Uses the same 5-second timeout and default retry policy as the fetch; a retried submit
        // posts the same body again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add volleyRequestQueue Instance
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);

        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(context);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //resume tasks needing this permission
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mimetype.equalsIgnoreCase("image")) {
                chooseImage();
            } else {
                chooseVideo();
            }
            Log.e("permissions", "Permission: " + permissions[0] + "was " + grantResults[0]);
        } else {
            Log.e("permissions", "Please click again and select allow to choose profile picture");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as from a cancelled picker, ends handling here for both request codes.
        if (data != null) {
            if (requestCode == RC_PHOTO_PICKER) {
                if (resultCode == RESULT_OK) {
                    OnPictureSelect(data);
                    upload();
                }
            } else if (requestCode == SELECT_VIDEO) {
                if (resultCode == RESULT_OK) {
                    System.out.println("SELECT_VIDEO");
                    Uri selectedImageUri = data.getData();


                    System.out.println("SELECT_VIDEO Path : " + selectedImageUri);

                    Uri selectedUri = data.getData();
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    // The duration is read from the content URI itself, before any path lookup or
                    // compression.
                    mmr.setDataSource(PtcPlayApplication.getAppContext(), selectedUri);

                    String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    try {
                        mmr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // METADATA_KEY_DURATION is a millisecond count in string form.
                    int videoduration = Integer.parseInt(durationStr);
                    System.out.println(videoduration);

                    // 80000 ms is 80 seconds: a clip of exactly 80000 ms is accepted, and one of
                    // 80001 ms gets the toast and is not compressed or uploaded.
                    if (videoduration > 80000) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), "Opps Sorry!We don't accept a video more than 80 sec duration.");
                    } else {

                        inputVideoPath = FilePath.getPath(context, data.getData());
                        // Upload happens only after compression succeeds; videocompress's
                        // onSuccess calls upload().
                        videocompress();

                    }
                }
            }
        }
    }

    /**
     * Writes a low-quality copy to DCIM/PTCPLAY/android_video_<user_id>.mp4; for user_id 42 that
     * is ".../PTCPLAY/android_video_42.mp4". Each new compression for that user overwrites the
     * previous file.
     */
    private void videocompress() {
        String intputPath = inputVideoPath;
        String destinationDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/PTCPLAY";

        String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
        final String fname = destinationDirectory + File.separator + "android_video_" + user_id + ".mp4";

        VideoCompress.compressVideoLow(intputPath, fname, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                System.out.println("Success video compression");
                MyToast.getToast(PtcPlayApplication.getAppContext(), "success video compress");
                String imagepath = fname;
                Uri imageUri = Uri.fromFile(new File(imagepath));
                System.out.println(imageUri);

                // Setting videoUri before upload() matters, because upload() reads the field; with
                // mimetype "video" the compressed file is what goes to S3.
                videoUri = imageUri;
                upload();
            }

            @Override
            public void onFail() {
                // On failure videoUri keeps its old value and nothing is uploaded.
                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }

    /*slider adapter*/

    public class UGCSliderAdapter extends FragmentStatePagerAdapter {
        /**
         * Feeds the slider pager. Each page is a UGCSliderFragment built from its position and the
         * whole image list.
         */
        Context context;
        public ArrayList<String> contentAL;

        public UGCSliderAdapter(FragmentManager fm, Context act, ArrayList<String> contentAL) {
            super(fm);
            this.contentAL = new ArrayList<String>();
            this.context = act;
            this.contentAL = contentAL;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            if (contentAL != null)
                return contentAL.size();
            else
                return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return UGCSliderFragment.newInstance(position, contentAL);
        }

    }

    /*end*/
    public class UGCAdapter extends RecyclerView.Adapter<UGCAdapter.ViewHolder> {

        /**
         * Renders one editable row per form field and copies typed text into the row's model and
         * into fields_param_map.
         */
        private ArrayList<UGCModelText> list;
        private Context context;

        public UGCAdapter(Context context, ArrayList<UGCModelText> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(context).inflate(R.layout.ugc_list_item, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {

            if (list != null) {
                final UGCModelText ugcModel = list.get(i);

                viewHolder.edt_txt.setHint(ugcModel.gettitle());

                // Recycled holders still carry the watcher from their previous row. Removing it
                // before setText stops the new text from being written into the previous row's
                // model.
                if (viewHolder.watcher != null) {
                    viewHolder.edt_txt.removeTextChangedListener(viewHolder.watcher);
                }
                // The stored value is restored before the new watcher is attached, so filling the
                // box does not echo back into the map.
                viewHolder.edt_txt.setText(ugcModel.getValue());
                viewHolder.watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Each keystroke updates the model and the map under the field's
                        // key_value, so validate and the submit body both see the latest text.
                        ugcModel.setValue(charSequence.toString());
                        fields_param_map.put(ugcModel.getkey_value(), ugcModel.getValue());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                viewHolder.edt_txt.addTextChangedListener(viewHolder.watcher);

                // Types are matched with the spellings the code uses: "alpha", "alphanumaric" and
                // "address" get multi-line text, and "numaric" gets number input. Any other type
                // keeps whatever input type the recycled view already had.
                if (ugcModel.gettype().equalsIgnoreCase("alpha")) {
                    viewHolder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else if (ugcModel.gettype().equalsIgnoreCase("alphanumaric")) {
                    viewHolder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else if (ugcModel.gettype().equalsIgnoreCase("numaric")) {
                    viewHolder.edt_txt.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (ugcModel.gettype().equalsIgnoreCase("address")) {
                    viewHolder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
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
         * Keeps the row's current watcher so onBindViewHolder can detach it before the holder is
         * rebound to another field.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextInputEditText edt_txt;
            private RelativeLayout rl_parent;
            private TextWatcher watcher;

            public ViewHolder(View view) {
                super(view);
                rl_parent = (RelativeLayout) view.findViewById(R.id.ll_ugc_list_item_parent);
                edt_txt = (TextInputEditText) view.findViewById(R.id.edt_txt);
            }

        }

    }
}

/*
 * Runs a contest entry screen: it fetches a slider and a set of extra text fields, lets the user
 * attach two document images and three photos, uploads each picked image to S3 and posts the form
 * with the resulting share URLs. A pick flows onActivityResult, OnPictureSelect (writes a DCIM
 * copy), upload(), uploadImageTos3, whose success callback stores the share URL. Static marker
 * strings name the slot in flight and are read in one fixed order everywhere. fields_param_map is
 * shared: the fetch seeds it with the extra fields, row text watchers update it, and
 * AsyncUGCUpload adds the fixed fields before postDataForMrPunjab sends it.
 */
package com.weltator.ui.ugc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.android.material.textfield.TextInputEditText;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.aws.S3Uploader;
import com.weltator.aws.S3Utils;
import com.weltator.custom.model.UGCModel;
import com.weltator.custom.model.UGCModelText;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.fragment.UGCSliderFragment;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.SignIn;
import com.weltator.util.MyToast;
import com.weltator.view_animations.AutoScrollViewPager;
import com.weltator.view_animations.CubeOutScalingTransformation;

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
 * Hosts the form views and handles clicks for the five image slots, the submit button and the
 * terms link. The two adapters are inner classes so their callbacks can write straight into
 * fields_param_map.
 */
public class UGCMrPunjabActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tapping one of these opens that slot's picker; OnPictureSelect later shows the decoded
     * bitmap in it as a preview.
     */
    private ImageView img_uploadDocument1, img_uploadDocument2, img_uploadImage1, img_uploadImage2, img_uploadImage3;
    private Button btn_submit;
    /**
     * Assigned in onCreate and set back to null in onBackPressed; showLoading, hideLoading,
     * upload, onActivityResult and the permission callback all do nothing while it is null, so
     * callbacks that land after leaving are dropped.
     */
    private Context context;
    /**
     * Static markers naming the slot whose picker or upload is pending. "image1" and "image2" are
     * the two documents, "image3" to "image5" the three photos, and an empty value means idle.
     * Every dispatcher below checks them in the fixed order doc1, doc2, image1, image2, image3,
     * and the first one still set wins, so onClick resets them all before a tap sets its own.
     * Being static, they outlive this activity instance.
     */
    public static String mimetypedoc1 = Constant.EMPTY, mimetypedoc2 = Constant.EMPTY, mimetypeimage1 = Constant.EMPTY, mimetypeimage2 = Constant.EMPTY, mimetypeimage3 = Constant.EMPTY;
    // Picked image URIs and the request codes of their pickers
    private Uri imageUriDoc1;
    /**
     * Request codes that tie each picker result back to its slot: doc1 2, doc2 1, photos 4, 7 and
     * 8. They only need to differ from each other; the permission request also uses 1, but its
     * answer arrives in onRequestPermissionsResult rather than onActivityResult, so it never meets
     * the doc2 result.
     */
    private final int SELECT_PICTURE = 2;
    private Uri imageUriDoc2;
    private final int SELECT_PICTURE1 = 1;
    private Uri imageUri1;
    private final int SELECT_PICTURE_IMAGE1 = 4;
    private Uri imageUri2;
    private final int SELECT_PICTURE_IMAGE2 = 7;
    private Uri imageUri3;
    private final int SELECT_PICTURE_IMAGE3 = 8;

    /**
     * S3 share URLs filled in by the upload success callback and sent by AsyncUGCUpload as
     * document_url1, document_url2 and image1 to image3; a slot never uploaded keeps its initial
     * value.
     */
    private String docpath1 = Constant.EMPTY, docpath2 = Constant.EMPTY, imgpath1 = Constant.EMPTY, imgpath2 = Constant.EMPTY, imgpath3 = Constant.EMPTY;
    /**
     * Fixed form fields; validate() requires each of them to be non-empty before submit.
     */
    private EditText edit_name, edit_fathersname, edit_mothersname, edit_mothertounge, edit_dateofbirth, edit_address, edit_mobile;
    /**
     * The two contest options, shown as checked or unchecked backgrounds and toggled through the
     * shared checked flag.
     */
    private ImageView chk_mrpunjab, chk_mrs_ptc;
    private TextView textview_title, textview_livetv, term_condition, textView_mrpunjab, textview_missptcpunjabi;
    /**
     * Auto-scrolling slider, configured and given its adapter in setData once the fetch returns.
     */
    private AutoScrollViewPager ugc_viewpager;
    private RecyclerView recyclerView;
    public UGCSliderAdapter ugcSliderAdapter;
    public UGCAdapter ugcadapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Paths of the DCIM copies written by OnPictureSelect; upload() hands them to uploadImageTos3,
     * which does nothing when the path is null, as it is after a failed pick.
     */
    private String full_path_name_doc1 = Constant.EMPTY, full_path_name_doc2 = Constant.EMPTY, full_path_name_img1 = Constant.EMPTY, full_path_name_img2 = Constant.EMPTY, full_path_name_img3 = Constant.EMPTY;
    /**
     * Created once per activity with the application context; uploadImageTos3 registers its
     * completion callback on it before each upload.
     */
    private S3Uploader s3uploaderObj;
    /**
     * Modal dialog shown while an S3 upload runs; showLoading makes it non-cancelable.
     */
    ProgressDialog progressDialog;
    /**
     * Shared by both option listeners and read by AsyncUGCUpload to choose the submitted type.
     */
    boolean checked = false;

    /**
     * Extra fields from the fetch response; filled by setData, shown by UGCAdapter, and each
     * model's value is kept current by its row's text watcher.
     */
    private ArrayList<UGCModelText> UGCModelText_ArrList = new ArrayList<UGCModelText>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_mr_punjab_layout);
        // Must run before anything below touches a view, since it assigns every view field and
        // click listener.
        initilizeid();
        s3uploaderObj = new S3Uploader(PtcPlayApplication.getAppContext());
        progressDialog = new ProgressDialog(UGCMrPunjabActivity.this);
        // Set before the fetch starts so the response can build the adapters with it and the null
        // guards in the callbacks pass.
        context = this;
        textview_title.setText("PTC PLAY");
        textview_livetv.setVisibility(View.GONE);
        // Starts the fetch of slider images and extra fields; the result arrives later in
        // postData's response handler.
        AsyncTaskUGCFetch();

        // Both option views share one checked flag. Tapping either while the flag is clear selects
        // the tapped option, marks the other unchecked and sets the flag. Tapping either while it
        // is set clears the flag; Mr then unchecks only itself and Miss unchecks both. The Mr option shows the second
        // document slot and the Miss option hides it.
        chk_mrpunjab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing leaves the second document slot's visibility as the last selection left
                // it.
                if (!checked) {
                    checked = true;
                    chk_mrpunjab.setBackgroundResource(R.drawable.chk_ugc);
                    img_uploadDocument2.setVisibility(View.VISIBLE);
                    chk_mrs_ptc.setBackgroundResource(R.drawable.unchk_ugc);
                } else {
                    checked = false;
                    chk_mrpunjab.setBackgroundResource(R.drawable.unchk_ugc);

                }
            }
        });

        chk_mrs_ptc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners read and write the same flag, so which option is current is shown
                // only by the backgrounds.
                if (!checked) {
                    checked = true;
                    chk_mrs_ptc.setBackgroundResource(R.drawable.chk_ugc);
                    img_uploadDocument2.setVisibility(View.GONE);
                    chk_mrpunjab.setBackgroundResource(R.drawable.unchk_ugc);
                } else {
                    checked = false;
                    chk_mrs_ptc.setBackgroundResource(R.drawable.unchk_ugc);
                    chk_mrpunjab.setBackgroundResource(R.drawable.unchk_ugc);

                }
            }
        });
    }


    /**
     * Binds every view field and registers this activity as click listener for the five image
     * slots, the submit button and the terms link; the option views get their own listeners in
     * onCreate.
     */
    public void initilizeid() {
        img_uploadDocument1 = (ImageView) findViewById(R.id.doc_upload1);
        img_uploadDocument1.setOnClickListener(this);

        img_uploadDocument2 = (ImageView) findViewById(R.id.doc_upload2);
        img_uploadDocument2.setOnClickListener(this);

        img_uploadImage1 = (ImageView) findViewById(R.id.image1);
        img_uploadImage1.setOnClickListener(this);

        img_uploadImage2 = (ImageView) findViewById(R.id.image2);
        img_uploadImage2.setOnClickListener(this);

        img_uploadImage3 = (ImageView) findViewById(R.id.image3);
        img_uploadImage3.setOnClickListener(this);

        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_fathersname = (EditText) findViewById(R.id.edit_parents_name);
        edit_mothersname = (EditText) findViewById(R.id.edit_mother_name);
        edit_mothertounge = (EditText) findViewById(R.id.edit_mother_toungh);
        edit_dateofbirth = (EditText) findViewById(R.id.edit_date_of_birth);
        edit_address = (EditText) findViewById(R.id.edit_address);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile_number);
        chk_mrpunjab = (ImageView) findViewById(R.id.mr_ptcpunjab);
        chk_mrs_ptc = (ImageView) findViewById(R.id.ms_ptcpunjabi);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);


        textview_title = (TextView) findViewById(R.id.txtvw_title);
        textview_livetv = (TextView) findViewById(R.id.txt_live);
        ugc_viewpager = (AutoScrollViewPager) findViewById(R.id.ugc_viewpager);
        recyclerView = (RecyclerView) findViewById(R.id.ugc_recyclerview);

        textView_mrpunjab = (TextView) findViewById(R.id.txtvw_mr_ptcpunjab);
        textview_missptcpunjabi = (TextView) findViewById(R.id.txtvw_ms_ptcpunjabi);

        term_condition = (TextView) findViewById(R.id.term);
        term_condition.setOnClickListener(this);
    }


    /**
     * Checks the fixed fields in the order name, father, mother, mother tongue, date of birth,
     * mobile, address, toasting for the first empty one and returning false. Only exact emptiness
     * fails, so a field holding just spaces passes. Attachments and the extra fields are not
     * checked here.
     */
    private boolean validate() {
        if (edit_name.getText().toString().equals("")) {
            MyToast.getToast(getApplicationContext(), "Please enter name");
            return false;
        } else if (edit_fathersname.getText().toString().equals("")) {
            MyToast.getToast(getApplicationContext(), "Please enter Father name");
            return false;
        } else if (edit_mothersname.getText().toString().equals("")) {
            MyToast.getToast(getApplicationContext(), "Please enter Mother name");
            return false;
        } else if (edit_mothertounge.getText().toString().equals("")) {
            MyToast.getToast(getApplicationContext(), "Please enter Mother tounge");
            return false;
        } else if (edit_dateofbirth.getText().toString().equals("")) {
            MyToast.getToast(getApplicationContext(), "Please enter Date of birth");
            return false;
        } else if (edit_mobile.getText().toString().equals("")) {
            MyToast.getToast(getApplicationContext(), "Please enter Mobile number");
            return false;
        } else if (edit_address.getText().toString().equals("")) {
            MyToast.getToast(getApplicationContext(), "Please enter Address");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Any tap starts from idle markers, so a marker left by a cancelled pick or an unfinished
        // upload cannot claim this tap.
        mimetypedoc1 = mimetypedoc2 = mimetypeimage1 = mimetypeimage2 = mimetypeimage3 = Constant.EMPTY;
        if (v == btn_submit) {
            // Submission needs a connection and a valid form; otherwise it stops with a toast and
            // no request is sent.
            if (Helper.isConnected(UGCMrPunjabActivity.this)) {
                boolean formValidate = validate();
                if (formValidate) {
                    AsyncUGCUpload();
                }
            } else {
                MyToast.getToast(getApplicationContext(), "Please check internate connection");
            }

        } else if (v == img_uploadDocument1) {
            // Each slot tap sets its own marker and then asks for storage permission; the picker
            // opens at once if permission is already held, or from onRequestPermissionsResult
            // after the user grants it.
            mimetypedoc1 = "image1";
            isStoragePermissionGranted("image1", "image2", "image3", "image4", "image5");

        } else if (v == img_uploadDocument2) {
            mimetypedoc2 = "image2";
            isStoragePermissionGranted("image1", "image2", "image3", "image4", "image5");

        } else if (v == img_uploadImage1) {
            mimetypeimage1 = "image3";
            isStoragePermissionGranted("image1", "image2", "image3", "image4", "image5");

        } else if (v == img_uploadImage2) {
            mimetypeimage2 = "image4";
            isStoragePermissionGranted("image1", "image2", "image3", "image4", "image5");

        } else if (v == img_uploadImage3) {
            mimetypeimage3 = "image5";
            isStoragePermissionGranted("image1", "image2", "image3", "image4", "image5");

        } else if (v == term_condition) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://ptcplay.com/terms-and-condition/"));
            startActivity(i);

        }
    }

    /**
     * Opens the picker for the pending slot when storage write permission is held and returns
     * true, or asks for it under request code 1 and returns false. On API 23 and later the slot is
     * found by testing the markers in order doc1, doc2, image1, image2, image3, and the first set
     * one wins.
     */
    public boolean isStoragePermissionGranted(String doc1Type, String doc2Type, String image1Type, String image2Type, String image3Type) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PtcPlayApplication.getAppContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (mimetypedoc1.equalsIgnoreCase("image1")) {
                    chooseImageDoc1();
                } else if (mimetypedoc2.equalsIgnoreCase("image2")) {
                    chooseImageDoc2();
                } else if (mimetypeimage1.equalsIgnoreCase("image3")) {
                    chooseImage1();
                } else if (mimetypeimage2.equalsIgnoreCase("image4")) {
                    chooseImage2();
                } else if (mimetypeimage3.equalsIgnoreCase("image5")) {
                    chooseImage3();
                }
                return true;
            } else {

                Log.v("Permission", "Permission is revoked");
                // The user's answer comes back in onRequestPermissionsResult case 1, which repeats
                // this marker dispatch.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            // Below API 23 the five arguments are tested in the same order in place of the
            // markers.
            Log.v("Permission", "Permission is granted");
            if (doc1Type.equalsIgnoreCase("image1")) {
                chooseImageDoc1();
            } else if (doc2Type.equalsIgnoreCase("image2")) {
                chooseImageDoc2();
            } else if (image1Type.equalsIgnoreCase("image3")) {
                chooseImage1();
            } else if (image2Type.equalsIgnoreCase("image4")) {
                chooseImage2();
            } else if (image3Type.equalsIgnoreCase("image5")) {
                chooseImage3();
            }
            return true;
        }

    }

    /**
     * Uploads the local copy at path and, on success, stores the share URL for the slot whose
     * marker is first set. The markers are passed to initUpload and read again in the callback, so
     * they must still name the slot when the upload ends; a new tap in between resets them. A null
     * path starts nothing.
     */
    private void uploadImageTos3(final String path, Uri imgUri, final String contentType) {
        if (path != null) {
            // The dialog is non-cancelable and is dismissed from the callback below.
            showLoading("Uploading !!");
            s3uploaderObj.initUpload(path, mimetypedoc1, mimetypedoc2, mimetypeimage1, mimetypeimage2, mimetypeimage3);
            s3uploaderObj.setOns3UploadDone(new S3Uploader.S3UploadInterface() {
                @Override
                public void onUploadSuccess(String response) {
                    // Only a response equal to Success, ignoring case, stores a URL and clears the
                    // marker.
                    if (response.equalsIgnoreCase("Success")) {
                        hideLoading();

                        if (mimetypedoc1.equalsIgnoreCase("image1")) {
                            // Documents go under ptcnetwork/ugc/document and photos under
                            // ptcnetwork/ugc/images; the slot marker is passed along with the
                            // local path to build the URL.
                            docpath1 = S3Utils.generates3ShareUrlBucket(PtcPlayApplication.getAppContext(), path, "ptcnetwork/ugc/document", mimetypedoc1, "", "", "", "");
                            if (!TextUtils.isEmpty(docpath1)) {
                                Log.d("Uploaded", "docpath" + docpath1);
                                MyToast.getToast(getApplicationContext(), "Uploaded successfully..");

                            }
                            // Clearing the marker after storing the URL keeps a later dispatch
                            // from matching this slot again.
                            mimetypedoc1 = Constant.EMPTY;

                        } else if (mimetypedoc2.equalsIgnoreCase("image2")) {
                            docpath2 = S3Utils.generates3ShareUrlBucket(PtcPlayApplication.getAppContext(), path, "ptcnetwork/ugc/document", mimetypedoc2, "", "", "", "");
                            if (!TextUtils.isEmpty(docpath2)) {
                                Log.d("Uploaded", "imgpath1" + docpath2);
                                MyToast.getToast(getApplicationContext(), "Uploaded successfully..");

                            }
                            mimetypedoc2 = Constant.EMPTY;

                        } else if (mimetypeimage1.equalsIgnoreCase("image3")) {
                            imgpath1 = S3Utils.generates3ShareUrlBucket(PtcPlayApplication.getAppContext(), path, "ptcnetwork/ugc/images", mimetypeimage1, "", "", "", "");
                            if (!TextUtils.isEmpty(imgpath1)) {
                                Log.d("Uploaded", "imgpath2" + imgpath1);
                                MyToast.getToast(getApplicationContext(), "Uploaded successfully..");

                            }
                            mimetypeimage1 = Constant.EMPTY;

                        } else if (mimetypeimage2.equalsIgnoreCase("image4")) {
                            imgpath2 = S3Utils.generates3ShareUrlBucket(PtcPlayApplication.getAppContext(), path, "ptcnetwork/ugc/images", mimetypeimage2, "", "", "", "");
                            if (!TextUtils.isEmpty(imgpath2)) {
                                Log.d("Uploaded", "imgpath3" + imgpath2);
                                MyToast.getToast(getApplicationContext(), "Uploaded successfully..");

                            }
                            mimetypeimage2 = Constant.EMPTY;

                        } else if (mimetypeimage3.equalsIgnoreCase("image5")) {
                            imgpath3 = S3Utils.generates3ShareUrlBucket(PtcPlayApplication.getAppContext(), path, "ptcnetwork/ugc/images", mimetypeimage3, "", "", "", "");
                            if (!TextUtils.isEmpty(imgpath3)) {
                                Log.d("Uploaded", "imgpath4" + imgpath3);
                                MyToast.getToast(getApplicationContext(), "Uploaded successfully..");

                            }
                            mimetypeimage3 = Constant.EMPTY;

                        }
                    }
                }

                @Override
                public void onUploadError(String response) {
                    hideLoading();
                    Log.e("error", "Error Uploading");
                    if (mimetypedoc1.equalsIgnoreCase("image1")) {
                        MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");

                    } else if (mimetypedoc2.equalsIgnoreCase("image2")) {
                        MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");

                    } else if (mimetypeimage1.equalsIgnoreCase("image3")) {
                        MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");

                    } else if (mimetypeimage2.equalsIgnoreCase("image4")) {
                        MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");

                    } else if (mimetypeimage3.equalsIgnoreCase("image5")) {
                        MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");

                    } else {
                        MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                    }
                }
            });
        }
    }

    /**
     * Shows the dialog only if the activity is still live and the dialog is not already showing;
     * an already visible dialog keeps its old message.
     */
    private void showLoading(String message) {
        if (context != null) {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(message);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
        }
    }

    /**
     * Dismisses the dialog if it is showing; once onBackPressed has cleared context it does
     * nothing.
     */
    private void hideLoading() {
        if (context != null) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Hands the slot named by the first set marker to uploadImageTos3 together with that slot's
     * DCIM copy path. It runs right after OnPictureSelect, so the path reflects the pick just
     * made, or is null if that pick failed.
     */
    private void upload() {
        if (context != null) {
            if (mimetypedoc1.equals("image1")) {
                uploadImageTos3(full_path_name_doc1, imageUriDoc1, "image1");

            } else if (mimetypedoc2.equals("image2")) {
                uploadImageTos3(full_path_name_doc2, imageUriDoc2, "image2");

            } else if (mimetypeimage1.equals("image3")) {
                uploadImageTos3(full_path_name_img1, imageUri1, "image3");

            } else if (mimetypeimage2.equals("image4")) {
                uploadImageTos3(full_path_name_img2, imageUri2, "image4");

            } else if (mimetypeimage3.equals("image5")) {
                uploadImageTos3(full_path_name_img3, imageUri3, "image5");

            }
        }
    }

    /**
     * Maps a request code to that slot's own DCIM folder, creating the folder if missing, and
     * returns a FileProvider URI for the resulting file. A code matching none of the five leaves
     * the file null when it reaches getOutputMediaFileUri.
     */
    private Uri callFile(int img_id) {
        File mediaStorageDir = null;
        if (SELECT_PICTURE == img_id) {
            mediaStorageDir =
                    new File
                            (Environment.getExternalStoragePublicDirectory
                                    (
                                            Environment.DIRECTORY_DCIM), "/PTCPLAYDOC1");

            // mkdirs also creates missing parents; its boolean result is not checked.
            if (!new File
                    (Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DCIM), "/PTCPLAYDOC1").exists()) {
                new File
                        (Environment.getExternalStoragePublicDirectory
                                (
                                        Environment.DIRECTORY_DCIM), "/PTCPLAYDOC1").mkdirs();
            }
            String id;

            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);

            String path =
                    mediaStorageDir.getAbsolutePath();
            String fileName =
                    "";
            mediaStorageDir = new File(mediaStorageDir, fileName);


        } else if (SELECT_PICTURE1 == img_id) {
            mediaStorageDir =
                    new File
                            (Environment.getExternalStoragePublicDirectory
                                    (
                                            Environment.DIRECTORY_DCIM), "/PTCPLAYDOC2");

            if (!new File
                    (Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DCIM), "/PTCPLAYDOC2").exists()) {
                new File
                        (Environment.getExternalStoragePublicDirectory
                                (
                                        Environment.DIRECTORY_DCIM), "/PTCPLAYDOC2").mkdirs();
            }
            String id;

            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);

            String path =
                    mediaStorageDir.getAbsolutePath();
            String fileName =
                    "";
            mediaStorageDir = new File(mediaStorageDir, fileName);


        } else if (SELECT_PICTURE_IMAGE1 == img_id) {
            mediaStorageDir =
                    new File
                            (Environment.getExternalStoragePublicDirectory
                                    (
                                            Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE1");

            if (!new File
                    (Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE1").exists()) {
                new File
                        (Environment.getExternalStoragePublicDirectory
                                (
                                        Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE1").mkdirs();
            }
            String id;

            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);

            String path =
                    mediaStorageDir.getAbsolutePath();
            String fileName =
                    "";
            mediaStorageDir = new File(mediaStorageDir, fileName);


        } else if (SELECT_PICTURE_IMAGE2 == img_id) {
            mediaStorageDir =
                    new File
                            (Environment.getExternalStoragePublicDirectory
                                    (
                                            Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE2");

            if (!new File
                    (Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE2").exists()) {
                new File
                        (Environment.getExternalStoragePublicDirectory
                                (
                                        Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE2").mkdirs();
            }
            String id;

            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);

            String path =
                    mediaStorageDir.getAbsolutePath();
            String fileName =
                    "";
            mediaStorageDir = new File(mediaStorageDir, fileName);


        } else if (SELECT_PICTURE_IMAGE3 == img_id) {
            mediaStorageDir =
                    new File
                            (Environment.getExternalStoragePublicDirectory
                                    (
                                            Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE3");

            if (!new File
                    (Environment.getExternalStoragePublicDirectory
                            (Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE3").exists()) {
                new File
                        (Environment.getExternalStoragePublicDirectory
                                (
                                        Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE3").mkdirs();
            }
            String id;

            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);

            String path =
                    mediaStorageDir.getAbsolutePath();
            String fileName =
                    "";
            mediaStorageDir = new File(mediaStorageDir, fileName);


        }


        // The application context is used, so the URI does not depend on this activity instance.
        return getOutputMediaFileUri(PtcPlayApplication.getAppContext(),
                mediaStorageDir);
    }

    /**
     * Wraps a file as a content URI under the authority formed by the package name plus
     * .myfileprovider; FileProvider.getUriForFile throws IllegalArgumentException when the file
     * lies outside the paths configured for that provider.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context,
                context.getPackageName() + ".myfileprovider",
                file);
    }


    /**
     * Opens a chooser for any image via ACTION_GET_CONTENT; the result returns to onActivityResult
     * under SELECT_PICTURE, which routes it to document slot 1.
     */
    private void chooseImageDoc1() {
        Intent intent;
        intent = new Intent();
        // Show only images.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * Same picker as chooseImageDoc1, tagged SELECT_PICTURE1 so the result fills document slot 2.
     */
    private void chooseImageDoc2() {
        Intent intent;
        intent = new Intent();
        // Show only images.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture1"), SELECT_PICTURE1);
    }

    /**
     * Same picker, tagged SELECT_PICTURE_IMAGE1 so the result fills photo slot 1.
     */
    private void chooseImage1() {
        Intent intent;
        intent = new Intent();
        // Show only images.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture2"), SELECT_PICTURE_IMAGE1);
    }

    /**
     * Same picker, tagged SELECT_PICTURE_IMAGE2 so the result fills photo slot 2.
     */
    private void chooseImage2() {
        Intent intent;
        intent = new Intent();
        // Show only images.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture3"), SELECT_PICTURE_IMAGE2);
    }

    /**
     * Same picker, tagged SELECT_PICTURE_IMAGE3 so the result fills photo slot 3.
     */
    private void chooseImage3() {
        Intent intent;
        intent = new Intent();
        // Show only images.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture4"), SELECT_PICTURE_IMAGE3);
    }

    /**
     * Request body shared by the fetch (which seeds the extra field keys), the row text watchers
     * and AsyncUGCUpload; postDataForMrPunjab returns this very map from getParams.
     */
    Map<String, String> fields_param_map = new HashMap<String, String>();

    /**
     * Adds the fixed form values to the map that already holds the extra fields, then posts it.
     * Fixed keys are put after the extra ones, so an extra field that happens to use a key such as
     * name is overwritten by the fixed value.
     */
    public void AsyncUGCUpload() {
        fields_param_map.put("user_id", CommonUtil.getStrPrefrenceValue(UGCMrPunjabActivity.this, "user_id", Constant.EMPTY));
        fields_param_map.put("access_token", CommonUtil.getStrPrefrenceValue(UGCMrPunjabActivity.this, "access_token", Constant.EMPTY));
        // The type comes only from the shared checked flag, which either option sets when selected
        // and clears when tapped again.
        if (checked) {
            fields_param_map.put("type", "Mr.PUNJAB 2019");
        } else {
            fields_param_map.put("type", "Miss PTC PUNJABI 2019");
        }
        // Slots that were never uploaded, or whose upload failed, send whatever their path field
        // held before.
        fields_param_map.put("document_url1", docpath1);
        fields_param_map.put("document_url2", docpath2);
        fields_param_map.put("name", edit_name.getText().toString().replace(' ', ' '));
        fields_param_map.put("father_name", edit_fathersname.getText().toString().replace(' ', ' '));
        fields_param_map.put("mother_name", edit_mothersname.getText().toString().replace(' ', ' '));
        fields_param_map.put("address", edit_address.getText().toString().replace(' ', ' '));
        fields_param_map.put("image1", imgpath1);
        fields_param_map.put("image2", imgpath2);
        fields_param_map.put("image3", imgpath3);
        fields_param_map.put("dob", edit_dateofbirth.getText().toString().replace(' ', ' '));
        fields_param_map.put("mobile", edit_mobile.getText().toString().replace(' ', ' '));
        fields_param_map.put("mother_tongue", edit_mothertounge.getText().toString().replace(' ', ' '));
        // Sending is asynchronous; on code 200 the response handler shows the server message and
        // finishes the activity.
        postDataForMrPunjab(Request.Method.POST, Constant.UGC_UPLOAD_MR_PUNJAB_API);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (context != null && grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After a grant, the slot whose marker is still set gets its picker, tested in
                    // the same order as everywhere else; a denial only logs, so the user has to
                    // tap the slot again.
                    if (mimetypedoc1.equalsIgnoreCase("image1")) {
                        chooseImageDoc1();
                    } else if (mimetypedoc2.equalsIgnoreCase("image2")) {
                        chooseImageDoc2();
                    } else if (mimetypeimage1.equalsIgnoreCase("image3")) {
                        chooseImage1();
                    } else if (mimetypeimage2.equalsIgnoreCase("image4")) {
                        chooseImage2();
                    } else if (mimetypeimage3.equalsIgnoreCase("image5")) {
                        chooseImage3();
                    }
                    Log.e("permissions", "Permission: " + permissions[0] + "was " + grantResults[0]);
                } else {
                    Log.e("permissions", "Please click again and select allow to choose profile picture");
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fetches the slider and extra fields, sending user_id and access_token from preferences. A
     * literal Fail body or a parse error shows a generic toast; code 605 sends the user to SignIn
     * in a fresh task, marks valid_user false and finishes; otherwise setData builds the views and
     * the map is reset to one entry per extra field.
     */
    private void postData(int Name, String URL) {
        // The progress dialog is closed on every exit path: Fail, 605, the normal end and the
        // error listener.
        CustomProgress.getInstance(UGCMrPunjabActivity.this).openDialog(true);
        StringRequest blackfridayA = new StringRequest(Name, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.
                                some_error));
                        CustomProgress.getInstance(UGCMrPunjabActivity.this).closeDialog();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.optString("result");
                        String code = jsonObject.optString("code");

                        if (code.equals("605")) {
                            startActivity(new Intent(PtcPlayApplication.getAppContext(),
                                    SignIn.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(),
                                    "valid_user", false);
                            finish();
                            MyToast.getToast(PtcPlayApplication.getAppContext(), "Token Expired");
                            CustomProgress.getInstance(UGCMrPunjabActivity.this).closeDialog();
                            return;
                        }
                        setData(jsonObject);
                        // Clearing first makes the map hold exactly the extra fields' keys, each
                        // with its model's current value, before any fixed field is added at
                        // submit.
                        if (UGCModelText_ArrList != null) {
                            fields_param_map.clear();
                            for (int i = 0; i < UGCModelText_ArrList.size(); i++) {
                                fields_param_map.put(UGCModelText_ArrList.get(i).getkey_value(), UGCModelText_ArrList.get(i).getValue());
                            }
                        }
                    } catch (Exception e) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.
                                some_error));
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                CustomProgress.getInstance(UGCMrPunjabActivity.this).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(UGCMrPunjabActivity.this).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(UGCMrPunjabActivity.this
                        , "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(UGCMrPunjabActivity.this
                        , "access_token", Constant.EMPTY));
                return params;
            }
        };
        // The timeout is twice Volley's default of 2500 ms, so 5000 ms; with the default single
        // retry and backoff multiplier 1, the retry gets 5000 + 5000 × 1 = 10000 ms.
        blackfridayA.setRetryPolicy
                (new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS * 2,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Requests go through the app-wide queue, and this activity is also registered as a finish
        // listener on it.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(blackfridayA);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Posts the entry form with fields_param_map as its parameters. Code 605 signs the user out as
     * in postData; 200 shows the server message and finishes; any other code shows the server
     * message and keeps the form open so it can be corrected and sent again.
     */
    private void postDataForMrPunjab(int Name, String URL) {
        CustomProgress.getInstance(UGCMrPunjabActivity.this).openDialog(true);
        StringRequest blackfridayA = new StringRequest(Name, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);
                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.
                                some_error));
                        CustomProgress.getInstance(UGCMrPunjabActivity.this).closeDialog();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.optString("result");
                        String responseMessage = jsonObject.optString("message");
                        String responseCode = jsonObject.optString("code");
                        // Unlike postData, this branch does not return, so the dialog is closed by
                        // the shared call at the end of the handler.
                        if (responseCode.equals("605")) {
                            startActivity(new Intent(PtcPlayApplication.getAppContext(),
                                    SignIn.class).
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(),
                                    "valid_user", false);
                            finish();
                            MyToast.getToast(getApplicationContext(), "Token Expired");

                        } else if (responseCode.equals("200")) {
                            MyToast.getToast(PtcPlayApplication.getAppContext(), responseMessage);
                            finish();
                        } else {
                            MyToast.getToast(PtcPlayApplication.getAppContext(), responseMessage);
                        }
                    } catch (Exception e) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.
                                some_error));
                    }
                } else {
                    Timber.tag("Your Response").d("Data Null");
                }
                CustomProgress.getInstance(UGCMrPunjabActivity.this).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(UGCMrPunjabActivity.this).closeDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The shared map itself is returned; Volley encodes whatever it holds at the
                // moment it builds the body.
                return fields_param_map;
            }
        };
        // Same retry policy as postData: 5000 ms, then 10000 ms for the single retry.
        blackfridayA.setRetryPolicy
                (new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS * 2,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(blackfridayA);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (context != null) {
            if (data != null) {
                if (requestCode == SELECT_PICTURE) {
                    if (resultCode == Activity.RESULT_OK) {
                        //Document img1 on Result
                        OnPictureSelect(data, SELECT_PICTURE);
                        // upload() must follow OnPictureSelect, since it reads the copy path that
                        // OnPictureSelect has just written or nulled.
                        upload();

                    }
                } else if (requestCode == SELECT_PICTURE1) {
                    if (resultCode == Activity.RESULT_OK) {
                        //Document img2 on Result
                        OnPictureSelect(data, SELECT_PICTURE1);
                        upload();
                    }
                } else if (requestCode == SELECT_PICTURE_IMAGE1) {
                    if (resultCode == Activity.RESULT_OK) {
                        //Image_1 img on Result
                        OnPictureSelect(data, SELECT_PICTURE_IMAGE1);
                        upload();

                    }
                } else if (requestCode == SELECT_PICTURE_IMAGE2) {
                    if (resultCode == Activity.RESULT_OK) {
                        //Image_2 img on Result
                        OnPictureSelect(data, SELECT_PICTURE_IMAGE2);
                        upload();

                    }
                } else if (requestCode == SELECT_PICTURE_IMAGE3) {
                    if (resultCode == Activity.RESULT_OK) {
                        //Image_3 img on Result
                        OnPictureSelect(data, SELECT_PICTURE_IMAGE3);
                        upload();
                    }
                }
            }
        }
    }

    /**
     * Copies the picked image for one slot into DCIM under that slot's folder and keeps the copy's
     * path for upload. Example: user id "42" and a picked "Photo.PNG" give
     * DCIM/PTCPLAYDOC1/android_doc_1_42.PNG. Any other extension gives ".JPEG", because the enum
     * name is appended. A null path from FilePath.getPath, an undecodable file or a failed write
     * shows a toast and clears the slot's copy path, so upload() skips it.
     */
    public void OnPictureSelect(Intent data, int img) {
        if (SELECT_PICTURE == img) {
            imageUriDoc1 = data.getData();

            final String path = FilePath.getPath(context, imageUriDoc1);
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                full_path_name_doc1 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 70, bytes);
            // The preview is set before the copy is written, so a failed write still shows the
            // picked image in the slot.
            img_uploadDocument1.setImageBitmap(bitmap);


            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/PTCPLAYDOC1");
            mediaStorageDir.mkdirs();
            String id;
            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
            String fileName = "android_doc_" + 1 + "_" + id + "." + (path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);

            File file = new File(mediaStorageDir, fileName);
            Log.i("", path + "");
            // The name depends only on slot and user, so each new pick for this slot replaces the
            // previous copy.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 90 applies to JPEG only; PNG is lossless and ignores it. A write failure
                // clears the slot's copy path and returns, so nothing is uploaded.
                bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                full_path_name_doc1 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }

            System.out.println("fname " + fileName);
            full_path_name_doc1 = file.toString();
            System.out.println("full path name : " + full_path_name_doc1);

            Uri uri = Uri.fromFile(new File(full_path_name_doc1));
            System.out.println(uri);

            // The slot's URI now points at the local copy rather than at the picked content URI.
            imageUriDoc1 = uri;

        } else if (SELECT_PICTURE1 == img) {
            imageUriDoc2 = data.getData();

            final String path = FilePath.getPath(context, imageUriDoc2);
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                full_path_name_doc2 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 70, bytes);

            // Preview for document slot 2, set before its copy is written.
            img_uploadDocument2.setImageBitmap(bitmap);

            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/PTCPLAYDOC2");
            mediaStorageDir.mkdirs();
            String id;
            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
            // For example user id 42 and a picked a.png give android_doc_2_42.PNG in this slot's
            // folder.
            String fileName = "android_doc_" + 2 + "_" + id + "." + (path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);

            File file = new File(mediaStorageDir, fileName);
            Log.i("", path + "");
            // A fixed per-user name means a re-pick overwrites the earlier copy for this slot.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                full_path_name_doc2 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }

            System.out.println("fname " + fileName);
            full_path_name_doc2 = file.toString();
            System.out.println("full path name : " + full_path_name_doc2);

            Uri uri = Uri.fromFile(new File(full_path_name_doc2));
            System.out.println(uri);

            // From here on the slot's URI refers to the local copy.
            imageUriDoc2 = uri;


        } else if (SELECT_PICTURE_IMAGE1 == img) {
            imageUri1 = data.getData();

            final String path = FilePath.getPath(context, imageUri1);
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                full_path_name_img1 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 70, bytes);

            // Preview for photo slot 1.
            img_uploadImage1.setImageBitmap(bitmap);

            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE1");
            mediaStorageDir.mkdirs();
            String id;
            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
            // Photo slots use android_image_ plus their number: user 7 picking shot.jpg here gives
            // android_image_1_7.JPEG, the enum name supplying the upper-case extension.
            String fileName = "android_image_" + 1 + "_" + id + "." + (path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);

            File file = new File(mediaStorageDir, fileName);
            Log.i("", path + "");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                full_path_name_img1 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }

            System.out.println("fname " + fileName);
            full_path_name_img1 = file.toString();
            System.out.println("full path name : " + full_path_name_img1);

            Uri uri = Uri.fromFile(new File(full_path_name_img1));
            System.out.println(uri);

            // The slot's URI now refers to the local copy.
            imageUri1 = uri;


        } else if (SELECT_PICTURE_IMAGE2 == img) {
            imageUri2 = data.getData();

            final String path = FilePath.getPath(context, imageUri2);
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                full_path_name_img2 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 70, bytes);

            img_uploadImage2.setImageBitmap(bitmap);

            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE2");
            mediaStorageDir.mkdirs();
            String id;
            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
            // For example user 7 picking b.jpeg gives android_image_2_7.JPEG, since only a png
            // ending keeps PNG.
            String fileName = "android_image_" + 2 + "_" + id + "." + (path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);

            File file = new File(mediaStorageDir, fileName);
            Log.i("", path + "");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                full_path_name_img2 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }

            System.out.println("fname " + fileName);
            full_path_name_img2 = file.toString();
            System.out.println("full path name : " + full_path_name_img2);

            Uri uri = Uri.fromFile(new File(full_path_name_img2));
            System.out.println(uri);

            // The slot's URI now refers to the local copy.
            imageUri2 = uri;


        } else if (SELECT_PICTURE_IMAGE3 == img) {
            imageUri3 = data.getData();

            final String path = FilePath.getPath(context, imageUri3);
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                full_path_name_img3 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 70, bytes);

            img_uploadImage3.setImageBitmap(bitmap);

            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/PTCPLAYIMAGE3");
            mediaStorageDir.mkdirs();
            String id;
            id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
            // For example user 7 picking c.PNG gives android_image_3_7.PNG, because the path is
            // lower-cased before the png test.
            String fileName = "android_image_" + 3 + "_" + id + "." + (path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);


            File file = new File(mediaStorageDir, fileName);
            Log.i("", path + "");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                full_path_name_img3 = null;
                MyToast.getToast(getApplicationContext(), "Upload fail! Try again.");
                return;
            }

            System.out.println("fname " + fileName);
            full_path_name_img3 = file.toString();
            System.out.println("full path name : " + full_path_name_img3);

            Uri uri = Uri.fromFile(new File(full_path_name_img3));
            System.out.println(uri);

            // The slot's URI now refers to the local copy.
            imageUri3 = uri;

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        context = null;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Posts to the fetch endpoint; the response goes through postData into setData.
     */
    public void AsyncTaskUGCFetch() {
        postData(Request.Method.POST, Constant.UGC_FETCH_API);
    }

    /**
     * Builds the extra-field list from the message array and the slider from the slider array,
     * then wires both views. A missing array, or a slider item without type or pub_date, throws;
     * the single catch only prints it, so every step after the failure is skipped and the views
     * may stay without adapters.
     */
    private void setData(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("message");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonobject = jsonArray.getJSONObject(i);
                UGCModelText ugcModel = new UGCModelText();

                // A null or empty item still adds a blank model, keeping list positions aligned
                // with the array.
                if (jsonobject != null) {
                    if (jsonobject.length() != 0) {
                        ugcModel.setid(jsonobject.optString("id"));
                        ugcModel.settitle(jsonobject.optString("title"));
                        ugcModel.setkey_value(jsonobject.optString("key_value"));
                        ugcModel.settype(jsonobject.optString("type"));
                        ugcModel.setOption(jsonobject.optString("option"));


                    }
                }
                // Items are appended and the list is not cleared here, so it grows with each
                // response handled.
                UGCModelText_ArrList.add(ugcModel);
            }

            JSONArray jsonArray1 = jsonObject.optJSONArray("slider");
            ArrayList<UGCModel> ugcModels = new ArrayList<>();
            ArrayList<String> imagesURL = new ArrayList<>();
            for (int i1 = 0; i1 < jsonArray1.length(); i1++) {

                JSONObject jsonobject1 = jsonArray1.getJSONObject(i1);
                UGCModel ugcModels1 = new UGCModel();

                if (jsonobject1 != null) {
                    if (jsonobject1.length() != 0) {
                        ugcModels1.setid(jsonobject1.optString("id"));
                        ugcModels1.settitle(jsonobject1.optString("title"));
                        ugcModels1.setimage(jsonobject1.optString("image"));
                        // getString, unlike optString, throws when the key is missing, which ends
                        // the whole setup through the outer catch.
                        ugcModels1.settype(jsonobject1.getString("type"));
                        ugcModels1.setpub_date(jsonobject1.getString("pub_date"));

                    }
                }
                // The slider adapter receives just the image URLs, in array order.
                imagesURL.add(ugcModels1.getimage());
                ugcModels.add(ugcModels1);
            }

            ugcSliderAdapter = new UGCSliderAdapter(getSupportFragmentManager(), context, imagesURL);

            // Interval 2500 ms, cyclic, direction 1, and a touch stops scrolling; auto-scroll is
            // started before the adapter is set.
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
            // true draws pages from last to first while the transformer is applied.
            ugc_viewpager.setPageTransformer(true, new CubeOutScalingTransformation());

            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // The adapter gets the same list instance the activity holds, so the row watchers
            // update the models that the fetch handler reads.
            ugcadapter = new UGCAdapter(context, UGCModelText_ArrList);
            recyclerView.setAdapter(ugcadapter);

            if (UGCModelText_ArrList != null) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
                recyclerView.setHasFixedSize(true);
                // Nested scrolling is turned off, so the list does not dispatch nested scroll
                // events to its parent.
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setNestedScrollingEnabled(false);
                ugcadapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            System.out.println(e);
        }


    }

    /**
     * Shows one input per extra field and writes each edit into its model and into
     * fields_param_map under the field's key_value.
     */
    public class UGCAdapter extends RecyclerView.Adapter<UGCAdapter.ViewHolder> {
        private Context context;
        private ArrayList<UGCModelText> list = new ArrayList<UGCModelText>();

        public UGCAdapter(Context context, ArrayList<UGCModelText> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public UGCAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ugc_list_item, parent, false);
            UGCAdapter.ViewHolder viewHolder = new UGCAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final UGCAdapter.ViewHolder holder, final int position) {

            if (list != null) {
                final UGCModelText ugcModelText = list.get(position);
                holder.edt_txt.setHint(ugcModelText.gettitle());
                // The old watcher must come off before setText, or setting this row's text would
                // write it into the previous row's model and map entry.
                if (holder.textWatcher != null) {
                    holder.edt_txt.removeTextChangedListener(holder.textWatcher);
                }
                holder.edt_txt.setText(ugcModelText.getValue());
                holder.textWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke updates both the model and the request map, so submit
                        // needs no extra pass over the rows.
                        ugcModelText.setValue(s.toString());
                        fields_param_map.put(ugcModelText.getkey_value(), ugcModelText.getValue());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                holder.edt_txt.addTextChangedListener(holder.textWatcher);

                // Types alpha, alphanumaric and address get multi-line text input and numaric gets
                // number input; any other type keeps the input type the recycled view already had.
                if (ugcModelText.gettype().equalsIgnoreCase("alpha")) {
                    holder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else if (ugcModelText.gettype().equalsIgnoreCase("alphanumaric")) {
                    holder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else if (ugcModelText.gettype().equalsIgnoreCase("numaric")) {
                    holder.edt_txt.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (ugcModelText.gettype().equalsIgnoreCase("address")) {
                    holder.edt_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * Holds the row's edit field and the watcher currently attached to it, so onBindViewHolder
         * can detach that watcher on rebind.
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


    /**
     * Pager adapter over the slider image URLs; each page is a UGCSliderFragment given its
     * position and the whole URL list.
     */
    public class UGCSliderAdapter extends FragmentStatePagerAdapter {
        Context context;
        public ArrayList<String> contentAL = new ArrayList<>();

        public UGCSliderAdapter(FragmentManager fm, Context context, ArrayList<String> contentAL) {
            super(fm);
            this.context = context;
            this.contentAL = contentAL;
        }

        @Override
        public int getCount() {
            if (contentAL != null) {
                return contentAL.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return UGCSliderFragment.newInstance(position, contentAL);
        }
    }
}

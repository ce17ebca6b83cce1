/*
 * Collects a user submission: a form of text fields sent by the server, up to three images and one
 * video, each file uploaded on its own before the form is sent. onCreate reads the "v_type" extra,
 * picks the fetch URL and which sections show, then postData_fetchUGCContent fills
 * UGCModelText_ArrList through setData and seeds fields_param_map. A tap on an image or video slot
 * sets a static marker string, goes through the storage permission check to a system chooser, and
 * onActivityResult re-encodes the image or compresses the video before upload() sends it through
 * S3Uploader and stores the returned share URL. On submit, onClick checks the fields and URLs for
 * the current mode, and postData_UGCUpload posts fields_param_map with the fixed keys added. The
 * markers, the path and URL fields and fields_param_map are shared by all of these steps, so the
 * order of calls matters.
 */
package com.weltator.ui.ugc;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.provider.MediaStore;
import android.provider.OpenableColumns;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.weltator.network.Helper;
import com.weltator.network.RandomNumber;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.fragment.UGCSliderFragment;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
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
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Activity that is also the click listener for every tappable view wired in initilizeid. Its
 * nested UGCAdapter and UGCSliderAdapter are inner classes so they can write into fields_param_map
 * and use the activity's state.
 */
public class UGC_VOPCC_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Root layout used as the anchor for every Snackbar in validate and onClick.
     */
    private RelativeLayout rl_parent_vopcc;

    private Context context;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;

    private ImageView img_uploadDocument1;
    private ImageView img_uploadDocument2;
    private ImageView img_attach_video;
    private ImageView img_uploadImage1;
    private TextView textview_title;
    private TextView textview_livetv;
    private TextView text_browze_video;
    private LinearLayout ll_upload_image,ll_age,ll_address,ll_video;

    /**
     * Built in setData over the same UGCModelText_ArrList the activity validates, so text typed
     * into a row is seen by validate on submit.
     */
    public UGCAdapter ugcadapter;
    public UGCSliderAdapter ugcSliderAdapter;
    private AutoScrollViewPager ugc_viewpager;
    /**
     * Submit flags, recomputed on each submit tap: check1 is true when every required text field
     * is filled, check2 to check4 are true when imgpath1 to imgpath3 hold a URL, and check5 is
     * true when videourlFromS3 holds a URL. check5 is also set by the video upload callbacks.
     */
    boolean check1 = true, check2 = true, check3 = true, check4 = true, check5 = true;

    private S3Uploader s3uploaderObj;
    /**
     * Slot markers. A tap stores a slot tag such as "image1" or "video", and a successful upload
     * resets it to Constant.EMPTY. They are static, so they outlive this instance. Every dispatch
     * tests them in the order doc1, doc2, image1, image2, image3, with the video marker tested
     * last in onRequestPermissionsResult and upload(), so a tag left set by a cancelled pick or a
     * failed upload is chosen before a slot tapped later.
     */
    public static String mimetypedoc1 = Constant.EMPTY;
    public static String mimetypedoc2 = Constant.EMPTY;
    public static String mimetypeimage1 = Constant.EMPTY;
    public static String mimetypeimage2 = Constant.EMPTY;
    public static String mimetypeimage3 = Constant.EMPTY;
    public static String mimetype = Constant.EMPTY;
    public static boolean isugcpayment = false;
    /**
     * Read from the "isPayment" preference in onCreate. After a successful submit it picks which
     * popup shows, and it is sent as the "payment_type" parameter.
     */
    boolean ispayment; // get this value from shared pref
    /**
     * inputVideoPath is the source file that videocompress reads. full_path_name starts as that
     * same path and is then replaced by the compressed output path, which upload() hands to the
     * video upload.
     */
    private String inputVideoPath = Constant.EMPTY;
    private String full_path_name = Constant.EMPTY;

    /**
     * Request codes for startActivityForResult. onActivityResult tests only SELECT_VIDEO,
     * SELECT_PICTURE and SELECT_PICTURE_IMAGE1 by name, and any other code, including
     * SELECT_PICTURE1, 7 and 8, is handled as SELECT_PICTURE1.
     */
    private final int SELECT_PICTURE = 2;
    private final int SELECT_PICTURE1 = 1;
    private final int SELECT_VIDEO = 5;
    private final int SELECT_PICTURE_IMAGE1 = 4;
    private final int SELECT_PICTURE_IMAGE2 = 7;
    private final int SELECT_PICTURE_IMAGE3 = 8;

    /**
     * Share URLs returned by S3Utils after each image upload, and the video share URL. They stay
     * empty until an upload succeeds. The submit checks test them, and getParams sends them as
     * image1 to image3 and document_url1.
     */
    private String imgpath1 = Constant.EMPTY;
    private String imgpath2 = Constant.EMPTY;
    private String imgpath3 = Constant.EMPTY;
    private String videourlFromS3 = Constant.EMPTY;
    /**
     * Taken from the "name" extra, with null replaced by Constant.EMPTY so getParams never puts a
     * null under "categories".
     */
    private String category = Constant.EMPTY;

    /**
     * Local paths of the re-encoded image copies written by OnPictureSelect. Each is null after a
     * read or save failure, which makes uploadImageTos3 skip the upload.
     */
    private String full_path_name_img1 = Constant.EMPTY;
    private String full_path_name_img2 = Constant.EMPTY;
    private String full_path_name_img3 = Constant.EMPTY;

    private ImageView chk_mrpunjab;
    private ImageView chk_mrs_ptc;
    boolean checked = false;
    private Button btn_submit;
    private TextView term_condition;

    private ProgressDialog progressDialog;
    private Snackbar snackbar;
    /**
     * Form field models. setData appends to this list on each fetch, and UGCAdapter and validate
     * both work on the same instances.
     */
    private ArrayList<UGCModelText> UGCModelText_ArrList = new ArrayList<UGCModelText>();
    /**
     * Sent as the "type" parameter. onCreate sets it from the mode, and onClick sets it again just
     * before each upload post, so the value set at submit time is the one sent.
     */
    String strtype = "";
    RandomNumber randomNumber;


    /**
     * Reads user_id and access_token before AsyncTaskUGCFetch because the fetch request's
     * getParams uses those two fields. initilizeid must run before the visibility changes below,
     * which use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_vopcc);
        user_id = CommonUtil.getStrPrefrenceValue(this, "user_id", Constant.EMPTY);
        access_token = CommonUtil.getStrPrefrenceValue(this, "access_token", Constant.EMPTY);

        ispayment = CommonUtil.getBooleanValueFromPrefs(UGC_VOPCC_Activity.this, "isPayment");
        initilizeid();
        s3uploaderObj = new S3Uploader(PtcPlayApplication.getAppContext());

        progressDialog = new ProgressDialog(this);
        context = this;
        textview_title.setText("PTC PLAY");
        textview_livetv.setVisibility(View.GONE);

        // The mode comes from "v_type", compared without regard to case, so "Superstar" matches
        // "superstar". register and superstar hide the image and video sections and set
        // register_url for the fetch. ugc shows the image section. food keeps the layout's own
        // visibility. Each mode also sets strtype.
        value = getIntent().getStringExtra("v_type");
        category = getIntent().getStringExtra("name");
        if (category == null) {
            category = Constant.EMPTY;
        }
        if (value != null && value.equalsIgnoreCase("register")) {
            register_url = Constant.form_content_register;
            ll_upload_image.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
            strtype = "register";

        } else if (value != null && value.equalsIgnoreCase("superstar")) {
            register_url = Constant.form_content_participate;
            ll_upload_image.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
            strtype = "participate";

        } else if (value != null && value.equalsIgnoreCase("ugc")) {
            ll_upload_image.setVisibility(View.VISIBLE);
            strtype = "PDS";

        } else if (value != null && value.equalsIgnoreCase("food")) {
            strtype = "PDS";
        }
        // Starts the form fetch. The text fields, the slider and the alert text all come from its
        // response.
        AsyncTaskUGCFetch();

    }



    /**
     * Looks up the views and wires listeners. Each image or video slot has an image view and a
     * surrounding layout, and onClick sends both to the same branch, so a tap anywhere in the slot
     * opens the same picker.
     */
    public void initilizeid() {
        randomNumber=new RandomNumber();
        rl_parent_vopcc = (RelativeLayout) findViewById(R.id.rl_parent_vopcc);
        img_uploadDocument1 = (ImageView) findViewById(R.id.doc_upload1);
        img_uploadDocument1.setOnClickListener(this);
        img_uploadDocument2 = (ImageView) findViewById(R.id.doc_upload2);
        img_uploadDocument2.setOnClickListener(this);
        img_uploadImage1 = (ImageView) findViewById(R.id.image1);
        img_uploadImage1.setOnClickListener(this);
        img_attach_video = (ImageView) findViewById(R.id.img_attach_video_doc);
        img_attach_video.setOnClickListener(this);
        text_browze_video = (TextView) findViewById(R.id.text_browze_video);
        ll_upload_image = (LinearLayout) findViewById(R.id.relative5);
        ll_address = (LinearLayout) findViewById(R.id.relative51);
        ll_age = (LinearLayout) findViewById(R.id.relative6);
        ll_video = (LinearLayout) findViewById(R.id.relative7);
        ll_upload_image.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_age.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.ugc_recyclerview);
        chk_mrpunjab = (ImageView) findViewById(R.id.mr_ptcpunjab);
        chk_mrs_ptc = (ImageView) findViewById(R.id.ms_ptcpunjabi);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        textview_title = (TextView) findViewById(R.id.txtvw_title);
        textview_livetv = (TextView) findViewById(R.id.txt_live);
        ugc_viewpager = (AutoScrollViewPager) findViewById(R.id.ugc_viewpager);


        term_condition = (TextView) findViewById(R.id.term);
        term_condition.setOnClickListener(this);
    }

    /**
     * Decides whether one field may be submitted. An option of "" or "0" is never required. An
     * option of "1" fails only when the value is empty, and then a Snackbar names the field title.
     * Any other option passes. Example: option "1" with value "" shows "Please fill <title>" and
     * returns false, while option "2" with value "" returns true.
     */
    public boolean validate(UGCModelText UGCModel) {

        if (UGCModel.getOption().equalsIgnoreCase("")) {
            return true;
        } else if (UGCModel.getOption().equalsIgnoreCase("0")) {
            return true;
        } else {
            if (UGCModel.getOption().equalsIgnoreCase("1") && UGCModel.getValue().isEmpty()) {
                Snackbar.make(rl_parent_vopcc, "Please fill " + UGCModel.gettitle(), Snackbar.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }


    }

    /**
     * Routes every registered click: submit, the three image slots, the video slot, and the terms
     * link, which opens an external browser view.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_submit) {
            // Without a connection, submit only shows a toast and no flags are recomputed.
            if (Helper.isConnected(UGC_VOPCC_Activity.this)) {
                // check1 is reset before the loop, and the loop stops at the first failing field,
                // so only that field's Snackbar appears.
                check1 = true;
                for (int i = 0; i < UGCModelText_ArrList.size(); i++) {
                    if (!validate(UGCModelText_ArrList.get(i))) {
                        check1 = false;
                        break;
                    }
                }
                if (imgpath1 != null && !imgpath1.isEmpty()) {
                    check2 = true;
                } else {
                    check2 = false;
                }
                if (imgpath2 != null && !imgpath2.isEmpty()) {
                    check3 = true;
                } else {
                    check3 = false;
                }
                if (imgpath3 != null && !imgpath3.isEmpty()) {
                    check4 = true;
                } else {
                    check4 = false;
                }
                if (videourlFromS3 != null && !videourlFromS3.isEmpty()) {
                    check5 = true;
                } else {
                    check5 = false;
                }
                // Every mode posts to the same endpoint and differs only in "type" and its own
                // checks. register and superstar post without testing the flags. ugc needs check1,
                // check2, check3 and check5: for example, images 1 and 2 uploaded and all required
                // fields filled but no video leaves check5 false and shows the Snackbar. food
                // needs only image 1 or the video.
                if (value != null && value.equalsIgnoreCase("register")) {
                    strtype = "register";
                    postData_UGCUpload(1, Constant.UGC_UPLOAD_MR_PUNJAB_API);
                } else if (value != null && value.equalsIgnoreCase("superstar")) {
                    strtype = "participate";
                    postData_UGCUpload(1, Constant.UGC_UPLOAD_MR_PUNJAB_API);
                } else if (value != null && value.equalsIgnoreCase("ugc")) {

                    strtype = "MissPtc2021";
                    if (check1 && check2 && check3 && check5) {
                        postData_UGCUpload(1, Constant.UGC_UPLOAD_MR_PUNJAB_API);
                    } else {
                        snackbar = Snackbar.make(rl_parent_vopcc, "Please upload your Photograph and video !", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else if (value != null && value.equalsIgnoreCase("food")) {
                    strtype = "PDS";
                    if (check2 || check5) {
                        postData_UGCUpload(1, Constant.UGC_UPLOAD_MR_PUNJAB_API);
                    } else {
                        snackbar = Snackbar.make(rl_parent_vopcc, "Please upload your image or video !", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            } else {
                MyToast.getToast(this.getApplicationContext(), "Please check internate connection");
            }

        } else if (v == img_uploadDocument1 || v == ll_upload_image) {
            mimetypedoc1 = "image1";
            isStoragePermissionGranted("image1", "image2", "image3", "image4", "image5");
        } else if (v == img_uploadDocument2 || v == ll_address) {
            mimetypedoc2 = "image2";
            isStoragePermissionGranted("image1", "image2", "image3", "image4", "image5");
        } else if (v == img_uploadImage1 || v == ll_age) {
            mimetypeimage1 = "image3";
            isStoragePermissionGranted("image1", "image2", "image3", "image4", "image5");


        } else if (v == img_attach_video || v == ll_video) {
            mimetype = "video";
            isStoragePermissionGranted("video");
        } else if (v == term_condition) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ugc-portal.example/terms-and-condition/"));
            startActivity(intent);
        }

    }


    /**
     * On API 23 and up, opens the video chooser only if the permission is already granted and the
     * marker is "video". Otherwise it asks for the permission with request code 1, and
     * onRequestPermissionsResult opens the chooser once it is granted. Below API 23, where the
     * permission is granted at install, it tests str1 instead of the marker.
     */
    public boolean isStoragePermissionGranted(String str1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PtcPlayApplication.getAppContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (mimetype.equalsIgnoreCase("video")) {
                    chooseVideo();
                }
                return true;
            } else {
                Log.v("Permission", "Permission is revoked");
                ActivityCompat.requestPermissions(UGC_VOPCC_Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk < 23 upon installation
            Log.v("Permission", "Permission is granted");
            if (str1.equalsIgnoreCase("video")) {
                chooseVideo();
            }
            return true;
        }
    }

    /**
     * On API 23 and up, opens the chooser for the first slot marker that is set, in the order
     * doc1, doc2, image1, image2, image3. Without the permission, it makes the same code-1 request
     * as the video overload. Below API 23, the passed strings are tested in that order instead of
     * the markers.
     */
    public boolean isStoragePermissionGranted(String str1, String str2, String str3, String str4, String str5) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PtcPlayApplication.getAppContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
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
                ActivityCompat.requestPermissions(UGC_VOPCC_Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk < 23 upon installation
            Log.v("Permission", "Permission is granted");
            if (str1.equalsIgnoreCase("image1")) {
                chooseImageDoc1();
            } else if (str2.equalsIgnoreCase("image2")) {
                chooseImageDoc2();
            } else if (str3.equalsIgnoreCase("image3")) {
                chooseImage1();
            } else if (str4.equalsIgnoreCase("image4")) {
                chooseImage2();
            } else if (str5.equalsIgnoreCase("image5")) {
                chooseImage3();
            }
            return true;
        }
    }

    /**
     * Video upload. initUpload starts the transfer with the current mimetype, and the listener set
     * next receives the outcome. On "Success" it builds the share URL, sets check5 and clears the
     * video marker, all only if the URL is not empty. On error it resets check5 so submit in ugc
     * mode is blocked until a retry succeeds.
     */
    private void uploadImageTos3(String path) {

        if (path != null) {
            showLoading("Uploading !!");
            s3uploaderObj.initUpload(path, mimetype);

            s3uploaderObj.setOns3UploadDone(new S3Uploader.S3UploadInterface() {
                @Override
                public void onUploadSuccess(String response) {
                    if (response.equalsIgnoreCase("Success")) {
                        hideLoading();
                        if (mimetype.equalsIgnoreCase("video")) {

                            videourlFromS3 = S3Utils.generates3ShareUrl(PtcPlayApplication.getAppContext(), path, mimetype);

                            if (!TextUtils.isEmpty(videourlFromS3)) {

                                Log.d("Uploaded", "videourlFromS3" + videourlFromS3);
                                check5 = true;
                                text_browze_video.setText("Uploaded successfully!");

                                // Marks success in the slot's own label so the user sees the video
                                // is done without a toast.
                                text_browze_video.setTextColor(getResources().getColor(R.color.red));
                                mimetype = Constant.EMPTY;
                            }
                        }
                    }
                }

                @Override
                public void onUploadError(String response) {
                    hideLoading();
                    Log.e("error", "Error Uploading");
                    check5 = false;
                    text_browze_video.setText("Upload fail! Try again.");
                }
            });
        }
    }

    /**
     * Image upload. All five markers go to initUpload. On "Success" the first marker still set
     * chooses which of imgpath1 to imgpath3 receives the share URL, and only that marker is
     * cleared, so the next pick can reach a later slot. Slots 1 and 2 use the fixed folder
     * argument, while slot 3 adds the user id and a RandomNumber value to it. On error the markers
     * stay set, so tapping the same slot again retries that slot.
     */
    private void uploadImageTos3(String path, Uri mImageUri, String imgType) {

        if (path != null) {
            showLoading("Uploading !!");
            s3uploaderObj.initUpload(path, mimetypedoc1, mimetypedoc2, mimetypeimage1, mimetypeimage2, mimetypeimage3);

            s3uploaderObj.setOns3UploadDone(new S3Uploader.S3UploadInterface() {
                @Override
                public void onUploadSuccess(String response) {

                    if (response.equalsIgnoreCase("Success")) {
                        hideLoading();
                        if (mimetypedoc1.equalsIgnoreCase("image1")) {
                            imgpath1 = S3Utils.generates3ShareUrlBucket(PtcPlayApplication.getAppContext(), path, "ptcnetwork/ugc/images", mimetypedoc1,"","","","");
                            System.out.println("/nimgpath1 : " + imgpath1);
                            if (!TextUtils.isEmpty(imgpath1)) {
                                Log.d("Uploaded", "imgpath1" + imgpath1);

                                MyToast.getToast(getApplicationContext(), "Uploaded successfully..");
                            }
                            mimetypedoc1 = Constant.EMPTY;
                        } else if (mimetypedoc2.equalsIgnoreCase("image2")) {

                            imgpath2 = S3Utils.generates3ShareUrlBucket(PtcPlayApplication.getAppContext(), path, "ptcnetwork/ugc/images", mimetypedoc2,"","","","");
                            System.out.println("/nimgpath2 : " + imgpath2);
                            if (!TextUtils.isEmpty(imgpath2)) {
                                Log.d("Uploaded", "imgpath2" + imgpath2);
                                MyToast.getToast(getApplicationContext(), "Uploaded successfully..");
                            }
                            mimetypedoc2 = Constant.EMPTY;
                        } else if (mimetypeimage1.equalsIgnoreCase("image3")) {

                            imgpath3 = S3Utils.generates3ShareUrlBucket(PtcPlayApplication.getAppContext(), path, "ptcnetwork/ugc/images"+"_"+user_id+"_"+randomNumber.getNumber(), mimetypeimage1,"","","","");
                            System.out.println("/nimgpath3 : " + imgpath3);
                            if (!TextUtils.isEmpty(imgpath3)) {
                                Log.d("Uploaded", "imgpath3" + imgpath3);
                                MyToast.getToast(getApplicationContext(), "Uploaded successfully..");
                            }
                            mimetypeimage1 = Constant.EMPTY;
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
     * Shows the dialog only if it is not already showing, so repeated calls do not stack. Once
     * onBackPressed has cleared context, no dialog is shown.
     */
    private void showLoading(String msg) {
        if (context != null && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog. It is guarded by context like showLoading, so after
     * onBackPressed the dialog is left as it is.
     */
    private void hideLoading() {
        if (context != null && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the file for the first slot marker set, in the same order as the pickers. The video is
     * reached only when no image marker is set. Nothing happens once context is null.
     */
    private void upload() {
        if (context != null) {

            if (mimetypedoc1.equals("image1")) {
                uploadImageTos3(full_path_name_img1, imageUriImg1, "image1");
            } else if (mimetypedoc2.equals("image2")) {
                uploadImageTos3(full_path_name_img2, imageUriImg2, "image2");
            } else if (mimetypeimage1.equals("image3")) {
                uploadImageTos3(full_path_name_img3, imageUri3, "image3");
            }
            else if (mimetype.equals("video")) {
                uploadImageTos3(full_path_name);
            }

        }
    }

    /**
     * Opens the image chooser for the first document slot. SELECT_PICTURE is how onActivityResult
     * knows the result belongs to this slot.
     */
    private void chooseImageDoc1() {
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * Chooser for the second document slot. Its result code falls into the final else of
     * onActivityResult.
     */
    private void chooseImageDoc2() {
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture1"), SELECT_PICTURE1);
    }

    /**
     * Chooser for the first image slot. The result comes back under SELECT_PICTURE_IMAGE1.
     */
    private void chooseImage1() {
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture2"), SELECT_PICTURE_IMAGE1);
    }

    /**
     * Chooser for request code 7. In onActivityResult this code is handled by the final else
     * branch as SELECT_PICTURE1.
     */
    private void chooseImage2() {
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture3"), SELECT_PICTURE_IMAGE2);
    }

    /**
     * Chooser for request code 8. Like code 7, onActivityResult handles it in the final else
     * branch as SELECT_PICTURE1.
     */
    private void chooseImage3() {
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, true);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture4"), SELECT_PICTURE_IMAGE3);
    }


    /**
     * Opens the video chooser. The EXTRA_OUTPUT URI comes from callFile, which also creates the
     * app's DCIM subfolder that videocompress later writes into.
     */
    private void chooseVideo() {
        Intent intent = new Intent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, callFile());
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), SELECT_VIDEO);
    }

    /**
     * Creates the DCIM subfolder if it is missing and returns a FileProvider URI for that folder,
     * since a File built with an empty child name keeps the parent's path.
     */
    private Uri callFile() {
        String mCapturedImageURI = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PTCPLAY";

        if (!new File(mCapturedImageURI).exists()) {
            new File(mCapturedImageURI).mkdirs();
        }

        CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
        File file = new File(mCapturedImageURI, "");

        file.getAbsolutePath();
        Uri photoURI = getOutputMediaFileUri(PtcPlayApplication.getAppContext(), file);
        return photoURI;
    }

    /**
     * Uses the authority made of the package name plus ".myfileprovider".
     * FileProvider.getUriForFile throws IllegalArgumentException if the provider's configured
     * paths do not cover the file.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".myfileprovider", file);
    }

    /**
     * Posts the submission. A literal "Fail" body or one that is not JSON shows the generic error.
     * Code "605" clears "valid_user", opens sign-in in a new cleared task and finishes. Code "200"
     * shows one of the two popups with the server message. Any other code shows the message and
     * returns home. Each path closes the progress dialog once.
     */
    private void postData_UGCUpload(int method, final String URL) {

        CustomProgress.getInstance(UGC_VOPCC_Activity.this).openDialog(true);

        StringRequest strRequest = new StringRequest(method, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null) {

                    Timber.d(response);

                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), UGC_VOPCC_Activity.this.getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(UGC_VOPCC_Activity.this).closeDialog();
                        return;
                    }
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyToast.getToast(PtcPlayApplication.getAppContext(), UGC_VOPCC_Activity.this.getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(UGC_VOPCC_Activity.this).closeDialog();
                        return;
                    }
                    jsonObject.optString("result");
                    String message = jsonObject.optString("message");
                    String code = jsonObject.optString("code");
                    if (code.equals("605")) {
                        startActivity(new Intent(PtcPlayApplication.getAppContext(), SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "valid_user", false);
                        finish();
                        MyToast.getToast(getApplicationContext(), "Token Expired");
                    } else if (code.equals("200")) {
                        if (ispayment) {
                            showpopup_ugc_forpayment(alert_text, message);
                        } else {
                            showpopup_ugc_forpayment2(alert_text, message);
                        }
                    } else {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), message);
                        startActivity(new Intent(PtcPlayApplication.getAppContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                } else {
                    Timber.d("Data Null");
                }
                CustomProgress.getInstance(UGC_VOPCC_Activity.this).closeDialog();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(UGC_VOPCC_Activity.this).closeDialog();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {

                // Adds the fixed keys to the shared map, which already holds every form field's
                // key and value from the fetch and the text watchers. A form field whose key
                // matches one of these fixed names is overwritten here.
                fields_param_map.put("user_id", CommonUtil.getStrPrefrenceValue(UGC_VOPCC_Activity.this, "user_id", Constant.EMPTY));
                fields_param_map.put("access_token", CommonUtil.getStrPrefrenceValue(UGC_VOPCC_Activity.this, "access_token", Constant.EMPTY));
                fields_param_map.put("type", strtype);
                fields_param_map.put("document_url1", videourlFromS3);

                fields_param_map.put("image1", imgpath1);
                fields_param_map.put("image2", imgpath2);
                fields_param_map.put("image3", imgpath3);
                fields_param_map.put("categories", category);
                fields_param_map.put("payment_type", String.valueOf(ispayment));

                return fields_param_map;
            }

        };

        // Sets a 5000 ms socket timeout with Volley's default retry count and backoff multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }


    /**
     * Popup shown after a successful submit when ispayment is false. "Subscribe Now" opens the
     * billing screen, and "OK" leaves through onBackPressed to HomeActivity. Only the message
     * argument is displayed.
     */
    private void showpopup_ugc_forpayment2(String b, String d) {

        final AlertDialog.Builder ad;
        ad = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        ad.setTitle("Alert");
        ad.setIcon(R.mipmap.ic_launcher);
        ad.setCancelable(false);
        ad.setMessage(d);

        ad.create();
        ad.setPositiveButton("Subscribe Now ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(UGC_VOPCC_Activity.this, InAppBillingActivity.class));
            }
        });

        ad.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                onBackPressed();

            }
        });

        // This dialog is built after both buttons are set, so it is the one that appears. It
        // cannot be cancelled, so one of the two buttons must be pressed.
        AlertDialog alert = ad.create();
        alert.setCancelable(false);
        alert.show();

    }


    /**
     * Both permission helpers use request code 1. When the permission is granted, the chooser for
     * the pending marker opens here, with the video marker tested after all image markers. A
     * denial is only logged, and the user must tap the slot again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (context != null && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
                    } else if (mimetype.equalsIgnoreCase("video")) {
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

    /**
     * Returns early once onBackPressed has cleared context, or when the chooser gives no data. The
     * image branches then re-encode the picked file and call upload(), which uses the slot marker
     * set at tap time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (context == null || data == null) {
            return;
        }

        // A video is accepted only if its duration can be read and is at most 120000 ms. For
        // example, 95000 is compressed and uploaded, while 130000 shows the two-minute toast and
        // nothing is uploaded.
        if (requestCode == SELECT_VIDEO) {
            if (resultCode == RESULT_OK) {
                System.out.println("SELECT_VIDEO");
                Uri uri = data.getData();
                System.out.println("SELECT_VIDEO Path : " + uri);
                Uri selectedImageUri = data.getData();
                String mime2 = getContentResolver().getType(selectedImageUri);
                Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null);

                if (cursor != null) {
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int size = cursor.getColumnIndex(OpenableColumns.SIZE);

                    cursor.moveToFirst();
                    cursor.close();
                }

                File file = new File(selectedImageUri.getPath());//create path from uri

                int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));

                double megabytes = (file.length()) / (1024.0 * 1024.0);
                System.out.println("megabytes : " + megabytes);

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(PtcPlayApplication.getAppContext(), selectedImageUri);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (duration == null) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), "Unable to read the video duration.");
                        return;
                    }
                    int v_duration = Integer.parseInt(duration);
                    System.out.println(v_duration);
                    if (v_duration > 120000) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), "Opps Sorry!We don't accept a video more than 2 mintues duration.");
                    } else {


                        // videocompress reads inputVideoPath, and full_path_name is set now so
                        // upload() has a path even before the compressed file replaces it. When
                        // FilePath.getPath gives null, no compression starts.
                        String video_path = FilePath.getPath(context, data.getData());
                        inputVideoPath = video_path;
                        full_path_name = video_path;
                        if (video_path != null) {
                            videocompress();
                        }
                    }
            }
        } else if (requestCode == SELECT_PICTURE) {
            if (resultCode == RESULT_OK) {
                OnPictureSelect(data, SELECT_PICTURE);
                upload();
            }
        }

        else if (requestCode == SELECT_PICTURE_IMAGE1) {
            if (resultCode == RESULT_OK) {
                OnPictureSelect(data, SELECT_PICTURE_IMAGE1);
                upload();
            }
        }else {
            if (resultCode == RESULT_OK) {
                OnPictureSelect(data, SELECT_PICTURE1);
                upload();
            }
        }
    }

    private Uri videoUri;

    /**
     * Compresses the chosen video at the library's medium preset into the DCIM subfolder, as
     * android_video_<user_id>_<random>.mp4. On success the output path replaces full_path_name
     * before upload() runs, so the compressed file is what gets uploaded. On failure the video
     * marker stays "video" for a retry.
     */
    private void videocompress() {

        final Dialog progress_dialog = new Dialog(UGC_VOPCC_Activity.this);
        progress_dialog.setContentView(R.layout.custom_progress);
        final ProgressBar progressBar = progress_dialog.getWindow().findViewById(R.id.progressbar);
        progress_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progress_dialog.setCanceledOnTouchOutside(false);
        // The dialog is not closed by touches outside it, so the user cannot start a second pick
        // while compression runs.
        progress_dialog.show();

        String mCapturedImageURI = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/PTCPLAY";
        String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
        String dest_path = mCapturedImageURI + File.separator + "android_video_" + user_id + "_" + randomNumber.getNumber() + ".mp4";
        VideoCompress.compressVideoMedium(inputVideoPath, dest_path, new VideoCompress.CompressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {

                System.out.println("Success video compression");

                final Uri new_video_uri = Uri.fromFile(new File(dest_path));
                System.out.println(new_video_uri);
                videoUri = new_video_uri;
                full_path_name = dest_path;

                if (progress_dialog != null && progress_dialog.isShowing()) {
                    progress_dialog.dismiss();
                }

                upload();
            }

            @Override
            public void onFail() {
                if (progress_dialog != null && progress_dialog.isShowing()) {
                    progress_dialog.dismiss();
                }
                MyToast.getToast(PtcPlayApplication.getAppContext(), "Video compression failed! Try again.");
            }

            @Override
            public void onProgress(float percent) {

            }
        });
    }


    /**
     * Each holds the URI the chooser returned, then the file URI of the saved copy after
     * OnPictureSelect writes it.
     */
    private Uri imageUriImg1;
    private Uri imageUriImg2;
    private Uri imageUri3;

    /**
     * Both are read once in onCreate. The fetch request sends them, while the upload request reads
     * the preferences again.
     */
    String access_token;
    String user_id;
    /**
     * Handles one image slot: resolves the picked URI to a file path, decodes it, shows it as the
     * slot preview, then saves a copy in that slot's own DCIM subfolder at quality 90. The copy is
     * PNG when the source path ends in "png" and JPEG otherwise. An unresolvable path or
     * undecodable file sets that slot's path to null and returns, so the next upload() finds a
     * null path and uploads nothing.
     */
    public void OnPictureSelect(Intent data, int requestCode) {

        if (SELECT_PICTURE == requestCode) {
            Uri selectedImageUri = data.getData();
            imageUriImg1 = selectedImageUri;
            String mImagePath = FilePath.getPath(context, selectedImageUri);
            Bitmap photo = BitmapFactory.decodeFile(mImagePath);
            if (mImagePath == null || photo == null) {
                full_path_name_img1 = null;
                MyToast.getToast(getApplicationContext(), "Unable to read the selected image.");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 70, bytes);
            img_uploadDocument1.setImageBitmap(photo);

            String mCapturedImageURI = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PTCPLAYIMG1";
            File dir = new File(mCapturedImageURI);
            dir.mkdirs();

            String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
            // Slot 1's name includes a RandomNumber value, so each pick makes a new file. The
            // extension is the CompressFormat enum name, so a PNG from user "42" ends in ".PNG".
            String fname = "android_img_1_" + user_id + "."+randomNumber.getNumber()+"." + (mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);

            File file = new File(dir, fname);
            Log.i("", "" + mImagePath);

            // Deletes an older file with the same name first, so the write below always starts
            // from an empty file.
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                photo.compress(mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
                full_path_name_img1 = null;
                MyToast.getToast(getApplicationContext(), "Unable to save the selected image.");
                return;
            }
            System.out.println("fname " + fname);
            full_path_name_img1 = file.toString();
            System.out.println("full path name : " + full_path_name_img1);

            final Uri new_image_uri = Uri.fromFile(new File(full_path_name_img1));
            System.out.println(new_image_uri);
            imageUriImg1 = new_image_uri;


        }  else if (SELECT_PICTURE1 == requestCode) {
            Uri selectedImageUri = data.getData();
            imageUriImg2 = selectedImageUri;
            String mImagePath = FilePath.getPath(context, selectedImageUri);
            Bitmap photo = BitmapFactory.decodeFile(mImagePath);
            if (mImagePath == null || photo == null) {
                full_path_name_img2 = null;
                MyToast.getToast(getApplicationContext(), "Unable to read the selected image.");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 70, bytes);
            img_uploadDocument2.setImageBitmap(photo);

            String mCapturedImageURI = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PTCPLAYIMG2";
            File dir = new File(mCapturedImageURI);
            dir.mkdirs();

            String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
            // Slot 2's name depends only on the user id and format, so a new pick overwrites the
            // previous copy. For user "42" and a JPEG source it is android_img_2_42.JPEG.
            String fname = "android_img_2_" + user_id + "." + (mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);

            File file = new File(dir, fname);
            Log.i("", "" + mImagePath);

            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                photo.compress(mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
                full_path_name_img2 = null;
                MyToast.getToast(getApplicationContext(), "Unable to save the selected image.");
                return;
            }
            System.out.println("fname " + fname);
            full_path_name_img2 = file.toString();
            System.out.println("full path name : " + full_path_name_img2);

            final Uri new_image_uri = Uri.fromFile(new File(full_path_name_img2));
            System.out.println(new_image_uri);
            imageUriImg2 = new_image_uri;


        } else if (SELECT_PICTURE_IMAGE1 == requestCode) {
            Uri selectedImageUri = data.getData();
            imageUri3 = selectedImageUri;
            String mImagePath = FilePath.getPath(context, selectedImageUri);
            Bitmap photo = BitmapFactory.decodeFile(mImagePath);
            if (mImagePath == null || photo == null) {
                full_path_name_img3 = null;
                MyToast.getToast(getApplicationContext(), "Unable to read the selected image.");
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 70, bytes);
            img_uploadImage1.setImageBitmap(photo);

            String mCapturedImageURI = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/PTCPLAYIMAGE3";
            File dir = new File(mCapturedImageURI);
            dir.mkdirs();

            String user_id = CommonUtil.getStrPrefrenceValue(context, "user_id", Constant.EMPTY);
            // Slot 3 is also named per user without a random part, so each new pick replaces the
            // same file in its own folder.
            String fname = "android_img_3_" + user_id + "." + (mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);

            File file = new File(dir, fname);
            Log.i("", "" + mImagePath);

            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                photo.compress(mImagePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
                full_path_name_img3 = null;
                MyToast.getToast(getApplicationContext(), "Unable to save the selected image.");
                return;
            }
            System.out.println("fname " + fname);
            full_path_name_img3 = file.toString();
            System.out.println("full path name : " + full_path_name_img3);

            final Uri new_image_uri = Uri.fromFile(new File(full_path_name_img3));
            System.out.println(new_image_uri);
            imageUri3 = new_image_uri;

        }
    }

    /**
     * Clears context after super so that showLoading, hideLoading, upload and onActivityResult do
     * nothing for any late callbacks, then returns to HomeActivity with CLEAR_TOP. Both popups' OK
     * buttons also come through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        context = null;
        startActivity(new Intent(PtcPlayApplication.getAppContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
    /**
     * Filled from the fetch response's "alert_text" and passed to whichever popup shows after a
     * successful submit.
     */
    String alert_text;

    /**
     * value is the "v_type" extra and register_url is the fetch URL. onCreate sets register_url
     * only for register and superstar.
     */
    private String value;
    private String register_url;

    /**
     * register and superstar both fetch from register_url, which onCreate set to their own form
     * URLs. Every other mode uses Constant.UGC_FETCH_API.
     */
    public void AsyncTaskUGCFetch() {

        postData_fetchUGCContent(1, value.equalsIgnoreCase("register") ?register_url   : value.equalsIgnoreCase("superstar") ? register_url : Constant.UGC_FETCH_API);

    }

    String payment;
    /**
     * Fetches the form definition with user_id and access_token as POST parameters. Any exception
     * while parsing or building the form shows the generic error, and the progress dialog closes
     * at the end of every path.
     */
    private void postData_fetchUGCContent(int method, final String URL) {
        CustomProgress.getInstance(UGC_VOPCC_Activity.this).openDialog(true);

        StringRequest strRequest = new StringRequest(method, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Timber.tag("Your Response").d(response);

                    if (response.equals("Fail")) {
                        MyToast.getToast(PtcPlayApplication.getAppContext(), UGC_VOPCC_Activity.this.getResources().getString(R.string.some_error));
                        CustomProgress.getInstance(UGC_VOPCC_Activity.this).closeDialog();
                        return;
                    } else {
                        try {
                            JSONObject jobj = new JSONObject(response);
                            jobj.optString("result");
                            String code = jobj.optString("code");
                            payment = jobj.optString("payment");
                            alert_text = jobj.optString("alert_text");


                            // A 605 opens sign-in and stops handling this response, so setData does
                            // not run on it.
                            if (code.equals("605")) {
                                startActivity(new Intent(PtcPlayApplication.getAppContext(), SignIn.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "valid_user", false);
                                finish();
                                MyToast.getToast(PtcPlayApplication.getAppContext(), "Token Expired");
                                CustomProgress.getInstance(UGC_VOPCC_Activity.this).closeDialog();
                                return;
                            }
                            setData(jobj);

                            // Clears the map and then puts in every field's key and current value,
                            // so the upload post always contains each form key, even for fields
                            // the user never touched.
                            if (UGCModelText_ArrList != null) {
                                fields_param_map.clear();
                                for (int i = 0; i < UGCModelText_ArrList.size(); i++) {
                                    fields_param_map.put(UGCModelText_ArrList.get(i).getkey_value(), UGCModelText_ArrList.get(i).getValue());
                                }
                            }

                        } catch (Exception e) {
                            MyToast.getToast(PtcPlayApplication.getAppContext(), UGC_VOPCC_Activity.this.getResources().getString(R.string.some_error));

                        }

                    }
                } else {
                    Log.d("Your Response", "Data Null");
                }
                CustomProgress.getInstance(UGC_VOPCC_Activity.this).closeDialog();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.tag("error is ").e(error);
                        CustomProgress.getInstance(UGC_VOPCC_Activity.this).closeDialog();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> header = new HashMap<>();
                header.put("user_id", user_id);
                header.put("access_token", access_token);
                return header;
            }

        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(strRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Popup shown after a successful submit when ispayment is true. It offers only "OK", which
     * goes through onBackPressed to HomeActivity.
     */
    private void showpopup_ugc_forpayment(String b, String d) {

        final AlertDialog.Builder ad;

        ad = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        ad.setTitle("Alert");
        ad.setIcon(R.mipmap.ic_launcher);
        ad.setCancelable(false);
        ad.setMessage(d);
        ad.create();
        ad.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                onBackPressed();
            }
        });

        AlertDialog alert = ad.create();
        alert.setCancelable(false);
        alert.show();
    }


    /**
     * Builds a model for each element of "message" and appends it. Empty elements are still added
     * as blank rows. If "message" is missing, calling length on the null array throws into the
     * catch below, and neither the slider nor the list is set up. In the slider, getString for
     * "type" or "pub_date" throws when either is missing, which also ends the method.
     */
    private void setData(JSONObject response) {
        try {

            JSONArray jsonArray = response.optJSONArray("message");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject contentObj = jsonArray.getJSONObject(i);

                UGCModelText UGCModel_text = new UGCModelText();
                if (contentObj != null && contentObj.length() != 0) {

                    UGCModel_text.setid(contentObj.optString("id"));
                    UGCModel_text.settitle(contentObj.optString("title"));
                    UGCModel_text.setkey_value(contentObj.optString("key_value"));
                    UGCModel_text.settype(contentObj.optString("type"));
                    UGCModel_text.setOption(contentObj.optString("option"));
                }
                UGCModelText_ArrList.add(UGCModel_text);
            }

            //Banner
            JSONArray sliderJsonArray = response.optJSONArray("slider");
            if (sliderJsonArray != null && sliderJsonArray.length() > 0) {

                ArrayList<UGCModel> sliderArrList = new ArrayList<>();
                ArrayList<String> image_urls = new ArrayList<String>();

                for (int i = 0; i < sliderJsonArray.length(); i++) {
                    JSONObject contentObject = sliderJsonArray.getJSONObject(i);

                    UGCModel contentModel = new UGCModel();

                    if (contentObject != null && contentObject.length() != 0) {

                        contentModel.setid(contentObject.optString("id"));
                        contentModel.settitle(contentObject.optString("title"));
                        contentModel.setimage(contentObject.optString("image"));
                        contentModel.settype(contentObject.getString("type"));
                        contentModel.setpub_date(contentObject.getString("pub_date"));

                    }
                    image_urls.add(contentModel.getimage());

                    sliderArrList.add(contentModel);

                }
                ugcSliderAdapter = new UGCSliderAdapter(getSupportFragmentManager(), context, image_urls);

                // The pager scrolls itself every 2500 ms, cycles back to the start and stops while
                // touched. setAdapter comes after these settings.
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
                ugc_viewpager.setPageTransformer(true, new CubeOutScalingTransformation());
            } else {
                // With no slider data the pager is hidden, so it leaves no empty gap above the
                // form.
                ugc_viewpager.setVisibility(View.GONE);
            }


            linearLayoutManager = new LinearLayoutManager(UGC_VOPCC_Activity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The adapter gets the same list instance as validate, so edits made through the rows
            // are the values that submit checks.
            ugcadapter = new UGCAdapter(context, UGCModelText_ArrList);
            recyclerView.setAdapter(ugcadapter);

            if (UGCModelText_ArrList != null) {
                RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setNestedScrollingEnabled(false);
                ugcadapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Shows one text input per form field. Typing writes into the field's model and into
     * fields_param_map with each change, so the map always holds the latest text for the upload
     * post.
     */
    public class UGCAdapter extends RecyclerView.Adapter<UGCAdapter.ViewHolder> {
        private ArrayList<UGCModelText> list;
        private Context context;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextInputEditText edt_txt;
            private RelativeLayout rl_parent;
            private TextWatcher textWatcher;

            public ViewHolder(View v) {
                super(v);
                // We also create a constructor that accepts the entire item row
                // and does the view lookups to find each subview

                rl_parent = (RelativeLayout) v.findViewById(R.id.ll_ugc_list_item_parent);
                edt_txt = (TextInputEditText) v.findViewById(R.id.edt_txt);

            }
        }

        public UGCAdapter(Context context, ArrayList<UGCModelText> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public UGCAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ugc_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            if (list != null) {

                final UGCModelText ugcModel = list.get(position);

                holder.edt_txt.setHint(ugcModel.gettitle());
                // The old watcher is removed before setText, because on a recycled holder it would
                // otherwise copy this row's text into the previous row's model and map key.
                if (holder.textWatcher != null) {
                    holder.edt_txt.removeTextChangedListener(holder.textWatcher);
                }
                holder.edt_txt.setText(ugcModel.getValue());
                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ugcModel.setValue(charSequence.toString());
                        fields_param_map.put(ugcModel.getkey_value(), ugcModel.getValue());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                holder.edt_txt.addTextChangedListener(holder.textWatcher);
                // "numaric" gets a number keyboard and the three text types get multi-line text.
                // Any other type leaves the input type unchanged, which on a recycled holder is
                // the previous row's setting.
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

    }

    /**
     * Slider pager. Each page is a UGCSliderFragment built from its position and the full image
     * URL list, and the page count is that list's size, or 0 when it is null.
     */
    public class UGCSliderAdapter extends FragmentStatePagerAdapter {

        Context context;

        public ArrayList<String> contentAL = new ArrayList<String>();

        public UGCSliderAdapter(FragmentManager fm, Context mContext, ArrayList<String> values) {
            super(fm);
            this.context = mContext;
            contentAL = values;

        }

        @Override
        public Fragment getItem(int position) {
            return UGCSliderFragment.newInstance(position, contentAL);
        }

        @Override
        public int getCount() {

            if (contentAL != null) {
                return contentAL.size();
            }

            return 0;
        }
    }

    /**
     * Request body shared by both requests. The fetch seeds it with the form keys, the row
     * watchers update it, and the upload's getParams adds the fixed keys. It is never cleared
     * after a submit, so a second submit sends the same values again.
     */
    Map<String, String> fields_param_map = new HashMap<>();

}

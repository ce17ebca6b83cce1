package com.weltator.aws;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weltator.network.CustomVolleyRequestQueue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Uploads a picked file to the media bucket with an HTTP PUT of its bytes (through the app's
 * request queue), then reports "Success" or the error to the listener set with setOns3UploadDone.
 */
public class S3Uploader {

    public interface S3UploadInterface {
        void onUploadSuccess(String response);

        void onUploadError(String response);
    }

    private final Context context;
    private S3UploadInterface s3UploadInterface;

    public S3Uploader(Context context) {
        this.context = context;
    }

    public void setOns3UploadDone(S3UploadInterface s3UploadInterface) {
        this.s3UploadInterface = s3UploadInterface;
    }

    /** Uploads the file at path as an image/document or, for type "video", as a video. */
    public void initUpload(String path, String mimetype) {
        upload(path, S3Utils.key(S3Utils.keyPrefix(mimetype), path));
    }

    /**
     * Uploads a file picked for one of the form's slots: type1 is the file's type ("video" or an
     * image/document) or the flag of the first image slot.
     */
    public void initUpload(String path, String type1, String type2, String type3, String type4, String type5) {
        upload(path, S3Utils.key(S3Utils.keyPrefix(type1), path));
    }

    private void upload(final String path, String key) {
        final File file = new File(path);
        StringRequest request = new StringRequest(Request.Method.PUT, S3Utils.BUCKET_URL + "/" + key,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (s3UploadInterface != null) {
                            s3UploadInterface.onUploadSuccess("Success");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (s3UploadInterface != null) {
                            s3UploadInterface.onUploadError(String.valueOf(error));
                        }
                    }
                }) {
            @Override
            public String getBodyContentType() {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                return type == null ? "application/octet-stream" : type;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try (FileInputStream in = new FileInputStream(file)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    return out.toByteArray();
                } catch (IOException e) {
                    throw new AuthFailureError("Cannot read " + path, e);
                }
            }
        };
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }
}

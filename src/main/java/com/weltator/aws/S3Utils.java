package com.weltator.aws;

import android.content.Context;

import java.io.File;

/**
 * Where an uploaded file lives in the media bucket: the key S3Uploader stores it under and the URL
 * the app shares for it.
 */
public class S3Utils {

    public static final String BUCKET_URL = "https://s3.ap-south-1.amazonaws.com/mediabucket";
    public static final String IMAGE_PREFIX = "ptcnetwork/ugc/images";
    public static final String VIDEO_PREFIX = "ptcnetwork/ugc/video";

    /** The key prefix for a file of this type ("video" or an image/document). */
    static String keyPrefix(String mimetype) {
        return "video".equalsIgnoreCase(mimetype) ? VIDEO_PREFIX : IMAGE_PREFIX;
    }

    /** The bucket key of the file at path under the given prefix. */
    static String key(String keyPrefix, String path) {
        return keyPrefix + "/" + new File(path).getName();
    }

    /** The URL of the file at path once S3Uploader.initUpload(path, mimetype) has stored it. */
    public static String generates3ShareUrl(Context context, String path, String mimetype) {
        return BUCKET_URL + "/" + key(keyPrefix(mimetype), path);
    }

    /** The URL of the file at path stored under the given key prefix. */
    public static String generates3ShareUrlBucket(Context context, String path, String keyPrefix, String type,
                                                  String type2, String type3, String type4, String type5) {
        return BUCKET_URL + "/" + key(keyPrefix, path);
    }
}

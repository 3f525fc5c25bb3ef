/*
 * Lets an activity get a picture from the camera or the gallery and pass it to CropImageActivity.
 * openCameraToTakePicture and openGalleryToSelectPicture start activities with request codes 100
 * and 101. The caller's onActivityResult passes results to handleResult, which forwards a
 * successful camera or gallery result to the crop screen with request code 102 and a "path" extra.
 * When cropping returns, handleResult reports true and getResult turns the returned "path" extra
 * into a File.
 */
package com.renlebex.cropimagelibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

public class SelectImgUtils {

    public static final int FLAG_CHOOSE_FROM_PHONE = 100;
    public static final int FLAG_CHOOSE_FROM_GALLERY = 101;

    /**
     * Names both the folder under external storage and the SharedPreferences file that holds the
     * camera file name.
     */
    public static final String IMAGE_PATH = "pelrerio";

    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
    /**
     * Camera photos are written to pelrerio/images/screenshots on external storage.
     */
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
            "images/screenshots");

    /**
     * Shared between openCameraToTakePicture and the camera result handlers. It is also kept in
     * the preferences, so the handlers still find it if the process restarts while the camera
     * app is open.
     */
    private static String localTempImageFileName = "";

    /**
     * Shows a toast and returns when the device reports no camera. Returns without feedback when
     * external storage is not mounted. Otherwise it starts the capture app with request code 100.
     */
    public static void openCameraToTakePicture(Activity context) {
        if (!context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(context, "摄像头不存在或者未添加权限", Toast.LENGTH_SHORT).show();
            return;
        }
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent;
            try {
                // The name is the current time in milliseconds followed by .png, so each capture
                // gets a new file.
                localTempImageFileName = String.valueOf((new Date())
                        .getTime()) + ".png";
                context.getSharedPreferences(IMAGE_PATH, Context.MODE_PRIVATE).edit()
                        .putString("localTempImageFileName", localTempImageFileName).apply();

                File filePath = FILE_PIC_SCREENSHOT;

                if (!filePath.exists()) {
                    // mkdirs creates every missing folder on the path, including pelrerio and
                    // images.
                    filePath.mkdirs();
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(filePath, localTempImageFileName);

                Uri u = getUriForFile(context, f);

                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                // returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);

                context.startActivityForResult(intent, FLAG_CHOOSE_FROM_PHONE);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.pelrerio.app.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static void openGalleryToSelectPicture(Activity context) {
        // 从相册里面取照片
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        context.startActivityForResult(intent, FLAG_CHOOSE_FROM_GALLERY);
    }

    /**
     * Starts cropping with request code 102, which handleResult and getResult both recognise.
     */
    public static void handleImgFromCamera(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("path", handleImgFromCameraForPath(activity));
        activity.startActivityForResult(intent, 102);
    }

    public static String handleImgFromCameraForPath(Activity activity) {
        // The saved preference value takes priority; the static field is used only when nothing
        // was saved.
        File f = new File(FILE_PIC_SCREENSHOT, activity.getSharedPreferences(IMAGE_PATH, Context.MODE_PRIVATE)
                .getString("localTempImageFileName", localTempImageFileName));
        return f.getAbsolutePath();
    }

    public static void handleImgFromGallery(Activity activity, Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // A URI with an authority, such as a content URI, is resolved to a file path through
            // the DATA column. A URI without one is used as a plain path.
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                Cursor cursor = activity.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        null);
                if (null == cursor) {
                    Toast.makeText(activity, "图片没找到", Toast.LENGTH_SHORT).show();
                    return;
                }
                // path is null when the row or column is missing, and the crop screen then
                // receives a null extra.
                String path = readDataPath(cursor);
                Intent intent = new Intent(activity, CropImageActivity.class);
                intent.putExtra("path", path);
                activity.startActivityForResult(intent, 102);
            } else {
                Intent intent = new Intent(activity, CropImageActivity.class);
                intent.putExtra("path", uri.getPath());
                activity.startActivityForResult(intent, 102);
            }
        }
    }

    /** The DATA column of the cursor's first row, or null when it has no row or no such column; the cursor is closed. */
    private static String readDataPath(Cursor cursor) {
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Resolves the path the same way as handleImgFromGallery but returns it instead of opening the
     * crop screen. Returns null when data is null, the query returns no cursor, or no path is
     * found.
     */
    public static String handleImgFromGalleryForPath(Activity activity, Intent data) {
        String path = null;
        if (data != null) {
            Uri uri = data.getData();
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                Cursor cursor = activity.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        null);
                if (null == cursor) {
                    Toast.makeText(activity, "图片没找到", Toast.LENGTH_SHORT).show();
                    return path;
                }
                path = readDataPath(cursor);
            } else {
                path = uri.getPath();
            }
        }
        return path;
    }

    /**
     * Returns true only for RESULT_OK with request code 100, 101 or 102; a cancelled result or any
     * other code gives false. For 100 and 101, true means the crop screen was opened, not that
     * cropping is finished.
     */
    public static boolean handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        boolean isSelectImage = false;
        switch (requestCode) {
            case FLAG_CHOOSE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    handleImgFromCamera(activity);
                    isSelectImage = true;
                }
                break;
            case FLAG_CHOOSE_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    handleImgFromGallery(activity, data);
                    isSelectImage = true;
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    isSelectImage = true;
                }
                break;

            default:
                break;
        }
        return isSelectImage;
    }

    /**
     * Returns a File only for a successful 102 result with non-null data. If the "path" extra is
     * absent, getStringExtra gives null and new File then throws NullPointerException.
     */
    public static File getResult(int requestCode, int resultCode, Intent data) {
        File f = null;
        if (data != null) {
            if (102 == requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    String picPath = data.getStringExtra("path");
                    f = new File(picPath);
                }
            }
        }
        return f;
    }

}

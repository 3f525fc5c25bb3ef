/*
 * Tests the my page: its profile fields and the avatar change. The change starts from a tap on the
 * avatar, goes through a gallery pick or camera shot, a crop screen and an upload, and then saves
 * the returned URL to the profile. pick() builds the main screen, opens the my tab and chooses an
 * option in the sheet, returning the started activity-for-result so each test can feed results
 * back in order. The gallery test covers a missing provider row and the full success path, the
 * camera test a lost temp file name and a refused upload, and the last test a denied storage
 * permission.
 */
package com.pelrerio.app.module.main.fragment.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.renlebex.cropimagelibrary.CropImageActivity;
import com.renlebex.cropimagelibrary.SelectImgUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.RecordedRequest;

import static com.pelrerio.app.module.chat.ChatActivityTest.find;
import static com.pelrerio.app.module.chat.ChatActivityTest.sent;
import static com.pelrerio.app.module.chat.ChatActivityTest.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends AppTest {

    /**
     * Registered only around the crop result, so only events from that step are checked.
     */
    private final Events events = new Events();

    private MainActivity main;
    private View my;

    /** My page on the main screen; a tap on my avatar, then on the option of the sheet. */
    private ShadowActivity.IntentForResult pick(int option) {
        // Sets main and my, which the tests read after pick() returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMy).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = f.getView();
        }
        my.findViewById(R.id.myHeader).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void showsMyDataAndChangesTheAvatarFromTheGallery() throws Exception {
        logIn(1601);
        serve(server, "/api/user/avatar", "{\"respCode\":\"0\",\"avatarPath\":\"http://h/a1601.jpg\"}",
                "/api/user/addInformation", OK);
        ShadowActivity.IntentForResult gallery = pick(R.id.tvGallery);
        assertEquals("user1601", ((TextView) my.findViewById(R.id.otherName)).getText().toString());
        assertEquals("1000", ((TextView) my.findViewById(R.id.tvRankScore)).getText().toString());
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // A gallery entry the provider has no row for reaches the crop screen without a path.
        shadowOf(app.getContentResolver()).setCursor(new RoboCursor());
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        // In that case the crop screen is started with a null path extra.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("path"));

        // The picked photo goes to the crop screen, whose result comes back to my page.
        File photo = new File(app.getCacheDir(), "photo.png");
        // A real 300x200 PNG is written so the crop screen can load it from a file URI.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The first Button found in the crop screen is clicked. Its result code and intent then go
        // back to main as the crop result.
        find(cropper.getWindow().getDecorView(), Button.class).performClick();
        EventBus.getDefault().register(events);
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
        EventBus.getDefault().unregister(events);

        RecordedRequest upload = sent(server, "/api/user/avatar");
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        // The upload is a multipart form whose avatar part has a file name starting with crop_.
        assertTrue(upload.getBody().readUtf8().contains("name=\"avatar\"; filename=\"crop_"));
        Map<String, String> saved = form(sent(server, "/api/user/addInformation"));
        assertEquals("http://h/a1601.jpg", saved.get("avatar"));
        assertEquals("token-1601", saved.get("token"));
        // The save carries the returned URL with the token and user id, and UserManager's user
        // info takes the same URL.
        assertEquals("1601", saved.get("userId"));
        assertEquals("http://h/a1601.jpg", UserManager.getUserInfo().avatar);
        assertTrue(events.types.contains(BaseEvent.EVENT_UPDATE_HEADER_SUCCESS));
    }

    @Test
    public void cameraShotGoesToTheCropAndAFailedUploadKeepsTheAvatar() throws Exception {
        logIn(1611);
        // With no paths served, every request is refused, as the final toast shows.
        serve(server);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // SelectImgUtils keeps the storage folder of the first test of the run in a static field.
        ShadowEnvironment.setExternalStorageDirectory(SelectImgUtils.FILE_SDCARD.toPath());
        ShadowActivity.IntentForResult camera = pick(R.id.tvTakePicture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The output URI given to the camera; its last path segment is compared with the crop path
        // below.
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The process is killed while the camera app is open, and with it the name in memory.
        Field name = SelectImgUtils.class.getDeclaredField("localTempImageFileName");
        name.setAccessible(true);
        name.set(null, "");
        // A null data intent comes back. With the stored name cleared, the crop path still ends in
        // the file name from the output URI.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getStringExtra("path").endsWith("/" + shot.getLastPathSegment()));

        File cropped = new File(app.getCacheDir(), "crop_1611.jpg");
        // A 20x20 JPEG is written as the cropped file whose path returns in the crop result.
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", cropped.getPath()));
        settle();
        assertEquals("头像修改失败 refused", ShadowToast.getTextOfLatestToast());
        assertEquals(null, UserManager.getUserInfo().avatar);
        List<String> paths = new ArrayList<>();
        // Drains the recorded requests, waiting up to 100 ms for each, so the list holds
        // everything sent.
        for (RecordedRequest r; (r = server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) paths.add(r.getPath());
        // The upload was tried but refused, so no save followed and the avatar stays null.
        assertTrue(paths.toString(), paths.contains("/api/user/avatar") && !paths.contains("/api/user/addInformation"));
    }

    @Test
    public void aDeniedStoragePermissionOpensNoGallery() throws Exception {
        logIn(1621);
        serve(server);
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(101, pick(R.id.tvGallery).requestCode); // the permission is asked for first
        // Answering request 101 with a denial must start no gallery.
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}

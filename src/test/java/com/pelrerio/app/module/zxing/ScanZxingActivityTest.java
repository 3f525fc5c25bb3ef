/*
 * Drives the scan flow end to end: after logging a user in, the test opens the main screen, taps
 * its scan button and builds the scan activity from the intent that tap started. A blank camera
 * frame must decode to null. A frame holding a QR code must make the activity post the scanned
 * token to the game API, reload the home page and finish. Each server reply is queued before the
 * step that triggers its request.
 */
package com.pelrerio.app.module.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;
import com.pelrerio.app.module.main.MainActivity;
import com.pelrerio.app.utils.ZXingUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static com.pelrerio.app.module.main.fragment.home.HomeFragmentTest.NO_ROOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ScanZxingActivityTest extends AppTest {

    /** A 640x480 NV21 frame (the camera's preview size) with the QR code of text in it, or blank. */
    private static byte[] frame(String text) throws Exception {
        int w = 640, h = 480;
        // NV21 stores a full-size luma plane followed by chroma at a quarter of that size, so
        // 640x480 needs 640*480*3/2 = 460800 bytes.
        byte[] yuv = new byte[w * h * 3 / 2];
        // Luma 255 with neutral chroma 128 gives a plain white image for the code to sit on.
        Arrays.fill(yuv, 0, w * h, (byte) 255);
        Arrays.fill(yuv, w * h, yuv.length, (byte) 128);
        if (text != null) {
            Bitmap qr = ZXingUtils.Create2DCode(text, 300, 300);
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    int p = qr.getPixel(x, y);
                    // Each QR pixel is turned to luma with 0.299/0.587/0.114 weights and written
                    // 170 columns and 90 rows in, which centres the 300x300 code: (640-300)/2 =
                    // 170 and (480-300)/2 = 90.
                    yuv[(y + 90) * w + x + 170] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
                }
            }
        }
        return yuv;
    }

    @Test
    public void aScannedFrameIsSentToScanGame() throws Exception {
        logIn(601);
        reply(NO_ROOM);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Takes the home-page request answered by NO_ROOM, so the later request() calls return the
        // scan-time requests.
        request();
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btScan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final ScanZxingActivity scan = Robolectric.buildActivity(ScanZxingActivity.class, next).setup().get();
        assertNull(scan.decode(frame(null), 640, 480));

        // Two replies in order: OK for the scan call, then NO_ROOM for the home-page reload,
        // matching the two requests checked below.
        reply(OK);
        reply(NO_ROOM);
        scan.onPreviewFrame(frame("token-602"), Camera.open());
        // Decoding and the call finish later, so the test waits for the activity to finish before
        // reading requests.
        until(scan::isFinishing);
        settle();
        RecordedRequest r = request();
        Map<String, String> f = form(r);
        assertEquals("/api/game/scanGame", r.getPath());
        assertEquals("token-601", f.get("token"));
        assertEquals("token-602", f.get("targetToken"));
        assertEquals("/api/game/homePage", request().getPath());
    }
}

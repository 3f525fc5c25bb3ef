/*
 * Checks the screen that shows the logged-in user's QR code. The first test waits for the image,
 * reads its pixels and decodes them, expecting qr-1801 for user 1801. The second clears the user's
 * qrCode and expects a failure toast.
 */
package com.pelrerio.app.module.zxing;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrerio.app.AppTest;
import com.pelrerio.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Native graphics: the shown bitmap holds real pixels (the app's native SQLite needs the same runtime). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class My2dCodeActivityTest extends AppTest {

    @Test
    public void showsMyQrCodeAsAnImage() throws Exception {
        logIn(1801);
        final ImageView code = (ImageView) Robolectric.buildActivity(My2dCodeActivity.class).setup().get()
                .findViewById(R.id.myCode);
        // The image arrives asynchronously, so the test waits until the view has a drawable.
        until(() -> code.getDrawable() != null);
        Drawable shown = code.getDrawable();
        // A fade-in wraps the image in a TransitionDrawable whose second layer is the loaded
        // bitmap.
        if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
        Bitmap bitmap = ((GlideBitmapDrawable) shown.getCurrent()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The pixels are decoded with zxing, so the assertion checks the real pattern, which needs
        // the native graphics mode set on the class.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals("qr-1801", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void aUserWithoutQrCodeIsToldItFailed() throws Exception {
        // logIn returns the stored user info, so clearing its qrCode leaves the screen with
        // nothing to encode.
        logIn(1802).qrCode = null;
        Robolectric.buildActivity(My2dCodeActivity.class).setup();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("生成二维码失败", ShadowToast.getTextOfLatestToast());
    }
}

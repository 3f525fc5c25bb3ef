// Stand-in for glide-transformations (jp.wasabeef): Central has no Glide-3 build with these constructors.
// A box blur of the given radius, as a Glide 3 Transformation<Bitmap>.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class BlurTransformation implements Transformation<Bitmap> {
    private final BitmapPool pool;
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        pool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        blur(pixels, tmp, width, height, 1, width); // rows
        blur(tmp, pixels, height, width, width, 1); // columns
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return BitmapResource.obtain(bitmap, pool);
    }

    /** Averages each pixel with its neighbours up to radius away along lines of len pixels (step apart), count lines (next apart). */
    private void blur(int[] in, int[] out, int len, int count, int step, int next) {
        for (int line = 0; line < count; line++) {
            int start = line * next;
            // running sums of a, r, g, b over the window [i - radius, i + radius] within the line
            int[] sum = new int[4];
            int n = 0;
            for (int j = 0; j <= Math.min(radius, len - 1); j++) {
                add(sum, in[start + j * step], 1);
                n++;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | (sum[3] / n);
                if (i + radius + 1 < len) {
                    add(sum, in[start + (i + radius + 1) * step], 1);
                    n++;
                }
                if (i - radius >= 0) {
                    add(sum, in[start + (i - radius) * step], -1);
                    n--;
                }
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * ((pixel >> 16) & 0xff);
        sum[2] += sign * ((pixel >> 8) & 0xff);
        sum[3] += sign * (pixel & 0xff);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}

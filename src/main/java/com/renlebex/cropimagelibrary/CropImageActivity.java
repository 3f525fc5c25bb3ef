/*
 * Lets the user confirm a centered square crop of an image file. onCreate decodes the file
 * downsampled, cuts the largest centered square and shows it above a confirm button in a layout
 * built in code. Confirming writes the square as JPEG and returns its path. A missing path or an
 * undecodable file shows a toast and closes the screen.
 */
package com.renlebex.cropimagelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：取 extra "path" 的图片中间的正方形，确认后存到缓存目录，
 * 以 RESULT_OK 返回，extra "path" 为裁剪后的文件
 */
public class CropImageActivity extends Activity {

    /**
     * 解码时长边不超过这个像素数
     */
    private static final int MAX_SIDE = 1024;

    /**
     * Set in onCreate only when decoding succeeds; save relies on it being non-null.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap source = decode(getIntent().getStringExtra("path"));
        if (source == null) {
            Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The side is the shorter edge, and the offsets center it on the longer one: 800x600 gives
        // side 600 at x 100, y 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(cropped);
        // Height 0 with weight 1 gives the image all the space the button leaves free.
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until the long side fits: 3000 px gives 3000/2 = 1500, then
        // 3000/4 = 750 ≤ 1024, so 4. An unreadable file leaves the sizes at -1, the loop is
        // skipped and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private void save() {
        // The timestamp gives each saved crop a new name in the app cache.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream whether or not compress succeeds.
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}

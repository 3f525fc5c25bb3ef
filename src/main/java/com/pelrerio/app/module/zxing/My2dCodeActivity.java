/*
 * Shows the signed-in user's QR code on its own screen. initData starts CreateCodeThread, which
 * encodes UserManager.getUserInfo().qrCode into a square bitmap with ZXingUtils, compresses it to
 * PNG bytes and posts MSG_SUCCESS to handler. handler then has Glide load those bytes into myCode,
 * or shows a toast when MSG_FAIL arrives. The bitmap and bytes fields are written by the worker
 * thread and read by handler, so bytes must be assigned before the success message is sent.
 */
package com.pelrerio.app.module.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.pelrerio.app.R;
import com.pelrerio.app.common.UserManager;
import com.pelrerio.app.utils.ZXingUtils;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;
import com.pelrerio.base_library.utils.mibile.Scale;

import java.io.ByteArrayOutputStream;

public class My2dCodeActivity extends BaseActivity{

    private static final int MSG_SUCCESS=1;
    private static final int MSG_FAIL=0;

    Bitmap bitmap;
    byte[] bytes;
    CreateCodeThread createCodeThread;

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, which is the main thread. That is what lets handleMessage touch myCode and
     * show toasts.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SUCCESS:
                    Glide.with(mContext).load(bytes).into(myCode);
                    break;
                case MSG_FAIL:
                    showToast("生成二维码失败");
                    break;
            }
        }
    };

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOperation)
    TextView tvOperation;
    @Bind(R.id.myCode)
    ImageView myCode;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my2d_code;
    }

    @Override
    public void handleEventOnMainThread(BaseEvent message) {

    }

    @Override
    public void initView() {
        tvTitle.setText("我的二维码");
        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        createCodeThread=new CreateCodeThread();
        createCodeThread.start();
    }



    @Override
    protected void onDestroy() {
        // Messages still queued for this screen are dropped with it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class CreateCodeThread extends Thread{
        @Override
        public void run() {
            try {
                bitmap= ZXingUtils.Create2DCode(UserManager.getUserInfo().qrCode, Scale.dip2px(200f),Scale.dip2px(200f));
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality value of 100 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                bytes=baos.toByteArray();
                handler.sendEmptyMessage(MSG_SUCCESS);

            }catch (Exception e){
                // Any exception from encoding or compressing lands here and becomes the failure
                // toast.
                handler.sendEmptyMessage(MSG_FAIL);
            }



        }
    }
}

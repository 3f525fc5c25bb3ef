/*
 * Holds a process-wide Context and starts Fresco with image downsampling enabled. initialize must
 * run first; until then getContext returns null.
 */
package com.mitera.view.library;

import android.content.Context;
import android.graphics.Typeface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * View 层的公共初始化与全局对象
 */
public final class ViewBase {

    private static Context mContext;
    private static Typeface mTypefaceWide;
    private static Typeface mTypefaceNarrow;

    private ViewBase() {
    }
	/**
	 * 初始化方法，保存 Context 并初始化 Fresco
	 */
	public static void initialize(Context context) {
    
        // A null context fails here, before any static state changes or Fresco starts.
        if (null == context) {
            throw new NullPointerException("ViewBase initialize context can't null!");
        }
		mContext = context;

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(mContext)
                .setDownsampleEnabled(true).build();

        //开启图片下采样后初始化 Fresco
        Fresco.initialize(context, config);

	}
	
	public static Context getContext() {
		
		return mContext;
	}
	
	public static Typeface getTypefaceWide() {
		
		return mTypefaceWide;
	}

	public static Typeface getTypefaceNarrow() {

		return mTypefaceNarrow;
	}

}

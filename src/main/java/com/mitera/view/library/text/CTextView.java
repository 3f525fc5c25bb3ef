package com.mitera.view.library.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mitera.view.library.ViewBase;

/**
 * 自定义 窄字体 TextView
 */
public class CTextView extends TextView {

	public CTextView(final Context c) {
		super(c);
		init();
	}

	public CTextView(final Context c, final AttributeSet attr) {
		super(c, attr);
		init();
	}

	public CTextView(final Context c, final AttributeSet attr, final int defStyle) {
		super(c, attr, defStyle);
		init();
	}

	/** 如果text为空则设置text2,text2为空则设置空串 **/
	public void setText(CharSequence text,final CharSequence text2) {
		if (TextUtils.isEmpty(text)) {
			text = text2;
		}
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		setText(text);
	}

	/** 使用窄字体 */
	private void init() {
		setTypeface(ViewBase.getTypefaceNarrow());
	}
}

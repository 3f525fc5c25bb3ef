/*
 * A TextView that sets the narrow typeface from ViewBase in every constructor, so the font applies
 * whether the view is created in code or inflated from XML.
 */
package com.mitera.view.library.text;

import android.content.Context;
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

	/** 使用窄字体 */
	private void init() {
		setTypeface(ViewBase.getTypefaceNarrow());
	}
}

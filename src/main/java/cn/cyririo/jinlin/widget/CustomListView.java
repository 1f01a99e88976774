/*
 * ListView whose measured height is capped at 200 pixels: onMeasure passes the width spec through
 * but replaces the parent's height spec with an AT_MOST 200 spec, so the list fits its content up
 * to that bound.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义listview 高度最多为200像素
 *
 */
public class CustomListView extends ListView {

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		/**
        * 重新计算ListView的高度，最多200像素
        */
       super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));

	}
	
	
}

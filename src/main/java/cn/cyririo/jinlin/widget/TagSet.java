/*
 * Builds a FlowLayout of tappable tag labels from a list of TagBean and tracks which tag the user
 * picks. tag() creates one ContextInfo per bean, coloured in a cycle of eight, and pre-marks the
 * bean whose code equals receiveCode. Its click handlers leave only the tapped tag marked.
 * getSendCode then reports the tapped tag's code, or receiveCode if nothing was tapped.
 */
package cn.cyririo.jinlin.widget;

import android.content.Context;
import android.view.View;

import cn.cyririo.jinlin.domain.TagBean;

import com.cyririo.jinlin.R;

import java.util.ArrayList;
import java.util.List;

public class TagSet {

	private Context context;// 上下文
	List<TagBean> textList;// 标签集合
	private FlowLayout mLayout;
	List<ContextInfo> lists;// ContextInfo集合
	private String receiveCode; // 用于标记传过来的code值
	String sendCode = "tagDefault"; // 用于标记要传出去的code值,初始值为"tagDefault"
	boolean flag; // 责任编辑栏code值是否改变标志位，true为改变，fasle为不变
	/**
	 * If several beans share receiveCode, the last one wins; -1 means none matched.
	 */
	private int selectedIndex = -1; // 为选中的第几个标签

	public TagSet(Context context, List<TagBean> textList, String receiveCode) {
		super();
		this.textList = textList;
		this.receiveCode = receiveCode;
		this.context = context;
	}

	public View tag() {
		int[] bgTagImageId = new int[] { R.drawable.tag_green,
				R.drawable.tag_cyan, R.drawable.tag_blue, R.drawable.tag_grey,
				R.drawable.tag_purple, R.drawable.tag_red, R.drawable.tag_orange,
				R.drawable.tag_yellow };
		int[] textColorId = new int[] { -10174114, -13316929, -9654031,
				-8355712, -8818483, -42649, -34484, -20672 };
		lists = new ArrayList<ContextInfo>();

		mLayout = new FlowLayout(context);

		// 相应的值为包裹flowLayout的相对布局的属性和Flowlayout之间的间距。

		int padding = context.getResources().getDimensionPixelOffset(R.dimen.tag_layout_padding);
		mLayout.setPadding(padding, padding, padding, padding);

		mLayout.setHorizontalSpacing(padding);
		mLayout.setVerticalSpacing(padding);

		for (int i = 0; i < textList.size(); i++) {
			if (textList.get(i).getTagCode().equals(receiveCode)) {// 判断传过来的标签值是否等于
																	// 某一个code值
				selectedIndex = i; // 获取选中标签的索引值
			}
			// The background and text colour arrays are parallel, so index i % 8 keeps each pair
			// together: tag index 9 gets the same look as index 1.
			int n = i % 8;
			final ContextInfo tagView = new ContextInfo(context);
			tagView.setBackgroundResource(bgTagImageId[n]);
			tagView.setText(textList.get(i).getTagName());
			tagView.setTextColor(textColorId[n]);
			tagView.setOnClickListener(new View.OnClickListener() {// 给view设置点击事件

						@Override
						public void onClick(View v) {
							tagView.setIvVisible(true);// 把标签显示
							// lists is filled in the same order as textList, so the index m of the
							// clicked view is also the index of its bean.
							for (int m = 0; m < lists.size(); m++) {
								if (tagView != lists.get(m)) {
									lists.get(m).setIvVisible(false);// 不显示与被点击标签不匹配的标签
								} else {
									flag = true;// 标识改变
									sendCode = textList.get(m).getTagCode();// 获取索引相匹配的code号
								}
							}
						}
					});

			mLayout.addView(tagView);
			lists.add(tagView);
		}
		if (selectedIndex != -1)
			lists.get(selectedIndex).setIvVisible(true); // 显示该标签
		return mLayout;
	}

	public String getSendCode() {
		String code = receiveCode;
		// flag stays false until a tag is tapped, so before any tap the code given to the
		// constructor is returned unchanged.
		if (flag) {
			code = sendCode;
		} else {
			return code;
		}
		return code;
	}

}

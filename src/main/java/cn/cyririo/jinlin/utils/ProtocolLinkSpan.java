/*
 * Replaces a link's click so that it opens ProtocolActivity instead of following the URL. The
 * wrapped URLSpan is kept only for its URL text, which is checked against a string resource.
 */
package cn.cyririo.jinlin.utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import cn.cyririo.jinlin.activity.ProtocolActivity;

import com.cyririo.jinlin.R;

/**
 * Custom ClickableSpan that opens the protocol page when the protocol text is clicked
 * 
 */
final class ProtocolLinkSpan extends ClickableSpan {

	final URLSpan span;
	final Context context;

	ProtocolLinkSpan(URLSpan span, Context context) {
		this.span = span;
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		// Only links whose URL contains the protocol_copy string react; clicking any other link
		// does nothing.
		if (span.getURL().contains(context.getResources().getString(R.string.protocol_copy))) {
			Intent protocolIntent = new Intent(context, ProtocolActivity.class);
			context.startActivity(protocolIntent);
		}
	}
}

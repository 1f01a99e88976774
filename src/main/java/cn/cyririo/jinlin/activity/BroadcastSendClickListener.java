/*
 * Send button of the broadcast composer. It builds a JinlinBroadcast from the current actor with
 * one Page that holds the typed text. It then either writes the chosen background bitmap as a JPEG
 * into the local publish directory and records that path, or records the selected colour. The
 * finished broadcast goes to SendBroadcastTask.
 */
package cn.cyririo.jinlin.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.domain.Actor;
import cn.cyririo.jinlin.domain.JinlinUserEntity;
import cn.cyririo.jinlin.domain.broadcast.JinlinBroadcast;
import cn.cyririo.jinlin.domain.broadcast.Page;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class BroadcastSendClickListener implements View.OnClickListener {
	final SendBroadcastActivity activity;
	
	BroadcastSendClickListener(SendBroadcastActivity activity0){
		activity=activity0;
	}

	@Override
	public void onClick(View v) {
		// Disabled so repeated taps cannot start several sends; SendBroadcastTask re-enables it in
		// onPostExecute.
		activity.sendButton.setEnabled(false);

		JinlinBroadcast broadcast = new JinlinBroadcast();

		// The play count starts at 1 and the verb is "post"; the anonymous flag is copied from the
		// composer.
		broadcast.setActor(Actor.getMe());
		broadcast.setVerb("post");
		broadcast.setAnonymous(activity.anonymous);
		broadcast.setPlay_count(1);

		Page page = new Page();
		page.setContent(activity.contentEdit.getText().toString());

		if (activity.background != null) {

			String filename = JinlinAppContext.getInstance()
					.createBroadcastPhotoName(
							JinlinUserEntity.getMe().getMobile());
			String fullPath = JinlinAppContext.getInstance()
					.getLocalPublishDirectory()
					+ File.separator
					+ filename;

			try {
				FileOutputStream stream = new FileOutputStream(fullPath);
				// Quality 100 asks for the highest JPEG quality.
				activity.background.compress(Bitmap.CompressFormat.JPEG, 100,
						stream);
				stream.close();
			} catch (IOException e) {
				Log.i(SendBroadcastActivity.TAG, e.toString());
			}

			// The page keeps the local file path, not a remote address.
			page.setImageUrl(fullPath);

		} else {
			// A page gets either an image path or a background colour, never both;
			// RandomColorClickListener clears the bitmap so the colour branch applies.
			page.setBackgroundColor(activity.color);
		}

		broadcast.addPage(page);

		SendBroadcastTask task = new SendBroadcastTask(activity, broadcast);
		task.execute();
	}
}

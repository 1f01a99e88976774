/*
 * Maps a page position to a fragment, and returns null for every position.
 */
package cn.cyririo.jinlin.activity;

import android.support.v4.app.Fragment;

public class FragmentFactory {
	public static Fragment createFragment(int position) 
	{
		return null;
	}
}

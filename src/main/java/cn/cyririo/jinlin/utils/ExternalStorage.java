package cn.cyririo.jinlin.utils;

import android.os.Environment;

public class ExternalStorage {

	/**
	 * True only for the MEDIA_MOUNTED state. Read-only media returns false.
	 */
	public static boolean isExternalStorageMounted(){
		String state  = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)){
			return true;
		}
		return false;
	}

	/**
	 * Checks that the external storage can be read and written to.
	 * 
	 * @return false if a problem was encountered
	 * @return true if everything went ok
	 */
	public static boolean isExternalStorageReady() {
		String state  = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// We can read and write the media
			return true;
		}
		return false;
	}



}

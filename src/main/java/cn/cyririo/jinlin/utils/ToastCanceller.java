/*
 * Marks the owning ToastManager's toast as no longer showing and cancels the toast if one exists.
 */
package cn.cyririo.jinlin.utils;

class ToastCanceller implements Runnable {
	final ToastManager owner;

	ToastCanceller(ToastManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.toastShowing = false;
		if( owner.toast != null ) {
			owner.toast.cancel();
		}
	}
}

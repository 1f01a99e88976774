/*
 * Logs the given user into the chat server when run, reporting through ChatLoginCallback;
 * ResetPasswordTask posts it on a Handler with a delay after a password change.
 */
package cn.cyririo.jinlin.activity;

import com.easemob.chat.EMChatManager;

class DelayedLoginRunnable implements Runnable {

    final ResetPasswordTask task;
    final String userName;
    final String password;

    DelayedLoginRunnable(ResetPasswordTask task,String userName,String password) {

        this.task = task;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void run() {

                    EMChatManager.getInstance().login(userName, password, new ChatLoginCallback(this));

    }
}

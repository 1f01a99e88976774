package cn.cyririo.jinlin;

class PushStartRunnable implements Runnable {

    final PushInitializer owner;

    PushStartRunnable(PushInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Logs in to chat through the JinlinAppContext singleton.
        JinlinAppContext.getInstance().getChatManager().init2();
    }

}

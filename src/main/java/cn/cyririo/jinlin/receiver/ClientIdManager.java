/*
 * Keeps the latest push token, client ID and Context in one shared instance. Each time either
 * value arrives, it starts a ClientIdRegisterTask, and authorization happens only once both values
 * are known. unregister starts an UnregisterTask.
 */
package cn.cyririo.jinlin.receiver;

import android.content.Context;

public class ClientIdManager {

    private static ClientIdManager instance = new ClientIdManager();
    private String pushToken;
    private String clientId;
    private Context context;

    public static ClientIdManager getInstance(){
        return instance;
    }


    public void registerPushToken(Context context, String pushToken) {
        this.pushToken = pushToken;
        this.context = context;
        // Both stored values are passed each time. The task does nothing unless both are
        // non-empty, so whichever of the two calls comes first makes no request.
        ClientIdRegisterTask clientIdRegisterTask = new ClientIdRegisterTask(this.context, this.pushToken, this.clientId);
        clientIdRegisterTask.execute();
    }


    public void registerClientId(Context context ,String clientId){
        this.clientId = clientId ;
        this.context = context;
        ClientIdRegisterTask clientIdRegisterTask = new ClientIdRegisterTask(this.context,this.pushToken,this.clientId);
        clientIdRegisterTask.execute();
    }

    public void unregister(Context context) {
        UnregisterTask unregisterTask = new UnregisterTask(context, clientId);
        unregisterTask.execute();
        // Only the token is cleared and clientId stays. A later registerClientId alone will not
        // authorize until registerPushToken runs again.
        this.pushToken = null;
    }

}

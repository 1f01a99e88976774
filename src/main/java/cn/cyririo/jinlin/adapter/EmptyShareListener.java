/*
 * Share-result callback given to the share popup. All three methods have empty bodies, so a
 * completed, failed or cancelled share leaves the app unchanged.
 */
package cn.cyririo.jinlin.adapter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class EmptyShareListener implements PlatformActionListener {

    EmptyShareListener(BroadcastShareListener parent){

        this.parent = parent;
    }
    final BroadcastShareListener parent;
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}

package cn.cyririo.jinlin.activity;

import cn.cyririo.jinlin.JinlinAppContext;
import cn.cyririo.jinlin.utils.AssetLoader;
import cn.cyririo.jinlin.widget.CustomToast;

import java.io.IOException;

/**
 * Reads the city list off the main thread and stores it in the app-wide context.
 */
class CityInfoThread extends Thread {
    final BaiduMapActivity activity;

    CityInfoThread(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AssetLoader loader = AssetLoader.getInstance();
            JinlinAppContext.getInstance().setCities(loader.readCityList(activity));
        } catch (IOException e) {
            // After a read failure, the stored city list is left as it was. A toast needs a looper,
            // so it is shown on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(activity, "城市信息获取失败", false).show();
                }
            });
        }
    }
}

/*
 * Base for list-loading tasks. A subclass supplies fetchData, which runs off the main thread, and
 * gets the outcome back on the main thread through handleResult or onError.
 */
package cn.cyririo.jinlin.task;

import android.os.AsyncTask;

import cn.cyririo.jinlin.exception.AppException;
import cn.cyririo.jinlin.exception.MessageException;
import cn.cyririo.jinlin.exception.ResultException;

public abstract class DataFetchTask extends AsyncTask<Void, Void, Object> {

    /**
     * Set by the subclass before execute and passed unchanged to fetchData and handleResult; it
     * stays null if never set.
     */
    protected DataFetchType fetchType;

    protected abstract Object fetchData(DataFetchType type) throws AppException;

    protected abstract void handleResult(DataFetchType type, Object object);

    protected abstract void onError(String message);

    @Override
    protected Object doInBackground(Void... params) {
        return runRequest(params);
    }

    protected Object runRequest(Void... aparams) {
        Object object;
        try {
            object = fetchData(fetchType);
        } catch (MessageException e) {
            object = new String("网络不给力，请稍后重试.");

        } catch (ResultException e) {
            object = new String("权限验证错误.");
        } catch (AppException e) {
            object = new String(e.toString());
        }

        return object;
    }

    @Override
    protected void onPostExecute(Object o) {
        // A String result always counts as an error, so fetchData must not return a String on
        // success. A null result goes to handleResult.
        if (o instanceof String) {
            onError((String) o);
        } else {
            handleResult(fetchType, o);
        }
        super.onPostExecute(o);
    }
}

// Stand-in for Umeng update's UpdateResponse: the answer of an update check.
package com.umeng.update;

public class UpdateResponse {

    /** Whether a newer version is offered; the stand-in store never offers one. */
    public boolean hasUpdate;

    public UpdateResponse(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}

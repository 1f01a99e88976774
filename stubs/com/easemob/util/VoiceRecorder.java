// Stand-in for the Easemob chat SDK's VoiceRecorder: records nothing, so it is never recording and
// has nothing to discard.
package com.easemob.util;

import android.os.Handler;

public class VoiceRecorder {

    /** The handler would get the sound level while recording; the stand-in has none to give. */
    public VoiceRecorder(Handler handler) {
    }

    public void discardRecording() {
    }

    public boolean isRecording() {
        return false;
    }
}

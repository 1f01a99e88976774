// Stand-in for the Easemob chat SDK's VoiceRecorder: records nothing real. A "recording" writes a
// small AMR file of silence (one no-data frame per 20 ms) as long as the recording lasted, in
// PathUtil's voice folder, and returns its path and length.
package com.easemob.util;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceRecorder {

    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
    /** Frame header of an AMR no-data frame (type 15). */
    private static final byte NO_DATA_FRAME = 0x7C;

    private final Handler handler;
    private boolean recording;
    private long startTime;
    private File file;
    private String fileName;

    /** The handler would get the sound level while recording; the stand-in has none to give. */
    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts a recording for the chat with toChatUsername and returns the file's path. */
    public String startRecording(String appKey, String toChatUsername, Context context) {
        fileName = getVoiceFileName(toChatUsername);
        file = new File(PathUtil.getInstance().getVoicePath(), fileName);
        startTime = System.currentTimeMillis();
        recording = true;
        return file.getAbsolutePath();
    }

    /** Ends the recording, writes the file and returns its length in seconds (at least 1). */
    public int stopRecoding() {
        if (!recording) {
            return 0;
        }
        recording = false;
        long millis = System.currentTimeMillis() - startTime;
        int seconds = (int) Math.max(1, (millis + 500) / 1000);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(AMR_HEADER);
                byte[] frames = new byte[seconds * 50];
                java.util.Arrays.fill(frames, NO_DATA_FRAME);
                out.write(frames);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return 0;
        }
        return seconds;
    }

    public void discardRecording() {
        recording = false;
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public String getVoiceFileName(String uid) {
        return uid + System.currentTimeMillis() + ".amr";
    }
}

/*
 * Saves the chosen call show video's path and its start and end in milliseconds through
 * PreferenceUtil, and reads the path back.
 */
package app.tordebex;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

/** 设好的来电秀视频：文件和要播的那一段（毫秒） */
public class CallShowVideo {
    public static final String PATH = "call_show_video_path";
    public static final String START = "call_show_video_start";
    public static final String END = "call_show_video_end";

    public static void set(String path, int start, int end) {
        PreferenceUtil.put(PATH, path);
        PreferenceUtil.put(START, start);
        PreferenceUtil.put(END, end);
    }

    public static String path() {
        // null means no video has been set, and callers then skip the call show.
        return PreferenceUtil.getString(PATH, null);
    }
}

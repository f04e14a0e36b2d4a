/*
 * Serializable holder pairing a long time value with a list of path strings, reachable both as
 * public fields and through getters and setters.
 */
package com.raldator.private_album.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumListData implements Serializable {

    public long time;

    public List<String> pathList;

    public List<String> getPathList() {
        return pathList;
    }

    public long getTime() {
        return time;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through here.
     */
    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

/*
 * A grid tile that the multi-type adapter sorts by getItemType, which returns the type field. Each
 * tile keeps its local file path next to a set of online fields: a path, a width, a height and a
 * video image path. The status field tracks the tile's upload state.
 */
package com.cydabex.space.been.recycleViewPull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One tile of the picked-files grid: type 0 is a file, 1 is the add tile; status 0 wait, 1
 * uploading, 2 done, 3 failed, 4 rejected.
 */
public class RecyclePull implements MultiItemEntity {

    /**
     * type is also the adapter view type. A new tile kind therefore needs a new value here and a
     * matching layout registered with the adapter.
     */
    private int type;
    /**
     * fileType is kept separate from type, so it never changes which layout the adapter picks.
     */
    private int fileType;
    private String filePath;
    private int status;
    /**
     * position is only a stored number. Nothing here keeps it in step with the tile's real place
     * in the list after inserts or removals.
     */
    private int position;
    private String id;
    private String onlinePath;
    private int onlineWidth;
    private int onlineHeight;
    private String onlineVideoImagePath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public int getOnlineWidth() {
        return onlineWidth;
    }

    public void setOnlineWidth(int onlineWidth) {
        this.onlineWidth = onlineWidth;
    }

    public int getOnlineHeight() {
        return onlineHeight;
    }

    public void setOnlineHeight(int onlineHeight) {
        this.onlineHeight = onlineHeight;
    }

    public String getOnlineVideoImagePath() {
        return onlineVideoImagePath;
    }

    public void setOnlineVideoImagePath(String onlineVideoImagePath) {
        this.onlineVideoImagePath = onlineVideoImagePath;
    }

    /**
     * Returns type unchanged. For example, 0 selects the file layout and 1 selects the add-tile
     * layout.
     */
    @Override
    public int getItemType() {
        return type;
    }
}

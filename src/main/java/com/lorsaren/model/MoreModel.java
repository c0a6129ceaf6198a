package com.lorsaren.model;

/**
 * An entry of the More menu: its id, its icon glyph and its title.
 */
public class MoreModel {
    public int mId;
    public String icon;
    public String title;

    public MoreModel(int id, String icon, String title) {
        this.mId = id;
        this.icon = icon;
        this.title = title;
    }

    public int getmId() {
        return mId;
    }
}

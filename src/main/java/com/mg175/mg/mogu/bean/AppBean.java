/*
 * Stores one downloaded game as a LitePal model: the library maps these private fields to table
 * columns and saves or queries rows through the inherited DataSupport methods. The setters fill a
 * record before it is saved.
 */
package com.mg175.mg.mogu.bean;

import org.litepal.crud.DataSupport;

/** A downloaded game, stored as a LitePal row for the download-management screen. */
public class AppBean extends DataSupport {

    /**
     * No setter; LitePal fills id when the row is saved or read back.
     */
    private long id;
    private String name;
    private String pack;
    private double size;
    private String aword;
    private int gameid;
    private String tag;
    private int agio;
    private String icon;
    private String _gametypename;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setAword(String aword) {
        this.aword = aword;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAgio() {
        return agio;
    }

    public void setAgio(int agio) {
        this.agio = agio;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Accessor names keep the leading underscore of the field as it stands.
     */
    public String get_gametypename() {
        return _gametypename;
    }

    public void set_gametypename(String _gametypename) {
        this._gametypename = _gametypename;
    }
}

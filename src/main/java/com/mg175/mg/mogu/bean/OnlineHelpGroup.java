/*
 * Two-level model for a help list: a group title plus its child entries, each child a title and a
 * des text, all filled through setters.
 */
package com.mg175.mg.mogu.bean;

import java.util.List;

/** A help topic with its questions, for the online-help list. */
public class OnlineHelpGroup {

    private String title;
    /**
     * Public with a setter but no getter, so readers use the field directly; it stays null until
     * setChildren is called.
     */
    public List<OnlineHelpChild> children;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChildren(List<OnlineHelpChild> children) {
        this.children = children;
    }

    public static class OnlineHelpChild {

        private String title;
        private String des;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}

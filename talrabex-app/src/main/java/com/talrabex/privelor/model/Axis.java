package com.talrabex.privelor.model;

/**
 * One stream the reader can open: a topic or a source ("topic"/"source" with the server's id), or
 * one of the built-in entries "top_stories", "favorites" and "view_all" (id 0). Followed axes are
 * the rows of the local category table (PrivelorDb): title is its name column, id its query
 * column and rank its display_order column.
 */
public class Axis {
    public String type;
    public long id;
    public String title;
    /**
     * Position among the followed axes; lower ranks come first.
     */
    public int rank;
    public boolean following;

    public Axis(String type, long id, String title, boolean following) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.following = following;
    }
}

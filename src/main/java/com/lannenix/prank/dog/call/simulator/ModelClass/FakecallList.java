/*
 * Plain record of four public string fields. Getters exist for the category name, thumbnail and
 * video, while id is read only through its field.
 */
package com.lannenix.prank.dog.call.simulator.ModelClass;

/**
 * One fake call of the content server's catalogue. thumb and video hold full addresses.
 */
public class FakecallList {
    public String id;
    public String cat_name;
    public String thumb;
    public String video;

    public String getCat_name() {
        return cat_name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo() {
        return video;
    }
}

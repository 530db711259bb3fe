/*
 * Plain record of four public string fields with no methods. Each field stays null until it is
 * assigned.
 */
package com.lannenix.prank.dog.call.simulator.ModelClass;

/**
 * One sound of the content server's catalogue. thumb and sound hold full addresses.
 */
public class SoundList {
    public String id;
    public String cat_name;
    public String thumb;
    public String sound;
}

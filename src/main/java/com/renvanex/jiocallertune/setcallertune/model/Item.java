/*
 * Pairs a sound's base name with its raw resource id. getFileNameWithExt adds ".mp3" to the name,
 * and getSongResID ignores its Context and returns the same id as getRessource.
 */
package com.renvanex.jiocallertune.setcallertune.model;

import android.content.Context;

/**
 * One bundled sound: the file name it is saved and titled under, and its raw resource.
 */
public class Item {

    public String fileName;
    public int ressource;

    public Item() {
    }

    public Item(String fileName, int ressource) {
        this.fileName = fileName;
        this.ressource = ressource;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameWithExt() {
        return fileName + ".mp3";
    }

    public int getRessource() {
        return ressource;
    }

    public int getSongResID(Context context) {
        return ressource;
    }
}

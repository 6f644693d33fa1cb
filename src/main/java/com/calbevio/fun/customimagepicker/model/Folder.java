package com.calbevio.fun.customimagepicker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder (bucket) of the camera roll and its media.
 */
public class Folder {

    private final String folderName;
    private final List<Image> images = new ArrayList<>();

    public Folder(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<Image> getImages() {
        return images;
    }
}

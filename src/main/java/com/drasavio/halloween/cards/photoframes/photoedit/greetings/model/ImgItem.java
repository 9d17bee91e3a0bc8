/*
 * Holds one image path through a plain getter and setter; the path starts as null.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.model;

/**
 * A saved image, by its file path.
 */
public class ImgItem {

    private String ab_txt_img;

    public String getAb_txt_img() {
        return ab_txt_img;
    }

    public void setAb_txt_img(String ab_txt_img) {
        this.ab_txt_img = ab_txt_img;
    }
}

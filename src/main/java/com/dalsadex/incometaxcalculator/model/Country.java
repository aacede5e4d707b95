package com.dalsadex.incometaxcalculator.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A country of the list: its title, which also names its tax table, and its flag drawable.
 */
@Parcel
public class Country {

    String title;
    int image;

    @ParcelConstructor
    public Country(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}

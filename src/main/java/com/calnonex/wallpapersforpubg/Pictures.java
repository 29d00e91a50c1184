package com.calnonex.wallpapersforpubg;

/** The wallpaper pictures that ImageShow shows, saves and sets, by position. */
public class Pictures {
    public static int[] natureId = {R.drawable.nature0, R.drawable.nature1, R.drawable.nature2};
}

package com.calrotec.italywallpapershd;

/**
 * One grid entry, holding only the image address passed to the constructor.
 */
public class Custom_Items {

    // here we use only image url item to show on recyclerview.
    String url;


    // constructor with one parameter.
    public Custom_Items(String url) {
        this.url = url;
    }



    // here is the get method of image url.
    public String getUrl() {
        return url;
    }


}

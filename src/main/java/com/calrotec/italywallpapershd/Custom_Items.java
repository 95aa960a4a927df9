package com.calrotec.italywallpapershd;

/**
 * One grid entry, holding only the image address passed to the constructor.
 */
public class Custom_Items {

    // here we use only image url item to show on recyclerview.
    String Urls;


    // constructor with one parameter.
    public Custom_Items(String urls) {
        Urls = urls;
    }



    // here is the get method of image url.
    public String getUrls() {
        return Urls;
    }


}

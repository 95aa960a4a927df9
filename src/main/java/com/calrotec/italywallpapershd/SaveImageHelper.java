/*
 * Receives an image from Picasso, writes it into the device's picture collection and reports the
 * result to a subclass. A loaded bitmap goes through MediaStore on the given resolver, while a
 * failed load skips the store. Both paths dismiss the dialog first and then call exactly one of
 * onSuccess or onError.
 */
package com.calrotec.italywallpapershd;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

/**
 * A Picasso target that stores the loaded image among the device's pictures under the given name
 * and description, closes the progress dialog, and then answers onSuccess or onError.
 */
public abstract class SaveImageHelper implements Target {

    private AlertDialog dialog;
    private ContentResolver contentResolver;
    private String name;
    private String desc;

    public SaveImageHelper(Context context, AlertDialog dialog, ContentResolver contentResolver, String name, String desc) {
        this.dialog = dialog;
        this.contentResolver = contentResolver;
        this.name = name;
        this.desc = desc;
    }

    public abstract void onSuccess();

    public abstract void onError(Exception e);

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // insertImage answers null when the picture could not be stored.
        String url = MediaStore.Images.Media.insertImage(this.contentResolver, bitmap, this.name, this.desc);
        // Dismissed before any callback runs, so the callbacks need not close it.
        this.dialog.dismiss();
        if (url != null) {
            onSuccess();
        } else {
            // A null address comes with no exception of its own, so one is built naming the
            // picture; onError then handles a failed store the same way as a failed load.
            onError(new IOException("Could not store " + this.name));
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        this.dialog.dismiss();
        onError(e);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}

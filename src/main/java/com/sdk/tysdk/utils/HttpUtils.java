package com.sdk.tysdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class HttpUtils {

    /**
     * Loads the image at url off the main thread and shows it in imageView; a failed load leaves
     * the view as it was. type says what the image is (2: an avatar); every type loads the same way.
     */
    public static void onNetAction(final ImageView imageView, final String url, int type) {
        // Each call starts its own thread, with no cache, so every call fetches url again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream gives null for data it can't read as an image; this is logged
                    // and the view is left alone.
                    if (bitmap == null) {
                        LG.e_("no image at " + url);
                        return;
                    }
                    // setImageBitmap has to run on the view's thread, so the bitmap is posted
                    // there.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    LG.e_("image " + url + " : " + e);
                }
            }
        }).start();
    }
}

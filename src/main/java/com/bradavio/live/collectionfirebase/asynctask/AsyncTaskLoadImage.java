/*
 * Downloads an image from a URL on a background thread and decodes it in two passes. The first
 * pass reads only the dimensions so that a subsampling factor aimed at 150 by 150 can be chosen.
 * The second decodes the pixels at that factor. On the main thread the bitmap is handed to
 * CommonMethods as a string, rounded with a corner radius picked from the factor, and shown. Which
 * views change depends on whether the context is LeftMenuActivity or the dashboard's MainActivity,
 * and the two constructors match those two callers.
 */
package com.bradavio.live.collectionfirebase.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavio.live.MainActivity;
import com.bradavio.live.utilities.CommonMethods;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AsyncTaskLoadImage extends AsyncTask<String, String, Bitmap> {
    private ImageView placeholderView;
    private ImageView photoView;
    private ImageView containerView;
    private TextView textView;
    private Context context;
    /**
     * Subsampling factor from the last decode, written in doInBackground and read in onPostExecute
     * only when a bitmap was produced, by which point it holds the computed factor.
     */
    private int sampleSize = 1;

    //Left Menu Constructor
    public AsyncTaskLoadImage(ImageView photoView, Context context){
        this.photoView = photoView;
        this.context = context;
    }
    // dashboard constructor
    public AsyncTaskLoadImage(
            Context context,
            ImageView placeholder,
            ImageView photoView,
            ImageView containerView,
            TextView textView,
            Bitmap defaultBitmap
    ){
        this.placeholderView = placeholder;
        this.photoView = photoView;
        this.containerView = containerView;
        this.textView = textView;
        this.context = context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Bitmap doInBackground(String... args) {
        try {
            // args[0] must be a URL string; a malformed one throws MalformedURLException, an
            // IOException caught below, and the task then yields null.
            URL url = new URL(args[0]);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
            // allocates no pixels, so the size is known before the full decode.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = (InputStream) url.getContent();
            try {
                BitmapFactory.decodeStream(
                        boundsStream,
                        null,
                        options
                );
            } finally {
                boundsStream.close();
            }
            // Calculate inSampleSize
            options.inSampleSize = MainActivity.calculateInSampleSize(options, 150, 150);
            // Kept for onPostExecute, where a factor of 8 or more selects the smaller corner
            // radius.
            sampleSize = options.inSampleSize;
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // The first stream was used up by the bounds pass and cannot be rewound, so the URL is
            // fetched a second time for the real decode.
            InputStream imageStream = (InputStream) url.getContent();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(imageStream, null, options);
            } finally {
                imageStream.close();
            }
            // decodeStream returns null when the bytes are not a decodable image, and that null
            // reaches onPostExecute just like a caught failure.
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception.
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap result) {

        // A null result from a failed download or decode leaves every view and the stored image
        // unchanged.
        if (result != null) {
            // Passes the full bitmap, converted by MainActivity.BitMapToString, before any
            // rounding, so that copy keeps square corners.
            CommonMethods.setbitmapImageonLobby(context, MainActivity.BitMapToString(result));

            // Dispatches on the exact runtime class name, so a subclass of LeftMenuActivity takes
            // the else branch and is cast to MainActivity.
            if (context.getClass().getName().equals("com.bradavio.live.menu.LeftMenuActivity")) {
                    Bitmap roundbitmap;
                    // A factor of 8 or more picks radius 40, and a factor from 1 through 7 picks
                    // radius 70; for example, 4 gives 70 and 16 gives 40.
                    if (sampleSize >= 8) {
                        roundbitmap = MainActivity.getRoundedCornerBitmap(result, 40);
                    } else {
                        roundbitmap = MainActivity.getRoundedCornerBitmap(result, 70);
                    }
                    photoView.setImageBitmap(roundbitmap);
            } else {
                ((MainActivity) context).setLeftMenuImageBitmap(result);

                // MainActivity has already received the unrounded bitmap for its left menu. The
                // dashboard now hides the placeholder and text and reveals the container and the
                // rounded photo.
                placeholderView.setVisibility(View.GONE);
                Bitmap roundbitmap;
                if (sampleSize >= 8) {
                    roundbitmap = MainActivity.getRoundedCornerBitmap(result, 40);
                } else {
                    roundbitmap = MainActivity.getRoundedCornerBitmap(result, 70);
                }
                photoView.setImageBitmap(roundbitmap);
                containerView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            }
        }
    }
}

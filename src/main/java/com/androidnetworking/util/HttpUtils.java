/*
 * Static helpers for responses: cache-directory files, MIME type lookup from a file name, decoding
 * a response's bytes into a size-bounded Bitmap, copying a response stream to a file, posting
 * progress callbacks to an executor, and stamping error objects with a code and a string. Bitmap
 * decoding makes two passes: a bounds-only decode reads the real size, getScaledSize picks the
 * target dimensions, calculateInSampleSize picks a power-of-two subsampling, then a real decode
 * runs with an optional final resize.
 */
package com.androidnetworking.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.widget.ImageView.ScaleType;

import c.ac;

import d.l;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class HttpUtils {

    public static File getCacheFile(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName);
    }

    public static c.c_2 createCacheEntry(Context context, int maxSize, String fileName) {
        return new c.c_2(getCacheFile(context, fileName), maxSize);
    }

    public static String getMimeType(String path) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        return contentTypeFor == null ? "application/octet-stream" : contentTypeFor;
    }

    public static com.androidnetworking.b.b_2<Bitmap> decodeBitmap(ac response, int maxWidth, int maxHeight, Config config, ScaleType scaleType) {
        return decodeBitmapScaled(response, maxWidth, maxHeight, config, new Options(), scaleType);
    }

    public static com.androidnetworking.b.b_2<Bitmap> decodeBitmapScaled(ac response, int maxWidth, int maxHeight, Config config, Options options, ScaleType scaleType) {
        com.androidnetworking.b.b_2<Bitmap> result;
        Bitmap bitmap;
        // Starts empty so a failed read leaves a zero-length array; decoding that gives a null
        // Bitmap and the parse-error result at the end instead of an exception.
        byte[] data = new byte[0];
        try {
            data = l.a(response.h().c()).s();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (maxHeight == 0 && maxWidth == 0) {
            options.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            // The first pass only fills outWidth and outHeight without allocating pixels, so the
            // real size is known before the subsample factor is chosen.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            // Width and height use the same helper with the axes swapped. Example: a 2000x1000
            // image in a 500x500 box gives 500x250 with a type other than FIT_XY or CENTER_CROP,
            // keeping the aspect ratio, and 1000x500 with CENTER_CROP, covering the box.
            int desiredWidth = getScaledSize(maxWidth, maxHeight, actualWidth, actualHeight, scaleType);
            int desiredHeight = getScaledSize(maxHeight, maxWidth, actualHeight, actualWidth, scaleType);
            // The bounds-only flag must be reset or no pixels come back; for 2000x1000 into
            // 500x250 the sample size is 4 and the decoder already returns 500x250.
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Subsampling only divides by powers of two, so the result can still be larger than
            // the target; only then is it resized to exactly desiredWidth x desiredHeight and the
            // intermediate recycled to free its pixels.
            if (decoded == null || (decoded.getWidth() <= desiredWidth && decoded.getHeight() <= desiredHeight)) {
                bitmap = decoded;
            } else {
                bitmap = Bitmap.createScaledBitmap(decoded, desiredWidth, desiredHeight, true);
                decoded.recycle();
            }
        }
        if (bitmap == null) {
            result = com.androidnetworking.b.b_2.a(setParseError(new com.androidnetworking.d.a_2(response)));
        } else {
            result = com.androidnetworking.b.b_2.a(bitmap);
        }
        return result;
    }

    /**
     * Computes one target dimension, the primary axis, from both limits, where a zero limit means
     * no bound on that axis. FIT_XY takes the limit as is; with only the secondary limit set the
     * primary follows the aspect ratio, e.g. 2000x1000 with height limit 250 gives width 500;
     * otherwise CENTER_CROP picks the size that covers the box and other types the size that fits
     * inside it.
     */
    private static int getScaledSize(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ScaleType scaleType) {
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (scaleType == ScaleType.FIT_XY) {
            if (maxPrimary == 0) {
                return actualPrimary;
            }
            return maxPrimary;
        } else if (maxPrimary == 0) {
            return (int) (((double) actualPrimary) * (((double) maxSecondary) / ((double) actualSecondary)));
        } else {
            if (maxSecondary == 0) {
                return maxPrimary;
            }
            double ratio = ((double) actualSecondary) / ((double) actualPrimary);
            if (scaleType == ScaleType.CENTER_CROP) {
                if ((((double) maxPrimary) * ratio) < ((double) maxSecondary)) {
                    return (int) (((double) maxSecondary) / ratio);
                }
                return maxPrimary;
            } else if ((((double) maxPrimary) * ratio) > ((double) maxSecondary)) {
                return (int) (((double) maxSecondary) / ratio);
            } else {
                return maxPrimary;
            }
        }
    }

    /**
     * Returns the largest power of two not above the smaller shrink ratio, so neither side drops
     * below its requested size. Example: 2000x1000 to 500x300 gives min(4, 3.33) = 3.33, and the
     * loop stops at 2 because 4 > 3.33; an image smaller than requested gives 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        double min = Math.min(((double) width) / ((double) reqWidth), ((double) height) / ((double) reqHeight));
        float sampleSize = 1.0f;
        while (true) {
            float nextSize = sampleSize * 2.0f;
            if (!(((double) nextSize) <= min)) {
                return (int) sampleSize;
            }
            sampleSize = nextSize;
        }
    }

    /**
     * Copies the response stream to dirPath/fileName in 2048-byte chunks, creating missing
     * directories first; an existing file is overwritten. On failure whichever streams were opened
     * are closed and the error is rethrown; on success both are closed after the flush.
     */
    public static void saveResponseToFile(ac response, String dirPath, String fileName) throws IOException {
        byte[] buffer = new byte[2048];
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = response.h().d();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            throw th;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback runs on the executor reached by the chained call, not on the calling thread; a
     * null listener makes the task do nothing.
     */
    public static void notifyProgress(final com.androidnetworking.g.a_2 listener, final long bytesWritten, final long totalBytes, final long bufferReadSize, final boolean isFinished) {
        com.androidnetworking.c.b_2.a().b().c().execute(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.a(bytesWritten, totalBytes, bufferReadSize, isFinished);
                }
            }
        });
    }

    public static com.androidnetworking.d.a_2 setConnectionError(com.androidnetworking.d.a_2 error) {
        error.a("connectionError");
        error.a(0);
        return error;
    }

    /**
     * The object stamped and returned is the one from responseSource.a(error), which may differ
     * from the argument, so callers must use the return value; it gets statusCode and the string
     * "responseFromServerError".
     */
    public static com.androidnetworking.d.a_2 applyServerError(com.androidnetworking.d.a_2 error, com.androidnetworking.b.a_2 responseSource, int statusCode) {
        com.androidnetworking.d.a_2 serverError = responseSource.a(error);
        serverError.a(statusCode);
        serverError.a("responseFromServerError");
        return serverError;
    }

    public static com.androidnetworking.d.a_2 setParseError(com.androidnetworking.d.a_2 error) {
        error.a(0);
        error.a("parseError");
        return error;
    }
}

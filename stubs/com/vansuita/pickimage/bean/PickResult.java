// Stand-in for PickImage's PickResult (com.vansuita.pickimage; library not served here): the picked Uri or the error.
package com.vansuita.pickimage.bean;

import android.net.Uri;

public class PickResult {
    private final Uri uri;
    private final Exception error;

    public PickResult(Uri uri, Exception error) {
        this.uri = uri;
        this.error = error;
    }

    public Uri getUri() {
        return uri;
    }

    /** Null when an image was picked. */
    public Exception getError() {
        return error;
    }
}

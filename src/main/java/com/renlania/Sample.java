/*
 * Queued video frame: an index and its presentation time in milliseconds.
 */
package com.renlania;

class Sample {
    int index;
    long presentationTimeMs;
}

/*
 * Empty Serializable type with no state or behaviour of its own.
 */
package com.bradavio.live.ads;

import java.io.Serializable;

public class PlaceholderAd implements Serializable {
}

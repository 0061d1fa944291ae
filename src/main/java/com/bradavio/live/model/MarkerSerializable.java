/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.bradavio.live.model;

import java.io.Serializable;

public class MarkerSerializable implements Serializable {
}

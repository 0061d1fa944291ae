/*
 * Render lifecycle states; players map FAILED to a codec error.
 */
package com.renlania;

enum RenderState {
    READY,
    INITIALIZED,
    STARTED,
    FAILED
}

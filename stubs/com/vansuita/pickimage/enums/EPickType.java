// Stand-in for PickImage's EPickType (com.vansuita.pickimage; library not served here).
package com.vansuita.pickimage.enums;

public enum EPickType {
    CAMERA, GALLERY
}

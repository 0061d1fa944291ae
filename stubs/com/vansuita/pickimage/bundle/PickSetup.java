// Stand-in for PickImage's PickSetup (com.vansuita.pickimage; library not served here).
package com.vansuita.pickimage.bundle;

import com.vansuita.pickimage.enums.EPickType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class PickSetup implements Serializable {
    private List<EPickType> pickTypes = Arrays.asList(EPickType.CAMERA, EPickType.GALLERY);
    /** Kept for the caller; the stand-in always uses the system chooser. */
    private boolean systemDialog;

    public PickSetup setPickTypes(EPickType... types) {
        pickTypes = Arrays.asList(types);
        return this;
    }

    public List<EPickType> getPickTypes() {
        return pickTypes;
    }

    public PickSetup setSystemDialog(boolean systemDialog) {
        this.systemDialog = systemDialog;
        return this;
    }
}

// Stand-in for PickImage's IPickResult (com.vansuita.pickimage; library not served here).
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

public interface IPickResult {
    void onPickResult(PickResult result);
}

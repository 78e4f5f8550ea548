// Stand-in for the Adjust SDK callback that receives the adid.
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}

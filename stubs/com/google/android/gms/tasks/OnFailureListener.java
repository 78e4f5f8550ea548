// Stand-in for the Play services Tasks API: callback for a task that failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

/* Stand-in for the Play services Tasks API, which no registry here serves: see Task. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

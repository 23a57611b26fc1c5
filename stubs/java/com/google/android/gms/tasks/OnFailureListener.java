// Stand-in for com.google.android.gms.tasks.OnFailureListener (play-services-tasks): the
// listener type that the Task stand-in calls (Play services do not run on this host).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

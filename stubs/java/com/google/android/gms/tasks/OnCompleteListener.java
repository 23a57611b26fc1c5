// Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks): the
// listener type that the Task stand-in calls (Play services do not run on this host).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

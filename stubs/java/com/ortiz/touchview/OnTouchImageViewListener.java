// Stand-in for com.ortiz.touchview.OnTouchImageViewListener (MikeOrtiz TouchImageView, served
// only from JitPack, which this host cannot reach): told when the image is zoomed.
package com.ortiz.touchview;

public interface OnTouchImageViewListener {
    void onMove();
}

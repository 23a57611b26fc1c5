package keyframe.data;

import android.graphics.PointF;

import com.airbnb.lottie.o_2;

import e4.p_2;
import keyframe.data.b_2;
import keyframe.data.d_2;
import keyframe.data.e_2;
import keyframe.data.g_2;
import keyframe.data.m_2;

/**
 * Holds the animatable parts of a transform. Any part may be null.
 */
public class AnimatableTransform implements i4.c_2 {
  private final e_2 anchor;
  private final m_2<PointF, PointF> position;
  private final g_2 scale;
  private final b_2 rotation;
  private final d_2 opacity;
  private final b_2 skew;
  private final b_2 skewAngle;
  private final b_2 startOpacity;
  private final b_2 endOpacity;
  /**
   * This is the only mutable state. It starts false and changes only through setHidden.
   */
  private boolean hidden = false;

  /**
   * Every part is null here, so callers of the getters must handle null.
   */
  public AnimatableTransform() {
    this(null, null, null, null, null, null, null, null, null);
  }

  public AnimatableTransform(
      e_2 anchor,
      m_2<PointF, PointF> position,
      g_2 scale,
      b_2 rotation,
      d_2 opacity,
      b_2 skew,
      b_2 skewAngle,
      b_2 startOpacity,
      b_2 endOpacity) {
    this.anchor = anchor;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
  }

  /**
   * Always returns null, whatever is passed.
   */
  @Override
  public d4.c_2 a(o_2 drawable, b4.i_2 composition, j4.b_2 layer) {
    return null;
  }

  /**
   * Builds a new p_2 from this transform on every call.
   */
  public p_2 createAnimation() {
    return new p_2(this);
  }

  public e_2 getAnchor() {
    return anchor;
  }

  public b_2 getSkewAngle() {
    return skewAngle;
  }

  public d_2 getOpacity() {
    return opacity;
  }

  public m_2<PointF, PointF> getPosition() {
    return position;
  }

  public b_2 getRotation() {
    return rotation;
  }

  public g_2 getScale() {
    return scale;
  }

  public b_2 getStartOpacity() {
    return startOpacity;
  }

  public b_2 getEndOpacity() {
    return endOpacity;
  }

  public b_2 getSkew() {
    return skew;
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hide) {
    hidden = hide;
  }
}

/*
 * Holds a Lottie transform model: nine animatable parts covering placement, scaling, rotation,
 * skew and opacity, fixed at construction and exposed through getters, plus one changeable hidden
 * flag. createAnimation hands this whole object to TransformKeyframeAnimation. As a content model
 * it yields no drawable content, because toContent returns nothing.
 */
package keyframe.data;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

/**
 * Holds the animatable parts of a transform. Any part may be null.
 */
public class AnimatableTransform implements ContentModel {
  private final AnimatablePathValue anchor;
  /**
   * Position is typed as a general PointF animatable value, while anchor must be a path value, so
   * the two accept different kinds of input.
   */
  private final AnimatableValue<PointF, PointF> position;
  private final AnimatableScaleValue scale;
  private final AnimatableFloatValue rotation;
  private final AnimatableIntegerValue opacity;
  private final AnimatableFloatValue skew;
  private final AnimatableFloatValue skewAngle;
  /**
   * Start and end opacity are float values, kept separate from the integer opacity field.
   */
  private final AnimatableFloatValue startOpacity;
  private final AnimatableFloatValue endOpacity;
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
      AnimatablePathValue anchor,
      AnimatableValue<PointF, PointF> position,
      AnimatableScaleValue scale,
      AnimatableFloatValue rotation,
      AnimatableIntegerValue opacity,
      AnimatableFloatValue skew,
      AnimatableFloatValue skewAngle,
      AnimatableFloatValue startOpacity,
      AnimatableFloatValue endOpacity) {
    // Each argument is stored as passed, with no null checks and no copying, so the animatable
    // objects stay shared with the caller.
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
  public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
    return null;
  }

  /**
   * Builds a new p_2 from this transform on every call.
   */
  public TransformKeyframeAnimation createAnimation() {
    // Because a fresh animation is built each time, a caller that needs one shared animation must
    // keep the returned object.
    return new TransformKeyframeAnimation(this);
  }

  public AnimatablePathValue getAnchor() {
    return anchor;
  }

  public AnimatableFloatValue getSkewAngle() {
    return skewAngle;
  }

  public AnimatableIntegerValue getOpacity() {
    return opacity;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableFloatValue getRotation() {
    return rotation;
  }

  public AnimatableScaleValue getScale() {
    return scale;
  }

  public AnimatableFloatValue getStartOpacity() {
    return startOpacity;
  }

  public AnimatableFloatValue getEndOpacity() {
    return endOpacity;
  }

  public AnimatableFloatValue getSkew() {
    return skew;
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * Changing the flag leaves every animatable part untouched; only isHidden reports it.
   */
  public void setHidden(boolean hide) {
    hidden = hide;
  }
}

/*
 * Draws a solid-color stroke for a Lottie shape on top of the shared stroke logic in
 * BaseStrokeContent. The constructor hands cap, join, miter, opacity, width and dash data to the
 * superclass, then creates the color animation, listens to it and registers it with the layer.
 * addValueCallback can override the color or install a color-filter animation built from a
 * callback. draw sets the paint color, and the filter when present, before the superclass draws.
 */
package app.lottie.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import animation.BaseAnimation;
import animation.ColorKeyframeAnimation;
import animation.ValueCallback2;
import animation.ValueCallbackKeyframeAnimation;
import app.core.DefaultValues;
import app.lottie.layer.BaseLayer;
import app.lottie.model.ShapeStroke;
import com.airbnb.lottie.LottieDrawable;

public class SolidStrokeContent extends BaseStrokeContent {
  private final BaseLayer baseLayer;
  private final String name;
  private final boolean hidden;
  private final BaseAnimation<Integer, Integer> colorAnimation;
  /**
   * Null until a color-filter callback is supplied, and set back to null when that callback is
   * cleared.
   */
  private BaseAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public SolidStrokeContent(LottieDrawable drawable, BaseLayer baseLayer, ShapeStroke stroke) {
    super(drawable, baseLayer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
        stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getDashPatterns(),
        stroke.getDashOffset());
    this.baseLayer = baseLayer;
    name = stroke.getName();
    hidden = stroke.isHidden();
    colorAnimation = stroke.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    baseLayer.addAnimation(colorAnimation);
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
    // The superclass handles its own properties first, so one call can affect both the shared
    // stroke values and the ones below.
    super.addValueCallback(property, callback);
    if (property == DefaultValues.color) {
      colorAnimation.setValueCallback((ValueCallback2<Integer>) callback);
    } else if (property == DefaultValues.colorFilter) {
      // The previous filter animation is removed from the layer before it is replaced, so the
      // layer stops updating it.
      if (colorFilterAnimation != null) {
        baseLayer.removeAnimation(colorFilterAnimation);
      }

      // A null callback removes the filter animation instead of wrapping null.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation =
            new ValueCallbackKeyframeAnimation<>((ValueCallback2<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    // The cast requires the animation built from the stroke color to be a ColorKeyframeAnimation;
    // getIntValue supplies the current color as an int.
    paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    // The paint is configured first because the superclass draws with this same paint.
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override public String getName() {
    return name;
  }
}

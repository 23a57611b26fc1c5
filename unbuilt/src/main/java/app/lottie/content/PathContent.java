/*
 * Produces the animated outline of one shape for a Lottie layer. The constructor builds the shape
 * keyframe animation, registers it with the layer and listens for its updates. setContents links
 * preceding simultaneous trim paths and path-data contents. getPath rebuilds the Path only when
 * the flag is cleared or the animation reports changes, then applies the even-odd fill and trims.
 * Value changes from the animation or the linked trims clear the flag and invalidate the drawable,
 * so the next draw rebuilds.
 */
package app.lottie.content;

import android.graphics.Path;

import animation.BaseAnimation;
import animation.ShapeKeyframeAnimation;
import animation.ValueCallback2;
import app.core.DefaultValues;
import app.lottie.layer.BaseLayer;
import app.lottie.model.ShapeFill;
import app.lottie.model.ShapeTrimPath;
import app.lottie.utils.MiscUtils;
import com.airbnb.lottie.LottieDrawable;
import util.cache.KeyPath;

import java.util.ArrayList;
import java.util.List;

/**
 * This represents a single shape that can be modified by the containing shape group and modifier
 * elements.
 */
public class PathContent implements PathProducer, BaseAnimation.AnimationListener, KeyPathElement {
  /**
   * Reused across calls; getPath resets and refills it rather than allocating a new Path.
   */
  private final Path path = new Path();
  private final PathModifier pathModifier = new PathModifier();

  private final String name;
  private final boolean hidden;
  private final LottieDrawable drawable;
  private final ShapeKeyframeAnimation shapeAnimation;

  /**
   * True when path holds a result that getPath can return again without rebuilding.
   */
  private boolean dirty;

  public PathContent(LottieDrawable drawable, BaseLayer layer, ShapeFill shapePath) {
    this.name = shapePath.getName();
    this.hidden = shapePath.isHidden();
    this.drawable = drawable;

    shapeAnimation = shapePath.getShapePath().createAnimation();

    layer.addAnimation(shapeAnimation);
    shapeAnimation.addUpdateListener(this);
  }

  /**
   * Clearing the flag forces the next getPath to rebuild, and invalidateSelf asks the drawable to
   * redraw.
   */
  private void markDirty() {
    dirty = false;
    drawable.invalidateSelf();
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    List<PathDataContent> pathDataContents = null;
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);

      if (content instanceof TrimPathContent) {
        TrimPathContent trimPathContent = ((TrimPathContent) content);
        // Only simultaneous trims are applied here and listened to, so changes to their start, end
        // or offset also trigger a rebuild.
        if (trimPathContent.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          pathModifier.addTrimPath(trimPathContent);
          trimPathContent.addListener(this);
        }
      } else if (content instanceof PathDataContent) {
        if (pathDataContents == null) {
          pathDataContents = new ArrayList<>();
        }
        pathDataContents.add((PathDataContent) content);
      }
    }
    // Stays null when no PathDataContent precedes this shape, and is passed on as null.
    shapeAnimation.setPathDataContents(pathDataContents);
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
    // Matched by identity against the shared key object; any other property is ignored.
    if (property == DefaultValues.emptyPath) {
      shapeAnimation.setValueCallback((ValueCallback2<Path>) callback);
    }
  }

  @Override public Path getPath() {
    // The cached path is reused only when it was built before and the animation reports no pending
    // changes.
    if (dirty && !shapeAnimation.hasChanges()) {
      return path;
    }
    path.reset();

    // A hidden shape yields the freshly reset, empty path and is marked current, so later calls
    // return it at once.
    if (hidden) {
      dirty = true;
      return path;
    }

    Path newPath = shapeAnimation.createPath();
    // With no new path, the empty path is returned and the flag stays clear, so the next call
    // tries again.
    if (newPath == null) {
      return path;
    }
    path.set(newPath);
    path.setFillType(Path.FillType.EVEN_ODD);

    // Trims run after the fill type is set, on the already copied path.
    pathModifier.apply(path);

    dirty = true;
    return path;
  }

  /**
   * Called both by the shape animation and by linked trim paths.
   */
  @Override public void onValueChanged() {
    markDirty();
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override public String getName() {
    return name;
  }
}

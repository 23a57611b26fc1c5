/*
 * Holds the start, end and offset animations of one Lottie trim-path element and registers them
 * with the layer. Any change to the three animations is forwarded to every registered listener,
 * which is how PathContent learns it must rebuild its trimmed path. The type decides whether
 * PathContent applies the trim itself.
 */
package app.lottie.content;

import animation.BaseAnimation;
import app.lottie.layer.BaseLayer;
import app.lottie.model.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, BaseAnimation.AnimationListener {
  private final String name;
  private final boolean hidden;
  /**
   * Filled by PathContent.setContents when the trim type is SIMULTANEOUSLY.
   */
  private final List<BaseAnimation.AnimationListener> listeners = new ArrayList<>();
  private final ShapeTrimPath.Type type;
  private final BaseAnimation<?, Float> start;
  private final BaseAnimation<?, Float> end;
  private final BaseAnimation<?, Float> offset;

  public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
    name = trimPath.getName();
    hidden = trimPath.isHidden();
    type = trimPath.getType();
    start = trimPath.getStart().createAnimation();
    end = trimPath.getEnd().createAnimation();
    offset = trimPath.getOffset().createAnimation();

    layer.addAnimation(start);
    layer.addAnimation(end);
    layer.addAnimation(offset);

    start.addUpdateListener(this);
    end.addUpdateListener(this);
    offset.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    // Listeners are notified in the order they were added, each time any of the three animations
    // changes.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  /**
   * Duplicates are not filtered, so a listener added twice is notified twice per change.
   */
  void addListener(BaseAnimation.AnimationListener listener) {
    listeners.add(listener);
  }

  /**
   * A trim does not depend on its neighbors; its values are read by the path contents that
   * registered with it.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Do nothing.
  }

  public BaseAnimation<?, Float> getEnd() {
    return end;
  }

  public BaseAnimation<?, Float> getOffset() {
    return offset;
  }

  public BaseAnimation<?, Float> getStart() {
    return start;
  }

  ShapeTrimPath.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }
}

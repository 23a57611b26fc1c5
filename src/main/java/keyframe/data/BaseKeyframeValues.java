package keyframe.data;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

abstract class BaseKeyframeValues<V, O> implements AnimatableValue<V, O> {

  /**
   * Held by reference, not copied, so later changes to the list show through getKeyframes() and isStatic().
   */
  final List<Keyframe<V>> keyframes;

  BaseKeyframeValues(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // An empty list prints as an empty string.
    if (!keyframes.isEmpty()) {
      sb.append("values=");
      sb.append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }

  @Override public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  /**
   * True when there are no keyframes, or exactly one whose isStatic() holds.
   */
  @Override public boolean isStatic() {
    return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
  }
}

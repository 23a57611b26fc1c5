package keyframe.data;

import java.util.Arrays;
import java.util.List;

import keyframe.data.m_2;

abstract class BaseKeyframeValues<V, O> implements m_2<V, O> {

  /**
   * Held by reference, not copied, so later changes to the list show through b() and c().
   */
  final List<o4.a_2<V>> keyframes;

  BaseKeyframeValues(List<o4.a_2<V>> keyframes) {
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

  @Override public List<o4.a_2<V>> b() {
    return keyframes;
  }

  /**
   * True when there are no keyframes, or exactly one whose i() holds.
   */
  @Override public boolean c() {
    return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).i());
  }
}

package keyframe.data;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

/**
 * Keyframe values whose start and end getPositions() arrays are rebuilt on one merged array whenever their
 * lengths differ.
 */
public class SplitKeyframeValues extends BaseKeyframeValues<GradientColor, GradientColor> {
  /**
   * The given list is rewritten in place and then kept, so it must support set() and the caller
   * sees the changed keyframes.
   */
  public SplitKeyframeValues(List<Keyframe<GradientColor>> keyframes) {
    super(splitAll(keyframes));
  }

  /**
   * Each call returns a new GradientColorKeyframeAnimation over the same keyframe list.
   */
  @Override
  public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
    return new GradientColorKeyframeAnimation(keyframes);
  }

  private static List<Keyframe<GradientColor>> splitAll(List<Keyframe<GradientColor>> keyframes) {
    for (int i = 0; i < keyframes.size(); i++) {
      // Replaces entries by index, so an unmodifiable list throws UnsupportedOperationException
      // here.
      keyframes.set(i, splitKeyframe(keyframes.get(i)));
    }
    return keyframes;
  }

  // When start and end values have arrays of different length, both are rebuilt on the merged array.
  private static Keyframe<GradientColor> splitKeyframe(Keyframe<GradientColor> keyframe) {
    GradientColor startValue = keyframe.startValue;
    GradientColor endValue = keyframe.endValue;
    // Keyframes with a null start or end pass through unchanged, as do arrays that already have
    // equal length, even if their values differ.
    if (startValue != null && endValue != null && startValue.getPositions().length != endValue.getPositions().length) {
      float[] points = mergeSortedUnique(startValue.getPositions(), endValue.getPositions());
      GradientColor startColors = startValue.copyWithPositions(points);
      GradientColor endColors = endValue.copyWithPositions(points);
      // copyWith(...) returns the keyframe used from here on, and the original reference is dropped.
      keyframe = keyframe.copyWith(startColors, endColors);
    }
    return keyframe;
  }

  /**
   * Returns the sorted union of both arrays without repeats. For example, {0, 0.5, 1} and {0, 1}
   * give {0, 0.5, 1}. Two empty arrays give an empty array.
   */
  static float[] mergeSortedUnique(float[] values0, float[] values1) {
    int newSize = values0.length + values1.length;
    float[] result = new float[newSize];
    System.arraycopy(values0, 0, result, 0, values0.length);
    System.arraycopy(values1, 0, result, values0.length, values1.length);
    Arrays.sort(result);
    // In place "distinct items"
    int nextResultIndex = 0;
    // NaN is unequal to everything, so the first element is always kept. NaN inputs are never
    // merged with each other.
    float lastValue = Float.NaN;
    for (int i = 0; i < newSize; i++) {
      // This depends on sorting having put equal values next to each other. Because -0.0 == 0.0, a
      // 0.0 right after -0.0 is dropped.
      if (result[i] != lastValue) {
        result[nextResultIndex] = result[i];
        nextResultIndex++;
        lastValue = result[i];
      }
    }
    return Arrays.copyOfRange(result, 0, nextResultIndex);
  }
}

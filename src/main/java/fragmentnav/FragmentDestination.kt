package fragmentnav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import tagging.Tagged

/**
 * A destination that is shown as a fragment.
 */
interface FragmentDestination : Tagged {

  /**
   * Constructs a new fragment for this destination using the given [FragmentFactory].
   */
  fun createFragment(factory: FragmentFactory): Fragment

  /**
   * Whether this destination retains its state.
   */
  fun retainsState(): Boolean

  /** A factory for creating a [FragmentDestination]. */
  companion object Factory {
    /**
     * Creates a new [FragmentDestination].
     *
     * @param tag [Tagged.tag]; when null, the class name of [fragmentCreator] is used
     * @param retainState whether the destination retains its state
     * @param fragmentCreator creates new instances of the fragment
     */
    fun create(
      tag: String?,
      retainState: Boolean,
      fragmentCreator: Transform<FragmentFactory, Fragment>
    ): FragmentDestination {
      return FragmentDestinationImpl(tag, fragmentCreator, retainState)
    }

    private class FragmentDestinationImpl(tag: String?,
      private val fragmentCreator: Transform<FragmentFactory, Fragment>,
      private val retainState: Boolean): FragmentDestination {

      /**
       * Without an explicit tag, the creator's runtime class name is used, so destinations sharing
       * one creator class also share a tag.
       */
      override val tag: String = tag ?: fragmentCreator::class.java.name

      /**
       * Delegates on every call; no fragment instance is cached here.
       */
      override fun createFragment(factory: FragmentFactory) =
        fragmentCreator.apply(factory)

      override fun retainsState() = retainState
    }
  }
}

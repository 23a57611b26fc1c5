package tagging

/**
 * A navigation endpoint known by its tag (what fragmentnav's destinations name themselves by).
 */
interface Tagged {
  val tag: String
}

package app.error

/** The ad server answered a creatives request with an error, or with no body. */
class CreativesLoadException(message: String) : Exception(message)

/** The ad server has no creatives for the request (its "no content" answer). */
class NoCreativesException(message: String) : Exception(message)

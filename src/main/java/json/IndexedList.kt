package json

/**
 * An event whose payload is a list of items (cart additions, purchased items); Gson writes it as
 * a JSON array.
 */
open class IndexedList<E> : ArrayList<E>()

/*
 * Declares an empty class that has no members and holds no state.
 */
package fenvavex

class ReservedHolder

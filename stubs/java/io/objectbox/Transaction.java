// Stand-in for ObjectBox's io.objectbox.Transaction: ObjectBox's native runtime is not served for
// Arm. The in-memory store has no transactions; the type only appears in the generated cursors'
// constructors, which receive null.
package io.objectbox;

public class Transaction {
    private Transaction() {
    }
}

// Stand-in for androidx.room:room-rxjava3's EmptyResultSetException (not served): a Single query found no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

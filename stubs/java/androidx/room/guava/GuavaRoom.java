// Stand-in for room-guava's GuavaRoom (library not served): only the members Room's generated DAOs call.
package androidx.room.guava;

import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;

public final class GuavaRoom {
    private GuavaRoom() {
    }

    /** Runs the callable on the database's transaction (or query) executor. */
    public static <T> ListenableFuture<T> createListenableFuture(RoomDatabase roomDatabase, boolean inTransaction, Callable<T> callable) {
        ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
        (inTransaction ? roomDatabase.getTransactionExecutor() : roomDatabase.getQueryExecutor()).execute(task);
        return task;
    }
}

package app.events

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext

/** Store of transport events waiting to be sent, read in batches of at most [config]'s maxItems(). */
interface EventStore {
    val config: Config

    fun loadEvents(db: SQLiteDatabase, context: TransportContext, limit: Int): MutableList<StoredEvent>

    fun interface Config {
        fun maxItems(): Int
    }

    fun interface DatabaseOperation<T, U> {
        fun apply(o: T): U
    }

    class EventMetadata(@JvmField val key: String, @JvmField val value: String)
}

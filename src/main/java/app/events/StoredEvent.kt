package app.events

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext

/** An event as stored: its row id, the context it was sent for and the event itself. */
open class StoredEvent(@JvmField val id: Long, @JvmField val transportContext: TransportContext, @JvmField val event: EventInternal)

/** A stored event with its metadata rows added to the event. */
class EventWithMetadata(id: Long, transportContext: TransportContext, event: EventInternal) : StoredEvent(id, transportContext, event)

// Stand-in for OneSignal (not served): something that notifies handlers of type T.
package com.onesignal.common.events;

public interface IEventNotifier<T> {
}

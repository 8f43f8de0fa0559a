// Stand-in for OneSignal (not served): the device the SDK runs on.
package com.onesignal.core.internal.device;

public interface IDeviceService {
    enum DeviceType {
        Android
    }
}

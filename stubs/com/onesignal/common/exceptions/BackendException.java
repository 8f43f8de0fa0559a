// Stand-in for OneSignal (not served): a failed call to its backend.
package com.onesignal.common.exceptions;

public class BackendException extends Exception {
}

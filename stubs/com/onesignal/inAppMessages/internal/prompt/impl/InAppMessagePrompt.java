// Stand-in for OneSignal (not served): a prompt shown from an in-app message.
package com.onesignal.inAppMessages.internal.prompt.impl;

public abstract class InAppMessagePrompt {
}

// Plain stand-in for the ad SDK's ai, a receiver of local broadcasts (ad services are not rebuilt).
package com.facebook.ads.internal;

import android.content.BroadcastReceiver;

public abstract class ai extends BroadcastReceiver {
}

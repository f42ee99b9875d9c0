// Plain stand-in for the ad SDK's as, a batch of ads (ad services are not rebuilt).
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;

public class as {
    public final List<bd> g = new ArrayList<>();
}

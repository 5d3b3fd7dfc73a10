// Stand-in for com.google.android.gms:play-services-ads (InitializationStatus): no adapters, so nothing to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

/*
 * Client-side proxy for a remote Binder interface, identified by the descriptor string it hands to
 * its base class. Each method takes a fresh parcel from obtainParcel, writes its arguments in a
 * fixed order, and sends the parcel with the integer transaction code for that operation. The
 * receiving side must read the arguments in the same order and under the same code. Only
 * getAdTypes reads a reply, unmarshalling a list from the returned parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManagerProxy extends MobileAdsSettingManagerProxyBase implements MobileAdsSettingManager {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        // The descriptor string and the number go to the base class, which builds every parcel
        // used below.
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 5);
    }

    @Override
    public final void setAppId(String str) {
        Parcel transactOneway = obtainParcel();
        transactOneway.writeString(str);
        transactOneway(transactOneway, 18);
    }

    @Override
    public final void setSettings(SettingsCallback settingsCallback) {
        Parcel transactOneway = obtainParcel();
        ParcelUtils.writeStrongInterface(transactOneway, settingsCallback);
        transactOneway(transactOneway, 11);
    }

    @Override
    public final void setVideoOptions(VideoOptions videoOptions) {
        Parcel transactOneway = obtainParcel();
        ParcelUtils.writeParcelable(transactOneway, videoOptions);
        transactOneway(transactOneway, 14);
    }

    @Override
    public final void setEventListener(AdEventListener adEventListener) {
        Parcel transactOneway = obtainParcel();
        ParcelUtils.writeStrongInterface(transactOneway, adEventListener);
        transactOneway(transactOneway, 12);
    }

    @Override
    public final void start() {
        // start and stop carry no arguments; only the transaction code tells them apart on the
        // receiving side.
        transactOneway(obtainParcel(), 19);
    }

    @Override
    public final void stop() {
        transactOneway(obtainParcel(), 1);
    }

    @Override
    public final void initialize(ClientCallback clientCallback, String str) {
        Parcel transactOneway = obtainParcel();
        // The str parameter is never written: a null string fills that slot, followed by the
        // callback binder.
        transactOneway.writeString(null);
        ParcelUtils.writeStrongInterface(transactOneway, clientCallback);
        transactOneway(transactOneway, 6);
    }

    @Override
    public final List getAdTypes() {
        Parcel transactForResult = transactForResult(obtainParcel(), 13);
        // Elements are rebuilt through AdType.CREATOR, and the reply parcel is recycled only after
        // the list is fully read.
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(AdType.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }
}

/*
 * Serves a native ad's mapped assets from an AdOptions object to a remote caller over a binder.
 * Getters read the matching fields of the mapper, turning images into NativeAdImage objects and an
 * icon object into a DynamicObjectWrapper. onTransact maps each incoming transaction code to one
 * of these reads or to a tracking call, then writes the reply. View-tracking calls receive views
 * and maps as wrapped binders and unwrap them; of these, only trackViews acts, and it does so by
 * checking a view registry.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NativeAdMapperBinder extends RemoteStubBase implements NativeAdMapperInterface {
    /**
     * The mapper whose fields back every asset getter; it is set once in the constructor.
     */
    public final AdOptions mapper;

    public NativeAdMapperBinder(AdOptions mapper) {
        // The interface descriptor given to the base stub names the remote interface this binder
        // implements.
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
        this.mapper = mapper;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final boolean hasVideoContent() {
        return this.mapper.hasVideoContent;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final boolean hasOverrideClickHandling() {
        return this.mapper.overrideClickHandling;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final void trackView(AidlInterface aidlInterface) {
        // trackView and untrackView cast the unwrapped argument to View, so a wrapper holding
        // another type throws ClassCastException.
        View view = (View) DynamicObjectWrapper.unwrap(aidlInterface);
        this.mapper.getClass();
    }

    @Override // unnamed.NativeAdMapperInterface
    public final float getRating() {
        this.mapper.getClass();
        return 0.0f;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final void recordImpression() {
        this.mapper.getClass();
    }

    @Override // unnamed.NativeAdMapperInterface
    public final void trackViews(AidlInterface viewWrapper, AidlInterface assetViewsWrapper, AidlInterface otherAssetViewsWrapper) {
        // All three arguments are unwrapped and cast to HashMap or View; a wrapper holding a
        // different type fails with ClassCastException before the registry check.
        HashMap assetViews = (HashMap) DynamicObjectWrapper.unwrap(assetViewsWrapper);
        HashMap otherAssetViews = (HashMap) DynamicObjectWrapper.unwrap(otherAssetViewsWrapper);
        View view = (View) DynamicObjectWrapper.unwrap(viewWrapper);
        this.mapper.getClass();
        // Only views known to the registry are reported.
        if (AdViewRegistry.views.get(view) == null) {
            return;
        }
        AdViewTracker.onViewTracked();
    }

    @Override // unnamed.NativeAdMapperInterface
    public final String getHeadline() {
        return this.mapper.headline;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final float getPreferredImageScale() {
        this.mapper.getClass();
        return 0.0f;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final List getImages() {
        // A fresh list is built on each call, so a null image list in the mapper yields an empty
        // list, never null.
        List<MappedImage> list = this.mapper.images;
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (MappedImage image : list) {
                // Each MappedImage is copied field by field into a NativeAdImage; the last
                // constructor argument is always null here.
                arrayList.add(new NativeAdImage(image.drawable, image.uri, image.scale, image.width, image.height, null));
            }
        }
        return arrayList;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final NativeAdImageInterface getIcon() {
        // Unlike getImages, a missing icon gives null rather than an empty value.
        MappedImage icon = this.mapper.icon;
        if (icon != null) {
            return new NativeAdImage(icon.drawable, icon.uri, icon.scale, icon.width, icon.height, null);
        }
        return null;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final String getBody() {
        return this.mapper.body;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final String getCallToAction() {
        return this.mapper.callToAction;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final String getAdvertiser() {
        return this.mapper.advertiser;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final double getStarRating() {
        // A null star rating is reported as -1.0. For example, an unset rating returns -1.0, while
        // a rating of 4.5 returns 4.5.
        Double starRating = this.mapper.starRating;
        if (starRating != null) {
            return starRating.doubleValue();
        }
        return -1.0d;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final String getStore() {
        return this.mapper.store;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final AidlInterface getAdChoicesContent() {
        this.mapper.getClass();
        return null;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final void untrackView(AidlInterface aidlInterface) {
        View view = (View) DynamicObjectWrapper.unwrap(aidlInterface);
        this.mapper.getClass();
    }

    @Override // unnamed.RemoteStubBase
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Each handled case writes the no-exception marker before any result value; codes below 2
        // or above 26 reach the default.
        switch (code) {
            case 2:
                // Codes 2, 4, 6, 7, 9 and 10 read mapper fields directly; these are the same
                // values the matching getters return.
                String headline = this.mapper.headline;
                reply.writeNoException();
                reply.writeString(headline);
                return true;
            case 3:
                // getImages builds the list that writeList flattens into the reply; the list may
                // be empty but is never null.
                List images = getImages();
                reply.writeNoException();
                reply.writeList(images);
                return true;
            case 4:
                String body = this.mapper.body;
                reply.writeNoException();
                reply.writeString(body);
                return true;
            case 5:
                NativeAdImageInterface icon = getIcon();
                reply.writeNoException();
                // getIcon may return null here when the mapper has no icon.
                ParcelHelper.writeStrongInterface(reply, icon);
                return true;
            case 6:
                String store = this.mapper.store;
                reply.writeNoException();
                reply.writeString(store);
                return true;
            case 7:
                String callToAction = this.mapper.callToAction;
                reply.writeNoException();
                reply.writeString(callToAction);
                return true;
            case 8:
                // The -1.0 substitution for a missing rating happens inside getStarRating, before
                // the value is written.
                double starRating = getStarRating();
                reply.writeNoException();
                reply.writeDouble(starRating);
                return true;
            case 9:
                String advertiser = this.mapper.advertiser;
                reply.writeNoException();
                reply.writeString(advertiser);
                return true;
            case 10:
                String price = this.mapper.price;
                reply.writeNoException();
                reply.writeString(price);
                return true;
            case 11:
                // getVideoController reads the controller under the holder's lock and returns null
                // when the mapper has no holder.
                VideoControllerInterface videoController = getVideoController();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, videoController);
                return true;
            // Codes 12 to 14 always reply with a null binder; 13 and 14 still call their getters,
            // which also return null.
            case 12: {
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeStrongBinder(null);
                return true;
            }
            case 13: {
                getMediaView();
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeStrongBinder(null);
                return true;
            }
            case 14: {
                getAdChoicesContent();
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeStrongBinder(null);
                return true;
            }
            case 15:
                AidlInterface iconObject = getIconObject();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, iconObject);
                return true;
            case 16:
                // getExtras returns the mapper's Bundle itself, and ParcelHelper.writeParcelable
                // then writes it.
                Bundle extras = getExtras();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, extras);
                return true;
            case 17: {
                boolean hasOverrideClickHandling = hasOverrideClickHandling();
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                // Booleans are sent as ints: true writes 1 and false writes 0, so a mapper with
                // overrideClickHandling set replies 1.
                reply.writeInt(hasOverrideClickHandling ? 1 : 0);
                return true;
            }
            case 18: {
                boolean hasVideoContent = hasVideoContent();
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeInt(hasVideoContent ? 1 : 0);
                return true;
            }
            case 19:
                untrackViews();
                reply.writeNoException();
                return true;
            case 20:
                // Codes 20 to 22 read their wrapped views first, then enforceNoDataAvail checks
                // that the parcel holds nothing more before the tracking call runs.
                AidlInterface untrackedView = DynamicObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                untrackView(untrackedView);
                reply.writeNoException();
                return true;
            case 21:
                // The three binders are read in the order trackViews takes them: view, asset
                // views, then other asset views.
                AidlInterface viewWrapper = DynamicObjectWrapper.asInterface(data.readStrongBinder());
                AidlInterface assetViewsWrapper = DynamicObjectWrapper.asInterface(data.readStrongBinder());
                AidlInterface otherAssetViewsWrapper = DynamicObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                trackViews(viewWrapper, assetViewsWrapper, otherAssetViewsWrapper);
                reply.writeNoException();
                return true;
            case 22:
                AidlInterface trackedView = DynamicObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                trackView(trackedView);
                reply.writeNoException();
                return true;
            case 23:
                // Codes 23 to 25 call their getters but always write 0.0f, which is the value
                // those getters return.
                getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            case 24:
                getRating();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            case 25:
                getPreferredImageScale();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            case 26:
                // Code 26 writes only the no-exception marker, since recordImpression returns
                // nothing.
                recordImpression();
                reply.writeNoException();
                return true;
            default:
                // Unknown codes return false, so this method leaves the transaction unhandled.
                return false;
        }
    }

    @Override // unnamed.NativeAdMapperInterface
    public final VideoControllerInterface getVideoController() {
        VideoControllerHolder holder = this.mapper.videoController;
        if (holder != null) {
            // The controller is read while holding the holder's lock, which orders this read with
            // any other code that locks the same object.
            synchronized (holder.lock) {
                return holder.controller;
            }
        }
        return null;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final String getPrice() {
        return this.mapper.price;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final AidlInterface getMediaView() {
        this.mapper.getClass();
        return null;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final MediaContentInterface getMediaContent() {
        return null;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final float getAspectRatio() {
        this.mapper.getClass();
        return 0.0f;
    }

    @Override // unnamed.NativeAdMapperInterface
    public final void untrackViews() {
        this.mapper.getClass();
    }

    @Override // unnamed.NativeAdMapperInterface
    public final AidlInterface getIconObject() {
        Object obj = this.mapper.iconObject;
        // A null icon object yields null instead of a wrapper around null.
        if (obj == null) {
            return null;
        }
        return new DynamicObjectWrapper(obj);
    }

    @Override // unnamed.NativeAdMapperInterface
    public final Bundle getExtras() {
        return this.mapper.extras;
    }
}

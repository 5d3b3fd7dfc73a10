/*
 * A parcelable wrapper around a Bundle that offers keyed reads, typed getters for "value" and
 * "currency", iteration through BundleIterator, and parcelling that writes a copy of the bundle as
 * field 2 via ParcelWriter.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class PriceBundle extends AbstractSafeParcelable implements Iterable {
  public final Bundle bundle;

  public PriceBundle(Bundle paramBundle) {
    this.bundle = paramBundle;
  }

  public final Object get(String paramString) {
    return this.bundle.get(paramString);
  }

  public final Double getValue() {
    // getDouble returns 0.0 when the key is missing or holds another type, so a result of 0.0 does
    // not tell absent from zero.
    return Double.valueOf(this.bundle.getDouble("value"));
  }

  public final String getCurrency() {
    return this.bundle.getString("currency");
  }

  public final Bundle toBundle() {
    // A new Bundle copies the mappings shallowly, so keys added to or removed from the result do
    // not change this object's bundle.
    return new Bundle(this.bundle);
  }

  @Override
  public final Iterator iterator() {
    return new BundleIterator(this);
  }

  @Override
  public final String toString() {
    return this.bundle.toString();
  }

  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt) {
    paramInt = ParcelWriter.beginHeader(paramParcel, 20293);
    ParcelWriter.writeBundle(paramParcel, 2, toBundle());
    ParcelWriter.endHeader(paramParcel, paramInt);
  }

  public static final Parcelable.Creator<PriceBundle> CREATOR = new BundleCreator(12);
}

/*
 * Sorts account-screen device rows by ats in descending order. Both kinds use the same order.
 */
package unnamed;

import de.lorlevo.app.beans.User;

import java.util.Comparator;

/**
 * Orders the device rows of the account screen (kind 6 synced devices, kind 7 the others): the most
 * recently logged-in device first.
 */
public final class ClientComparator implements Comparator<User.Client> {
    public final int kind;

    public ClientComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(User.Client a, User.Client b) {
        // The arguments are swapped to sort descending. Long.compare avoids the overflow that
        // subtracting two longs could cause.
        return Long.compare(b.ats, a.ats);
    }
}

/*
 * Builds one of three Result kinds from the owner's Params, with kind choosing the class. In each
 * branch the owner is passed on only when flag is true, yet the dimensions are always read from
 * the owner. Kind 1 binds the owner after construction, and the default kind records a weak
 * reference to the new result in the owner's references list.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ResultFactory implements Factory {

    public final int kind;
    public final Owner owner;
    public final String key;
    public final boolean flag;

    public ResultFactory(Owner owner, String key, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final Result create() {
        switch (kind) {
            case 0: {
                Owner owner = true == flag ? this.owner : null;
                Params p = this.owner.params;
                // Kind 0 hands the owner, or null, to the constructor along with width, height and
                // both offsets.
                return new ChunkResult(key, owner, p.width, p.height, p.offsetA, p.offsetB);
            }
            case 1: {
                // The stream result never receives the owner through its constructor, so bind is
                // the only way it is attached, and only when flag is true.
                RequestOptions options = new RequestOptions(3);
                Owner owner = true == flag ? this.owner : null;
                Params p = this.owner.params;
                Bindable result = new StreamResult(key, p.width, p.height, true, options);
                if (owner != null) {
                    result.bind(owner);
                }
                return result;
            }
            default: {
                Owner owner = true == flag ? this.owner : null;
                Params p = this.owner.params;
                Result result = new CachedResult(key, owner, p.width, p.height, p.depth);
                // The weak reference lets the owner track the result without keeping it alive once
                // nothing else refers to it.
                WeakReference ref = new WeakReference(result);
                this.owner.references.add(ref);
                return result;
            }
        }
    }
}

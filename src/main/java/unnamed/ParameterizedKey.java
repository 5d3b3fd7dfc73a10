/*
 * Abstract key base that carries an AdSpec. Both constructors hand naming and parent data to
 * KeyBase, then require a non-empty spec id before storing the spec. getTemplate returns the spec
 * combined with this key's hash.
 */
package unnamed;

import java.util.UUID;

public abstract class ParameterizedKey extends KeyBase {
    public final AdSpec parameters;

    public ParameterizedKey(String name, KeyBase parent, AdSpec spec, AdEventCallback callback) {
        super(name, parent, callback);
        HashUtils.checkNotEmpty(spec.id);
        this.parameters = spec;
    }

    public ParameterizedKey(String name, UUID id, String unitId, AdSpec spec, AdEventCallback callback) {
        super(name, id, unitId, callback);
        HashUtils.checkNotEmpty(spec.id);
        this.parameters = spec;
    }

    @Override
    public final AdSpec getTemplate() {
        return AdSpec.withHash(this.parameters, getHash());
    }
}

/*
 * Resolves JSON type adapters from the JsonAdapter annotation on a type's raw class. create reads
 * the annotation and passes it to getTypeAdapter. getTypeAdapter builds the named class through
 * the ConstructorFactory and turns the instance into an adapter, either directly or through a
 * factory. Factories can be kept in adapterCache, which is shared across threads and keyed by raw
 * type, so later lookups reuse the first factory stored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class AnnotationTypeAdapterFactory implements TypeAdapterFactory {
    public static final EmptyFactory EMPTY_FACTORY = new EmptyFactory(0);
    public final ConstructorFactory constructorConstructor;
    /**
     * Maps a raw Class to the TypeAdapterFactory first stored for it; it is only written when
     * getTypeAdapter runs with cacheFactory true.
     */
    public final ConcurrentHashMap adapterCache;

    static {
        new EmptyFactory(0);
    }

    public AnnotationTypeAdapterFactory(ConstructorFactory constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        adapterCache = new ConcurrentHashMap<>();
    }

    @Override
    public final JsonTypeAdapter create(final JsonEngine jsonEngine, final TypeTokenWrapper typeTokenWrapper) {
        final JsonAdapter jsonAdapter = (JsonAdapter) typeTokenWrapper.rawType.getAnnotation(JsonAdapter.class);
        // With no annotation, this factory declines the type by returning null.
        if (jsonAdapter == null) {
            return null;
        }
        return getTypeAdapter(this.constructorConstructor, jsonEngine, typeTokenWrapper, jsonAdapter, true);
    }

    public final JsonTypeAdapter getTypeAdapter(ConstructorFactory constructorFactory, final JsonEngine jsonEngine,
                                                final TypeTokenWrapper typeTokenWrapper, final JsonAdapter jsonAdapter, final boolean cacheFactory) {
        Class<?> value = jsonAdapter.value();
        final Object instance = constructorFactory.get(new TypeTokenWrapper(value), true).construct();
        final boolean nullSafe = jsonAdapter.nullSafe();
        final JsonTypeAdapter adapter;
        if (instance instanceof JsonTypeAdapter) {
            adapter = (JsonTypeAdapter) instance;
        } else {
            if (!(instance instanceof TypeAdapterFactory)) {
                Errors.fail("Invalid attempt to bind an instance of ", instance.getClass().getName(), " as a @JsonAdapter for ",
                        TypeNames.describe(typeTokenWrapper.type),
                        ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
                return null;
            }
            TypeAdapterFactory typeAdapterFactory = (TypeAdapterFactory) instance;
            if (cacheFactory) {
                final AnnotationTypeAdapterFactory set = this;
                final Class<?> rawType = typeTokenWrapper.rawType;
                final TypeAdapterFactory typeAdapterFactory2 = typeAdapterFactory;
                // putIfAbsent returns the factory already stored for this raw type, if there is
                // one, and that factory replaces the new instance, so concurrent callers all
                // create adapters from one shared factory.
                final Object o = set.adapterCache.putIfAbsent(rawType, typeAdapterFactory2);
                if (o != null) {
                    typeAdapterFactory = (TypeAdapterFactory) o;
                }
            }
            adapter = typeAdapterFactory.create(jsonEngine, typeTokenWrapper);
        }

        // A null adapter from the factory is returned as is, without the nullSafe wrapper.
        if (adapter != null && nullSafe) {
            return adapter.nullSafe();
        }
        return adapter;
    }
}

package unnamed;

/**
 * Factory that can provide {@link TypeAdapter} instances for enum types.
 */
public class EnumSerializerFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        Class enumType = type.rawType;
        // Non-enum types and the Enum class itself return null, leaving them to other factories.
        if (!Enum.class.isAssignableFrom(enumType) || enumType == Enum.class) {
            return null;
        }

        // A constant with a body is an anonymous subclass where isEnum() is false. Its superclass
        // is the declared enum.
        Class cls = enumType.isEnum() ? enumType : enumType.getSuperclass();
        return new EnumTypeAdapter(cls);
    }
}

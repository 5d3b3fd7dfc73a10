/*
 * Holds a raw class, a target class and an EntryFactory in final fields.
 */
package unnamed;

public final class TypeFactoryEntry
{
    public final Class rawType;
    public final Class targetType;
    public final EntryFactory factory;

    public TypeFactoryEntry(final Class rawType, final Class targetType, final EntryFactory factory) {
        this.rawType = rawType;
        this.targetType = targetType;
        this.factory = factory;
    }
}

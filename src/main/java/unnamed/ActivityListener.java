package unnamed;

/**
 * Marks an activity that list screens and adapters keep as their listener when they are attached
 * to it.
 */
public interface ActivityListener {
}

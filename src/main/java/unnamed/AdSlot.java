package unnamed;

/**
 * A source of a replacement banner for the example-sentence list, set by VerbSearchFragment.
 */
public interface AdSlot {
}

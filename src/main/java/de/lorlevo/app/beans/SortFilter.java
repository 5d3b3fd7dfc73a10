/*
 * ASC lists the oldest access first, and DESC lists the newest first.
 */
package de.lorlevo.app.beans;

/** Order of a word list by access time. */
public enum SortFilter {
	ASC, DESC
}

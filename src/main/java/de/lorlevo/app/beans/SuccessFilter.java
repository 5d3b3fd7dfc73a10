/*
 * The constant order differs from the score order, since NEW comes before FAILED.
 */
package de.lorlevo.app.beans;

/**
 * Band of a game score: FAILED -1 or less, NEW 0 (or never scored), STARTING 1 to 2, ONGOING 3 to
 * 5, PROGRESS 6 to 9, EXCELLENT 10 or more.
 */
public enum SuccessFilter {
	NEW, FAILED, STARTING, ONGOING, PROGRESS, EXCELLENT
}

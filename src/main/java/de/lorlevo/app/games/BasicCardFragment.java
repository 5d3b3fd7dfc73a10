/*
 * Ties each display switch of the card game to the chosen direction. Among the allowed checks,
 * FRONT_BACK allows only the basics, BACK_FRONT allows the note, translation, example and
 * definitions instead, and full basics are allowed in both. The enabled checks mostly follow the
 * opposite pattern, and the game counts as available only in FRONT_BACK.
 */
package de.lorlevo.app.games;

/**
 * Flash card game showing a word and its details on the other side of the card.
 */
public class BasicCardFragment extends GameCardFragment {

	@Override
	public final boolean isAvailable() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isTranslationEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	/**
	 * Unlike the other direction-dependent enabled checks in this class, this one is true only for
	 * BACK_FRONT.
	 */
	@Override
	public final boolean isBasicsEnabled() {
		return getDirection() != Direction.FRONT_BACK;
	}

	@Override
	public final boolean isBasicsFullEnabled() {
		return true;
	}

	@Override
	public final boolean isExampleEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isDefinitionsEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isExampleTranslationEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isNoteEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	/**
	 * Picks a title resource by direction, and returns null when there is no context.
	 */
	@Override
	public final String getCardTitle() {
		if (getDirection() == Direction.FRONT_BACK && getContext() != null) {
			return getContext().getString(2131886402);
		}
		if (getDirection() == Direction.BACK_FRONT && getContext() != null) {
			return getContext().getString(2131886404);
		}
		return null;
	}

	@Override
	public final boolean isNoteAllowed() {
		return getDirection() != Direction.FRONT_BACK;
	}

	@Override
	public final boolean isTranslationAllowed() {
		return getDirection() != Direction.FRONT_BACK;
	}

	/**
	 * The allowed checks are what showCardWord in GameCardFragment passes to WordDisplayUtils, so
	 * these decide which sections the card fills for each direction.
	 */
	@Override
	public final boolean isBasicsAllowed() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isBasicsFullAllowed() {
		return true;
	}

	@Override
	public final boolean isExampleAllowed() {
		return getDirection() != Direction.FRONT_BACK;
	}

	@Override
    public final boolean isDefinitionsAllowed() {
		return getDirection() != Direction.FRONT_BACK;
    }
}

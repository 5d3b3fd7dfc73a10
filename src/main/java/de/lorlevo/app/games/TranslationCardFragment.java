/*
 * Card game pairing a word with its translation. FRONT_BACK allows the basics, definitions and
 * example and shows the main form, while BACK_FRONT allows the note and word translation. The full
 * translation is allowed in both directions, and the game counts as available only in BACK_FRONT.
 */
package de.lorlevo.app.games;

/**
 * Flash card game showing a word and its translation.
 */
public class TranslationCardFragment extends GameCardFragment {

	@Override
	public final boolean isAvailable() {
		return getDirection() != Direction.FRONT_BACK;
	}

	@Override
	public final boolean isBasicsEnabled() {
		return getDirection() != Direction.FRONT_BACK;
	}

	/**
	 * For basics, note, translation, definitions and example, the enabled check here is the
	 * negation of the allowed check.
	 */
	@Override
	public final boolean isBasicsAllowed() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isNoteEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isTranslationEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isDefinitionsEnabled() {
		return getDirection() != Direction.FRONT_BACK;
	}

	@Override
	public final boolean isExampleEnabled() {
		return getDirection() != Direction.FRONT_BACK;
	}

	@Override
	public final boolean isExampleTranslationEnabled() {
		return false;
	}

	@Override
	public final boolean isMainFormEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isDefinitionsAllowed() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isExampleAllowed() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isNoteAllowed() {
		return getDirection() != Direction.FRONT_BACK;
	}

	@Override
	public final boolean isTranslationAllowed() {
		return getDirection() != Direction.FRONT_BACK;
	}

	@Override
	public final boolean isTranslationFullEnabled() {
		return true;
	}

	/**
	 * Reads the same resource as getHint; showCardWord passes it to firstNonBlank alongside each
	 * locale's translation.
	 */
	@Override
	public final String getFallbackTranslation() {
		return getActivity().getResources().getString(2131886401);
	}

	@Override
	public final String getHint() {
		return getActivity().getResources().getString(2131886401);
	}

	@Override
	public final String getCardTitle() {
		// Picks a title resource by direction, and returns null when there is no context.
		if (getDirection() == Direction.FRONT_BACK && getContext() != null) {
			return getContext().getString(2131886404);
		}
		if (getDirection() == Direction.BACK_FRONT && getContext() != null) {
			return getContext().getString(2131886406);
		}
		return null;
	}

	@Override
	public final boolean isTranslationFullAllowed() {
		return true;
	}
}

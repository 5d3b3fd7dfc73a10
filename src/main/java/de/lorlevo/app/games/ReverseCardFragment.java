/*
 * Card game built around an example sentence. The main form shows only in FRONT_BACK, while word
 * translation, basics, definitions and note are switched off. The example is allowed only in
 * FRONT_BACK and the example translation only in BACK_FRONT, with their texts, title and subtitle
 * taken from string resources. The game counts as available only in BACK_FRONT.
 */
package de.lorlevo.app.games;

/**
 * Translate example sentence to understand meaning of word.
 */
public class ReverseCardFragment extends GameCardFragment {

	@Override
	public final boolean isAvailable() {
		return getDirection() == Direction.BACK_FRONT;
	}

	@Override
	public final boolean isMainFormEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isExampleEnabled() {
		return getDirection() == Direction.BACK_FRONT;
	}

	@Override
	public final boolean isExampleTranslationEnabled() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isTranslationEnabled() {
		return false;
	}

	@Override
	public final boolean isBasicsEnabled() {
		return false;
	}

	@Override
	public final boolean isDefinitionsEnabled() {
		return false;
	}

	@Override
	public final boolean isExampleFeaturedEnabled() {
		return true;
	}

	@Override
	public final boolean isExampleFullEnabled() {
		return true;
	}

	@Override
	public final boolean isExampleTranslationFullEnabled() {
		return true;
	}

	@Override
	public final boolean isExampleTranslationFeaturedEnabled() {
		return true;
	}

	@Override
	public final boolean isNoteEnabled() {
		return false;
	}

	/**
	 * getExampleString and getTitle read one resource, and getTranslationString and getSubtitle
	 * another. showCardWord passes the first of each pair to the example and translation display
	 * calls.
	 */
	@Override
	public final String getExampleString() {
		return getActivity().getResources().getString(2131886400);
	}

	@Override
	public final String getTranslationString() {
		return getActivity().getResources().getString(2131886401);
	}

    @Override
    public final String getTitle() {
        return getActivity().getResources().getString(2131886400);
    }

    @Override
    public final String getSubtitle() {
        return getActivity().getResources().getString(2131886401);
    }

	@Override
	public final String getCardTitle() {
		// Uses its own title resource for each direction, and returns null without a context.
		if (getDirection() == Direction.FRONT_BACK && getContext() != null) {
			return getContext().getString(2131886403);
		}
		if (getDirection() == Direction.BACK_FRONT && getContext() != null) {
			return getContext().getString(2131886405);
		}
		return null;
	}

	@Override
	public final boolean isExampleFeaturedAllowed() {
		return true;
	}

	/**
	 * FRONT_BACK shows the example and not its translation, and BACK_FRONT swaps them; the example
	 * text and featured checks stay true in both.
	 */
	@Override
	public final boolean isExampleAllowed() {
		return getDirection() == Direction.FRONT_BACK;
	}

	@Override
	public final boolean isExampleTranslationFeaturedAllowed() {
		return true;
	}

	@Override
	public final boolean isExampleTextAllowed() {
		return true;
	}

	@Override
	public final boolean isExampleTranslationAllowed() {
		return getDirection() == Direction.BACK_FRONT;
	}

	@Override
	public final boolean isExampleTranslationFullAllowed() {
		return true;
	}

    @Override
    public final boolean isTranslationAllowed() {
        return false;
    }

	@Override
	public final boolean isBasicsAllowed() {
		return false;
	}

	@Override
	public final boolean isDefinitionsAllowed() {
		return false;
	}
}

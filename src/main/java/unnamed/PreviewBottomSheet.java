/*
 * Shows a bottom sheet with a preview of one word above switches for each word info key, grouped
 * into Full, Show and Featured sections. Each switch starts from AppPreferences.containsWordInfo,
 * and the states are kept in switchStates, which is also handed to the preview holder. The
 * constructor must inflate the layout and choose the preview holder before bindWord and
 * buildSwitches run, because both use those fields. syncSwitches writes switchStates back into the
 * switch views with updatingSwitches raised; separate listener classes handle the toggles and the
 * two buttons.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.materialswitch.MaterialSwitch;

import de.lorlevo.app.R;
import de.lorlevo.app.beans.Word;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bottom sheet that previews a word and offers switches for the word info parts
 * that are shown in full, shown or featured.
 *
 * The "Don't truncate anything" switch is checked while all ..._full keys are on.
 */
public final class PreviewBottomSheet extends BottomSheetDialog
{
    /**
     * Chooses the preview: DETAIL uses OverrideFlagsView, and LIST uses WordListPreviewHolder,
     * which needs a FragmentActivity.
     */
    public enum PreviewMode { LIST, DETAIL }

    /**
     * Base keys that turn the showing of each part on or off; this order is the order of the Show
     * switches.
     */
    public static final List SHOW_KEYS = Arrays.asList
    (
        "basics",
        "translation",
        "translation_icon",
        "translation_2",
        "translation_2_icon",
        "example",
        "example_translation",
        "phonetics",
        "definitions",
        "usages",
        "note",
        "level",
        "properties",
        "highlight"
    );

    /**
     * The nine parts that have an untruncated variant; the all-full switch reports on only when
     * every one of them is TRUE.
     */
    public static final List FULL_KEYS = Arrays.asList
    (
        "basics_full",
        "translation_full",
        "translation_2_full",
        "example_full",
        "example_translation_full",
        "phonetics_full",
        "definitions_full",
        "usages_full",
        "note_full"
    );

    /**
     * The five parts that can be featured, each named as its base key plus _featured.
     */
    public static final List FEATURED_KEYS = Arrays.asList
    (
        "basics_featured",
        "translation_featured",
        "translation_2_featured",
        "example_featured",
        "example_translation_featured"
    );

    /**
     * Full, show and featured keys in that order, 28 in all with no key repeated; the constructor
     * reads each one from preferences.
     */
    public static final ArrayList ALL_KEYS = new ArrayList();
    static
    {
        ALL_KEYS.addAll( FULL_KEYS );
        ALL_KEYS.addAll( SHOW_KEYS );
        ALL_KEYS.addAll( FEATURED_KEYS );
    }

    /**
     * Holds a default for each of the 28 keys. Every shown and featured part defaults to on except
     * the second translation parts. No full variant is on by default.
     */
    public static final LinkedHashMap DEFAULT_VALUES = new LinkedHashMap();
    static
    {
        DEFAULT_VALUES.put( "level", Boolean.TRUE );
        DEFAULT_VALUES.put( "properties", Boolean.TRUE );
        DEFAULT_VALUES.put( "basics", Boolean.TRUE );
        DEFAULT_VALUES.put( "definitions", Boolean.TRUE );
        DEFAULT_VALUES.put( "usages", Boolean.TRUE );
        DEFAULT_VALUES.put( "example", Boolean.TRUE );
        DEFAULT_VALUES.put( "note", Boolean.TRUE );
        DEFAULT_VALUES.put( "phonetics", Boolean.TRUE );
        DEFAULT_VALUES.put( "translation", Boolean.TRUE );
        DEFAULT_VALUES.put( "translation_2", Boolean.FALSE );
        DEFAULT_VALUES.put( "example_translation", Boolean.TRUE );
        DEFAULT_VALUES.put( "highlight", Boolean.TRUE );

        DEFAULT_VALUES.put( "basics_full", Boolean.FALSE );
        DEFAULT_VALUES.put( "definitions_full", Boolean.FALSE );
        DEFAULT_VALUES.put( "usages_full", Boolean.FALSE );
        DEFAULT_VALUES.put( "translation_full", Boolean.FALSE );
        DEFAULT_VALUES.put( "example_translation_full", Boolean.FALSE );
        DEFAULT_VALUES.put( "example_full", Boolean.FALSE );
        DEFAULT_VALUES.put( "phonetics_full", Boolean.FALSE );
        DEFAULT_VALUES.put( "note_full", Boolean.FALSE );
        DEFAULT_VALUES.put( "translation_2_full", Boolean.FALSE );

        DEFAULT_VALUES.put( "translation_icon", Boolean.TRUE );
        DEFAULT_VALUES.put( "translation_2_icon", Boolean.FALSE );

        DEFAULT_VALUES.put( "basics_featured", Boolean.TRUE );
        DEFAULT_VALUES.put( "translation_featured", Boolean.TRUE );
        DEFAULT_VALUES.put( "example_translation_featured", Boolean.TRUE );
        DEFAULT_VALUES.put( "example_featured", Boolean.TRUE );
        DEFAULT_VALUES.put( "translation_2_featured", Boolean.FALSE );
    }

    public final Activity activity;
    public final Word word;
    public final String searchText;
    public final PreviewMode previewMode;

    public final FrameLayout contentFrame;
    public final LinearLayout switchContainer;
    public final RecyclerView.ViewHolder previewContent;

    /**
     * Key to Boolean state for every key in ALL_KEYS; this is what the switches edit and what the
     * preview holder receives.
     */
    public final LinkedHashMap switchStates = new LinkedHashMap();
    /**
     * Key to switch view, including the extra __all_full__ entry. syncSwitches walks it in
     * insertion order.
     */
    public final LinkedHashMap switchViews = new LinkedHashMap();

    /**
     * True only inside syncSwitches. Each setChecked that changes a state there calls the attached
     * change listener.
     */
    public boolean updatingSwitches;

    public PreviewBottomSheet( Activity activity, Word word, String searchText, PreviewMode previewMode )
    {
        super( activity );
        this.activity = activity;
        this.word = word;
        this.searchText = searchText;
        this.previewMode = previewMode;

        switchStates.clear();
        for ( String key: (List<String>) ALL_KEYS )
        {
            // A key counts as on exactly when the preferences contain it as word info.
            switchStates.put( key, AppPreferences.containsWordInfo( key ) );
        }

        // Inflated without a parent, since setContentView attaches it; the id lookups below depend
        // on this layout.
        View contentView = LayoutInflater
            .from( getContext() )
            .inflate( 2131492980, null, false );
        setContentView( contentView );

        contentFrame = contentView.findViewById( R.id.preview_content_container );
        switchContainer = contentView.findViewById( R.id.preview_switch_container );

        View cancelButton = contentView.findViewById( R.id.preview_cancel );
        View setAsDefaultButton = contentView.findViewById( R.id.preview_set_as_default );

        // Listener variant 0 serves cancel and variant 1 serves set-as-default.
        cancelButton.setOnClickListener( new PreviewClickListener( this, 0 ) );
        setAsDefaultButton.setOnClickListener( new PreviewClickListener( this, 1 ) );

        LayoutInflater inflater = LayoutInflater.from( getContext() );
        if ( previewMode == PreviewMode.DETAIL )
        {
            // The preview is inflated against contentFrame to get its layout params. The frame is
            // then cleared and the view added by hand, so only one preview is shown.
            View detailView = inflater.inflate( 2131492948, contentFrame, false );
            previewContent = new OverrideFlagsView( detailView, activity, switchStates );
            contentFrame.removeAllViews();
            contentFrame.addView( detailView );
        }
        else
        {
            // The list holder needs a FragmentActivity; any other activity makes the constructor
            // fail after logging.
            if ( !( activity instanceof FragmentActivity ) )
            {
                android.util.Log.d( "PreviewBottomSheet", "BASE_LIST preview requires a FragmentActivity because BaseWordListWordViewHolder expects FragmentActivity." );
                throw null;
            }

            View listView = inflater.inflate( 2131492969, contentFrame, false );
            previewContent = new WordListPreviewHolder( listView, (FragmentActivity) activity, switchStates );
            contentFrame.removeAllViews();
            contentFrame.addView( listView );
        }

        // These two must follow the setup above: bindWord reads previewContent, and buildSwitches
        // fills switchContainer.
        bindWord();
        buildSwitches();

        BottomSheetBehavior behavior = getBehavior();
        // Starts collapsed and draggable, and collapsing is not skipped, so the peek height set
        // below is the first height shown.
        behavior.setState( BottomSheetBehavior.STATE_COLLAPSED );
        behavior.setSkipCollapsed( false );
        behavior.setDraggable( true );

        View decorView = findViewById( R.id.bottomsheetLayout );
        // The peek height is 72% of the display height, truncated to whole pixels, and 0 if the
        // sheet view is missing. Example: a 2000 px display gives a 1440 px peek.
        int screenHeight = decorView != null ? decorView.getResources().getDisplayMetrics().heightPixels : 0;
        int preferredHeight = (int) ( screenHeight * 0.72F );
        behavior.setPeekHeight( preferredHeight, true );

        View switchScroll = contentView.findViewById( R.id.preview_switch_scroll );
        if ( switchScroll != null )
        {
            // Nested scrolling is enabled on the switch scroller only when the layout contains
            // one.
            switchScroll.setNestedScrollingEnabled( true );
        }
    }

    /**
     * Adds a header text view whose dp padding is converted with the display density: 16 on the
     * sides, 10 on top and 2 below. Example: at density 2.0 this gives 32, 20 and 4 px, truncated
     * toward zero.
     */
    public final void addSectionHeader( String label )
    {
        TextView header = new TextView( getContext() );
        header.setText( label );
        header.setTextAppearance( getContext(), android.R.style.TextAppearance_Medium );

        int horizontalPadding = (int) ( 16.0F * getContext().getResources().getDisplayMetrics().density );
        int topPadding = (int) ( 10.0F * getContext().getResources().getDisplayMetrics().density );
        int bottomPadding = (int) ( 2.0F * getContext().getResources().getDisplayMetrics().density );
        header.setPadding( horizontalPadding, topPadding, horizontalPadding, bottomPadding );

        switchContainer.addView( header );
    }

    /**
     * Removes a trailing _full (5 characters) or _featured (9 characters) so every variant shares
     * its base part's title, then maps that base key to a string resource. Example:
     * example_translation_full becomes example_translation. The switch keeps the full key both as
     * its tag and as its key in switchViews, and its listener receives the key and the category.
     */
    public final void addSwitch( String key, SwitchCategory category )
    {
        String label = key;
        if ( key.endsWith( "_full" ) )
        {
            label = key.substring( 0, key.length() - 5 );
        }
        else if ( key.endsWith( "_featured" ) )
        {
            label = key.substring( 0, key.length() - 9 );
        }

        // Keys without a known title keep their base key as text
        String text;
        switch ( label )
        {
            case "translation":
                text = activity.getString( 2131886870 );
                break;
            case "translation_icon":
                text = activity.getString( 2131886873 );
                break;
            case "translation_2_icon":
                text = activity.getString( 2131886872 );
                break;
            case "basics":
                text = activity.getString( 2131886861 );
                break;
            case "definitions":
                text = activity.getString( 2131886862 );
                break;
            case "example":
                text = activity.getString( 2131886863 );
                break;
            case "phonetics":
                text = activity.getString( 2131886868 );
                break;
            case "properties":
                text = activity.getString( 2131886869 );
                break;
            case "usages":
                text = activity.getString( 2131886874 );
                break;
            case "highlight":
                text = activity.getString( 2131886865 );
                break;
            case "note":
                text = activity.getString( 2131886867 );
                break;
            case "example_translation":
                text = activity.getString( 2131886864 );
                break;
            case "level":
                text = activity.getString( 2131886866 );
                break;
            case "translation_2":
                text = activity.getString( 2131886871 );
                break;
            default:
                text = label;
        }

        MaterialSwitch switchView = createSwitch( text );
        switchView.setTag( key );
        switchView.setOnCheckedChangeListener( new FeatureToggleListener( this, key, category ) );
        switchContainer.addView( switchView );
        switchViews.put( key, switchView );
    }

    /**
     * Rebuilds every switch from scratch, clearing the container and the map first so that
     * repeated calls do not add duplicates. The order is the Full header, the all-full switch,
     * each full key, then the Show and Featured sections.
     */
    public final void buildSwitches()
    {
        switchContainer.removeAllViews();
        switchViews.clear();

        addSectionHeader( "Full" );
        MaterialSwitch allFullSwitch = createSwitch( "Don't truncate anything" );
        // The state is set before any listener is attached, so this first setChecked calls no
        // listener.
        allFullSwitch.setChecked( isAllFullEnabled() );
        allFullSwitch.setOnCheckedChangeListener( new ToggleAllListener( this, 1 ) );
        switchContainer.addView( allFullSwitch );
        // Stored under a reserved key that no word info key uses; ToggleAllListener variant 1
        // handles it.
        switchViews.put( "__all_full__", allFullSwitch );

        for ( String key: (List<String>) FULL_KEYS )
        {
            addSwitch( key, SwitchCategory.FULL );
        }

        addSectionHeader( "Show" );
        for ( String key: (List<String>) SHOW_KEYS )
        {
            addSwitch( key, SwitchCategory.SHOW );
        }

        addSectionHeader( "Featured" );
        for ( String key: (List<String>) FEATURED_KEYS )
        {
            addSwitch( key, SwitchCategory.FEATURED );
        }

        // The other switches were given their listeners while unchecked, so setting them here can
        // call those listeners; that is why syncSwitches raises updatingSwitches.
        syncSwitches();
    }

    /**
     * The __all_full__ entry is recomputed from the full keys instead of read from the map. A key
     * whose state is missing or null shows as off.
     */
    public final void syncSwitches()
    {
        updatingSwitches = true;
        for ( Map.Entry entry: (Set<Map.Entry>) switchViews.entrySet() )
        {
            String key = (String) entry.getKey();
            SwitchCompat switchView = (MaterialSwitch) entry.getValue();

            if ( "__all_full__".equals( key ) )
            {
                switchView.setChecked( isAllFullEnabled() );
            }
            else
            {
                switchView.setChecked( Boolean.TRUE.equals( switchStates.get( key ) ) );
            }
        }
        updatingSwitches = false;
    }

    /**
     * Returns false at the first full key whose state is not exactly TRUE, so a missing or null
     * entry counts as off; it returns true only when all nine are TRUE.
     */
    public final boolean isAllFullEnabled()
    {
        for ( String key: (List<String>) FULL_KEYS )
        {
            if ( !Boolean.TRUE.equals( switchStates.get( key ) ) )
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Inflates against switchContainer for its layout params but does not attach; the caller adds
     * the view. Vertical margins are set to zero. If the view has no params, MATCH_PARENT by
     * WRAP_CONTENT params are used instead.
     */
    public final MaterialSwitch createSwitch( String text )
    {
        MaterialSwitch switchView = (MaterialSwitch)
            LayoutInflater
                .from( getContext() )
                .inflate( 2131492968, switchContainer, false );
        switchView.setText( text );

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) switchView.getLayoutParams();
        if ( params == null )
        {
            params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        }
        params.topMargin = 0;
        params.bottomMargin = 0;
        switchView.setLayoutParams( params );

        return switchView;
    }

    /**
     * Binds the word through whichever holder the constructor chose. The list holder also gets the
     * search text and no extra view.
     */
    public final void bindWord()
    {
        if ( previewContent instanceof OverrideFlagsView )
        {
            ( (OverrideFlagsView) previewContent ).bindWord( word );
            return;
        }

        if ( previewContent instanceof WordListPreviewHolder )
        {
            ( (WordListPreviewHolder) previewContent )
                .bind( word, searchText, false, false );
            ( (WordListPreviewHolder) previewContent )
                .setExtraView( null, 0 );
        }
    }
}

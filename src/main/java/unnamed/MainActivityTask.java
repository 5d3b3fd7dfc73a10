/*
 * Runnable that applies a text to the main activity when run. Kind 0 puts the text into the
 * translator view model and starts a translation. Any other kind sets it as the browse view
 * model's query filter and resets that model.
 */
package unnamed;

import de.lorlevo.app.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int index;
    public final MainActivity activity;
    public final String text;

    public MainActivityTask(MainActivity activity, String text, int kind) {
        this.index = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        String str = this.text;
        MainActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.translatorViewModel.setText(str);
                activity.translatorViewModel.translate();
                return;
            default:
                activity.browseViewModel.setQueryFilter(str);
                activity.browseViewModel.reset();
                return;
        }
    }
}

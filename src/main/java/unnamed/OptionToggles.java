/*
 * Builder for OptionsMessage exposing seven boolean options. Each setter passes its value
 * unchanged to the matching setter on the wrapped message instance.
 */
package unnamed;

public final class OptionToggles extends AbstractMessageBuilder {

    public final void setFirstOption(boolean z) {
        // All seven setters run ensureMutable before writing to instance, never after.
        ensureMutable();
        ((OptionsMessage) this.instance).setFirstOption(z);
    }

    public final void setSecondOption(boolean z) {
        ensureMutable();
        ((OptionsMessage) this.instance).setSecondOption(z);
    }

    public final void setThirdOption(boolean z) {
        ensureMutable();
        ((OptionsMessage) this.instance).setThirdOption(z);
    }

    public final void setFourthOption(boolean z) {
        ensureMutable();
        ((OptionsMessage) this.instance).setFourthOption(z);
    }

    public final void setFifthOption(boolean z) {
        ensureMutable();
        ((OptionsMessage) this.instance).setFifthOption(z);
    }

    public final void setSixthOption(boolean z) {
        ensureMutable();
        ((OptionsMessage) this.instance).setSixthOption(z);
    }

    public final void setSeventhOption(boolean z) {
        ensureMutable();
        ((OptionsMessage) this.instance).setSeventhOption(z);
    }

    /**
     * The parent is handed straight to AbstractMessageBuilder.
     */
    public OptionToggles(MessageBuilderParent messageBuilderParent) {
        super(messageBuilderParent);
    }
}

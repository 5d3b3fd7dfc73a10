package unnamed;

public abstract class Defaults {
    public static final Mode DEFAULT_MODE;

    static {
        DEFAULT_MODE = Mode.DEFAULT;
        // Reading the field forces ConfigConstants to be initialized.
        int value = ConfigConstants.VALUE;
    }
}

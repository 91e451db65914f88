package base.ui;

/** Goes one step back in a screen's own navigation. */
public interface BackNavigator {
    /**
     * What one step back means is up to each implementer. HostActivity leaves it to its
     * subclasses.
     */
    void goBack();
}

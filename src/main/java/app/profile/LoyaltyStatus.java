package app.profile;

/**
 * Whether the user is signed in and whether an electronic receipt agreement is still needed.
 */
public class LoyaltyStatus {
    private final boolean authorized;
    private final boolean electronicCheckNeeded;

    public LoyaltyStatus(Boolean authorized, Boolean electronicCheckNeeded) {
        this.authorized = authorized;
        this.electronicCheckNeeded = electronicCheckNeeded;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean needsElectronicCheck() {
        return electronicCheckNeeded;
    }
}

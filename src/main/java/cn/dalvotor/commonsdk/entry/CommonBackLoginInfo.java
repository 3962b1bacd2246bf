package cn.dalvotor.commonsdk.entry;

/**
 * The user that the last sign-in gave.
 */
public class CommonBackLoginInfo {
    private static final CommonBackLoginInfo instance = new CommonBackLoginInfo();
    /**
     * Shared by every caller through the one instance. It stays null until set.
     */
    public String userId;

    public static CommonBackLoginInfo getInstance() {
        return instance;
    }
}

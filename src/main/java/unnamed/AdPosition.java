/*
 * Ad sources. NONE marks failures with no provider, as AppConfig.notifyAdError reports them.
 */
package unnamed;

/**
 * The ad providers.
 */
public enum AdPosition {
    NONE, DEFAULT, ADM, MAD, PANGLE
}

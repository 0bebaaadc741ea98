/*
 * Callback contract with three events: onPrivacy, onAgree carrying an int type, and onDisagree.
 */
package com.common.theone.privacy;

public interface BrowseModeListener {
    public void onPrivacy();
    public void onAgree(int type);
    public void onDisagree();
}

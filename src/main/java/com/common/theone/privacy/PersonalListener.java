/*
 * Receives the push switch state whenever PrivacyCenter changes it.
 */
package com.common.theone.privacy;

public interface PersonalListener {
    void pushState(boolean state);
}

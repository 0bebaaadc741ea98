package com.easy.login.umeng;

/**
 * Constants of the one-key login page.
 */
public class Constant {
    /** The layouts of the authorisation page that BaseUIConfig can build. */
    public enum UI_TYPE {
        FULL_PORT
    }
}

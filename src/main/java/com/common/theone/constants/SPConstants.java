package com.common.theone.constants;

/**
 * Keys under which MachineUtil keeps the device ids, in the preferences and in its id files.
 */
public class SPConstants {
    public static final String MIIT_OAID = "miit_oaid";
    public static final String MIIT_VAID = "miit_vaid";
    public static final String MIIT_AAID = "miit_aaid";
    public static final String MIIT_UDID = "miit_udid";
}

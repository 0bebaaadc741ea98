/*
 * An empty Serializable bean; it declares no fields and no methods.
 */
package com.common.theone.model;

import java.io.Serializable;

public class AppSDKModel implements Serializable {
}
